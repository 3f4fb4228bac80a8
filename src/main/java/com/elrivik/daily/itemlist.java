/*
 * Lists the menu items of one category and opens an order dialog for the item tapped. `onCreate`
 * first calls `loadRestaurant`, which POSTs to `rest.php` and fills the fields `email`, `mobile`,
 * `phone`, `mino` and `restid`. It then calls `postData`, which POSTs to `items.php` for the
 * category and builds the list. Both calls run on the calling thread and share the `connection`
 * and `request` fields. A tap passes the raw item string, those restaurant fields and `surl` to
 * `SuperCall.createDialog`, so the order of the two loads matters.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class itemlist extends Activity {
	private ListView lister1;
    Button retrieveButton,addButton,deleteButton,updateButton,addevent;
    EditText textFieldOne;
	EditText textFieldTwo;
	EditText textFieldThree;
	EditText textFieldFour;
	EditText textFieldFive;
	EditText textFieldSix;
	EditText textFieldSeven;
	EditText textFieldEight;
	EditText textFieldNine;
	EditText textFieldTen;
	EditText textFieldEleven;
	EditText textFieldTew;
	EditText idField;
    TableLayout dataTable;
    ArrayList strings = new ArrayList();
    ArrayList packageid = new ArrayList();
    EditText updateTextFieldOne,updateTextFieldTew,updateTextFieldThree,updateTextFieldFour,updateTextFieldFive,updateTextFieldSix,updateTextFieldSeven,updateTextFieldEight,updateTextFieldNine,updateTextFieldTen,updateTextFieldEleven,updateIDField;
    private String [] list1;
    private String [] list2;
    HttpURLConnection connection;
	OutputStreamWriter request = null;
	/**
	 * These keep "None" until `loadRestaurant` parses a reply; `restid` also stays "None" if that
	 * load fails.
	 */
	String email="None";
	String mobile="None";
	String phone="None";
	String restid="None";
	String mino;
	String surl;
	/**
	 * `mcontext` is set only after both loads. The click listener reads it only on a tap, which
	 * can come only after `onCreate` returns.
	 */
	Context mcontext;
    public void onCreate(Bundle savedInstanceState) {       
    	
    	try {
                super.onCreate(savedInstanceState); 
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.datee);   
        
        Bundle bundleg = getIntent().getExtras();
        surl=bundleg.getString("surl");
        // Both extras are parsed as ints. A non-numeric or missing value throws; the handler below
        // logs it, and the later calls are skipped.
        loadRestaurant(Integer.parseInt(bundleg.getString("restid")));
        // `loadRestaurant` runs first so the order details are in place before the list can be
        // tapped. `imgn` is unused.
        postData(Integer.parseInt(bundleg.getString("rid")),"");
        mcontext=this;
    	} catch(Exception e) {           
        Log.e("ERROR", e.toString());           
        e.printStackTrace();       
    }
  
    }
    public void postData(final int id,final String imgn) {
		
		String parameters = "mac=";
		    
			URL url;
			try {
				url = new URL(surl+"items.php?rstid="+id);
			} catch (IOException e1) {
				return;
			} 
		
		      String line;
				StringBuilder sb = new StringBuilder();
		      try {
		      System.out.println(url); 
		      connection =(HttpURLConnection)url.openConnection();
		    	// Output must be enabled before `getOutputStream` sends the fixed "mac=" body.
		    	connection.setDoOutput(true);
		    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		    	connection.setRequestMethod("POST");
		    	
		    	request = new OutputStreamWriter(connection.getOutputStream());
		   
		    	request.write(parameters); 
		    	request.flush(); 
		    	request.close(); 
		    	
		    	if(connection == null){
		    		System.out.println("nooooooooooo data");
		    	}else{
			    	if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
			    	InputStreamReader isr = new InputStreamReader(connection.getInputStream()); 
					BufferedReader reader = new BufferedReader(isr);
					sb = new StringBuilder();
				
					// Each line gets its "\n" back, so a non-empty reply ends with a newline.
					while ((line = reader.readLine()) != null) { 
						  sb.append(line + "\n"); 
					}
					String response = sb.toString();
					isr.close();   
					reader.close();
					
					if(!response.equals("")){
						// Items are separated by "!!!" with a trailing separator, so the last
						// piece is only the newline and the loop stops at `length-2`. For
						// "25---Soup!-!New!!!9---Tea!-!None!!!\n", it handles 2 entries.
						String[] catn = response.split("!!!"); 
						System.out.println(response+"ppppppppppp");
					for(int e=0; e<=catn.length-2; e++){
						  String[] ci = catn[e].split("!-!");
						// The whole entry is kept in both lists; the adapter splits out price,
						// name and status when it draws a row.
						strings.add(catn[e]);
						packageid.add(catn[e]);
					
					
					// The arrays, adapter and listener are rebuilt on every pass, so the last pass
					// leaves them holding all entries.
					list1= (String[]) strings.toArray(new String[strings.size()]);
					list2= (String[]) packageid.toArray(new String[packageid.size()]);
					
					
					lister1=(ListView) findViewById(R.id.ListView101);
				 final ItemsAdapter adapter1 = new ItemsAdapter(this, R.layout.itemlist, list1);
				    lister1.setAdapter(adapter1);
				    
				    
				    lister1.setOnItemClickListener(new AdapterView.OnItemClickListener()
					 		{							
								   public void onItemClick(AdapterView<?> arg0, View arg1, int positon,long arg3) {
									   
									   // mino starts null, unlike email, mobile and phone, which
									   // default to "None". It holds a value only after loadRestaurant
									   // succeeded; without it no order opens.
									   if (mino == null) {
										   Toast.makeText(itemlist.this, "The restaurant's details could not be loaded", Toast.LENGTH_LONG).show();
										   return;
									   }
									   // `list1[positon]` is the raw "price---name!-!status"
									   // string of the tapped row, passed unsplit.
									   SuperCall.createDialog(SuperCall.DIALOG_ORDER,mcontext, list1[positon], email, mobile, phone, mino,restid,surl.toString());
									
								   }
								});
					}
					}
			}
		   }   
		      } catch (IOException e) {
		      
		    }
		 
		
	}
    
    // loads the restaurant's contact details: email, mobile, phone and minimum order
    public void loadRestaurant(final int id) {
		
		String parameters = "mac=";
		    
			URL url;
			try {
				// The restaurant id from the `restid` extra selects the record: for id 4, the URL
				// is `surl` + "rest.php?rstid=4".
				url = new URL(surl+"rest.php?rstid="+id);
			} catch (IOException e1) {
				return;
			} 
		
		      String line;
				StringBuilder sb = new StringBuilder();
		      try {
		      connection =(HttpURLConnection)url.openConnection();
		    	connection.setDoOutput(true);
		    	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		    	connection.setRequestMethod("POST");
		    	
		    	request = new OutputStreamWriter(connection.getOutputStream());
		   
		    	request.write(parameters); 
		    	request.flush(); 
		    	request.close(); 
		    	
		    	if(connection == null){
		    		System.out.println("nooooooooooo data");
		    	}else{
			    	if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
			    	InputStreamReader isr = new InputStreamReader(connection.getInputStream()); 
					BufferedReader reader = new BufferedReader(isr);
					sb = new StringBuilder();
				
					while ((line = reader.readLine()) != null) { 
						  sb.append(line + "\n"); 
					}
					String response = sb.toString();
					isr.close();   
					reader.close();
					
					if(!response.equals("")){
						// The reply is "email,mobile,phone,minimum", read by position. The
						// trailing newline ends up in `mino`: "a,b,c,30\n" gives `mino` "30\n".
						// With fewer than four fields, an index throws; `onCreate` catches it and
						// `postData` is then skipped.
						String[] rsdata = response.split(","); 
						
						email=rsdata[0];
						mobile=rsdata[1];
						phone=rsdata[2];
						mino=rsdata[3];
						// `restid` is set only here, after a non-empty reply, so the value sent
						// with an order is the id that was actually loaded.
						restid=String.valueOf(id);
					
					}
			}
		   }   
		      } catch (IOException e) {
		      
		    }
		 
		
	}
    
    
    private class ItemsAdapter extends BaseAdapter {
    	String[] items;
        
        /**
         * The items array is used as given; the context and resource id are not kept.
         */
        public ItemsAdapter(Context context, int textViewResourceId, String[] items) {
        
            this.items = items;
            
        }
        
        // each item is "price---name!-!status"
        public View getView(int position, View convertView, ViewGroup parent) {
        
            View view = convertView;
            
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.itemlist, null);
               
            }
            // Worked example: "25---Soup!-!New" splits into "25---Soup" and "New", then into "25"
            // and "Soup". The row shows Soup, "  Price: 25" and status New. An entry lacking "!-!"
            // or "---" throws on the index reads.
            String[] mdet = items[position].split("!-!");
            String[] fmdet = mdet[0].split("---");
                      
            TextView mDescription = (TextView) view.findViewById(R.id.desc);
            mDescription.setText(fmdet[1]);
            TextView mprice = (TextView) view.findViewById(R.id.price);
            mprice.setText("  Price: "+fmdet[0]);
            // A status of "None" or "none" is blanked out rather than left alone, so a recycled
            // row never keeps an earlier row's status.
            if(!mdet[1].equals("None")&& !mdet[1].equals("none")){
            TextView mstatus = (TextView) view.findViewById(R.id.mstatus);
            mstatus.setText(mdet[1]);
            }else{
            	TextView mstatus = (TextView) view.findViewById(R.id.mstatus);
               mstatus.setText(" ");
            }
           
            return view;
        }
        
        @Override
        public int getCount() {
        
            return items.length;
        }
        
        @Override
        public Object getItem(int position) {
        
            // The position is returned as the item, not the entry string.
            return position;
        }
        
        @Override
        public long getItemId(int position) {
        	return position;
        }
    }

public boolean onCreateOptionsMenu(Menu menu) {		
	super.onCreateOptionsMenu(menu);
		MenuInflater flater = new MenuInflater(getApplicationContext());
		// The menu comes from `R.layout.aboutm`; only `R.id.setttings` is acted on below.
		flater.inflate(R.layout.aboutm, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		  
	    
	    // Every item returns true, handled or not.
	    switch (item.getItemId()) {
	      case R.id.setttings:
	        Intent intent = new Intent(this, settings.class);
	        startActivity(intent);
	        break;
	      
	    }
	    return true;
	  }
}
