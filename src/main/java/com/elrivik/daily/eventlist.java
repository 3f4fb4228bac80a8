/*
 * Loads the food categories for one restaurant from the server and lists their names; tapping a
 * name opens `itemlist` for that category. `onCreate` reads the server base URL (`surl`) from the
 * intent extras and then calls `postData`. `postData` reads the restaurant id (`rid`), POSTs to
 * `cat.php` on the calling thread, parses the reply into two parallel lists, and wires the
 * `ListView` adapter and click listener. The options menu only opens `settings`.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.ProgressDialog;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class eventlist extends Activity {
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
    ProgressDialog progressDialog;
    /**
     * `strings` and `packageid` are filled in step: index i of each holds the name and the id of
     * the same category. `list1` and `list2` are array copies of them, so a row position indexes
     * both.
     */
    ArrayList strings = new ArrayList();
    ArrayList packageid = new ArrayList();
    EditText updateTextFieldOne,updateTextFieldTew,updateTextFieldThree,updateTextFieldFour,updateTextFieldFive,updateTextFieldSix,updateTextFieldSeven,updateTextFieldEight,updateTextFieldNine,updateTextFieldTen,updateTextFieldEleven,updateIDField;
    private String [] list1;
    private String [] list2;
    String restid;
    HttpURLConnection connection;
	OutputStreamWriter request = null;
	String gid="None";
	String gpass="None";
	String surl;
    
    /**
     * The extras are read before the try block, so an exception while reading `surl` is not caught
     * by the handler below.
     */
    public void onCreate(Bundle savedInstanceState) {       
    	Bundle bundleg = getIntent().getExtras();
		surl=bundleg.getString("surl");
    	try {
    super.onCreate(savedInstanceState);     
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.datee);
    // `postData` uses neither argument; the restaurant id comes from the `rid` extra instead.
    postData(1,"");   
     } catch(Exception e) {           
        Log.e("ERROR", e.toString());           
        e.printStackTrace();       
    }   
    
    }
    public void postData(int id,final String imgn) {

		Bundle bundleg = getIntent().getExtras();
		restid=bundleg.getString("rid");
		
		// The POST body is this fixed form string; the server gets the restaurant id only from the
		// query string.
		String parameters = "mac=";
		    
			URL url;
			try {
				url = new URL(surl+"cat.php?rstid="+bundleg.getString("rid"));
			} catch (IOException e1) {
				return;
			} 
		
		      String line;
				StringBuilder sb = new StringBuilder();
		      try {
		      connection =(HttpURLConnection)url.openConnection();
		    	// `setDoOutput(true)` must come before `getOutputStream`, which sends the body.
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
				
					// `readLine` strips line ends and the loop adds "\n" back, so any non-empty
					// reply ends with a newline.
					while ((line = reader.readLine()) != null) { 
						  sb.append(line + "\n"); 
					}
					String response = sb.toString();
					isr.close();   
					reader.close();
					
					if(!response.equals("")){
						// entries are "id!-!name", separated by commas with a trailing comma
						String[] catn = response.split(","); 
						System.out.println(response);
					// The reply ends with a comma, so its last split piece is only the newline;
					// stopping at `length-2` skips it. For "3!-!Soups,5!-!Drinks,\n", the pieces
					// are "3!-!Soups", "5!-!Drinks" and "\n", and the loop handles indexes 0 and
					// 1.
					for(int e=0; e<=catn.length-2; e++){
						  String[] ci = catn[e].split("!-!");
						// The name is `ci[1]` and the id is `ci[0]`. An entry without "!-!" throws
						// here, and `onCreate`'s catch is the only handler for that.
						strings.add(ci[1]);
						packageid.add(ci[0]);
					
					
					// The arrays, adapter and listener are rebuilt on every loop pass, so after
					// the last pass they hold every parsed entry.
					list1= (String[]) strings.toArray(new String[strings.size()]);
					list2= (String[]) packageid.toArray(new String[packageid.size()]);
					
					
					lister1=(ListView) findViewById(R.id.ListView101);
				 final ItemsAdapter adapter1 = new ItemsAdapter(this, R.layout.rlists, list1);
				    lister1.setAdapter(adapter1);
				    
				    
				    lister1.setOnItemClickListener(new AdapterView.OnItemClickListener()
					 		{							
								   // `positon` is the row tapped, and it indexes `list2` to get
								   // the id shown on that row.
								   public void onItemClick(AdapterView<?> arg0, View arg1, int positon,long arg3) {
									    try {
												progressDialog  = ProgressDialog.show(eventlist.this, "", "Loading...");
												 }catch (Exception e) {
												 progressDialog.cancel();
												 progressDialog  = ProgressDialog.show(eventlist.this, "", "Loading...");
												 }
												
												 // The dialog closes after a fixed 5000 ms sleep on a
												 // background thread, whether or not `itemlist` has
												 // finished loading.
												 new Thread()
												 {
												 public void run() {
												 try{
												 sleep(5000);
												}
												catch(Exception e){
												Log.e("tag", e.getMessage());
												}
												 progressDialog.cancel();
												 }
												 }.start();
			
												 Bundle bundle3 = new Bundle();
												 // `itemlist` reads `rid` as the category id,
												 // `restid` as the restaurant id and `surl` as the
												 // server base; it parses both ids as ints.
												 bundle3.putString("rid", list2[positon]);
												 bundle3.putString("restid", restid);
												 bundle3.putString("surl", surl);
												 Intent iii=new Intent(eventlist.this, itemlist.class);
											     iii.putExtras(bundle3);
												 startActivity(iii);
												 System.out.println(list2[positon]);
									
								   }
								});
					}
					}
			}
		   }   
		      } catch (IOException e) {
		      
		    }
		 
		
	}
    
    /**
     * Adapter that shows each category name in an `R.layout.rlists` row. The context and resource
     * id passed to the constructor are not kept.
     */
    private class ItemsAdapter extends BaseAdapter {
    	String[] items;
        
        public ItemsAdapter(Context context, int textViewResourceId, String[] items) {
        
            this.items = items;
            
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
        
            View view = convertView;
            
            // A recycled row view is reused; only a new row is inflated.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.rlists, null);
               
            }
                      
            TextView mDescription = (TextView) view.findViewById(R.id.desc);
            mDescription.setText(items[position]);
          
           
            return view;
        }
        
        @Override
        public int getCount() {
        
            return items.length;
        }
        
        @Override
        public Object getItem(int position) {
        
            // The row position, not the name string, is returned as the item.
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
				// The menu is inflated from `R.layout.aboutm` with a fresh `MenuInflater`.
				flater.inflate(R.layout.aboutm, menu);
				return true;
			}
    	
    	public boolean onOptionsItemSelected(MenuItem item) {
    		  
    	    
    	    // Only `R.id.setttings` is handled; every item returns true, including ones that are
    	    // not handled.
    	    switch (item.getItemId()) {
    	      case R.id.setttings:
    	        Intent intent = new Intent(this, settings.class);
    	        startActivity(intent);
    	        break;
    	      
    	    }
    	    return true;
    	  }
}
