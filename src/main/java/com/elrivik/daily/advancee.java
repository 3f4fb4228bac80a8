/*
 * Runs a keyword search narrowed by state and cuisine, and lists what the server returns. onCreate
 * reads the base URL, sets a portrait list screen and calls postData. postData POSTs a country
 * code, the search term, state and cuisine to search.php and reads the reply. It builds two arrays
 * of equal length: list1 with the text ItemsAdapter shows and list2 with the matching record ids.
 * Tapping a row reads list2 at that position and opens eventlist with that id and the base URL.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class advancee extends Activity {
	ProgressDialog progressDialog;
	/**
	 * Base server URL from the surl extra; search.php is appended directly, so it must end with a
	 * slash.
	 */
	String surl;
	String restid;
  	private String[] list1;
  	/**
  	 * Record ids, where list2[i] matches the display string list1[i] in the form
  	 * name!-!cuisine!-!min order.
  	 */
  	private String[] list2;
   //List of restaurants which will come as listview after retriving from server
   private ListView lister1;
   EditText idField; TableLayout dataTable;
   EditText textFieldOne, textFieldTwo, textFieldThree, textFieldFour,
	textFieldTew, textFieldSix, textFieldFive, textFieldSeven,
	textFieldEight, textFieldNine, textFieldTen,textFieldEleven;
Button addButton, addevent, deleteButton, retrieveButton, updateButton;

//update table
EditText updateIDField, updateTextFieldOne,updateTextFieldTwo, updateTextFieldThree,
	updateTextFieldFour, updateTextFieldTew, updateTextFieldSix, updateTextFieldFive,
	updateTextFieldSeven, updateTextFieldEight, updateTextFieldNine, updateTextFieldTen,updateTextFieldEleven;

HttpURLConnection connection;
	       //new string arraylist to store all restaurant names
		  ArrayList strings=new ArrayList();
		  /**
		   * Receives each record's id right after its display string goes into strings, so both
		   * lists keep the same indices.
		   */
		  ArrayList packageid=new ArrayList();

		OutputStreamWriter request = null;
		String gid="None",gpass="None";
		
		@Override
		public void onCreate(Bundle savedInstanceState) { 
		// The activity must be started with extras holding surl, search, state and cuisine,
		// because getExtras is dereferenced here and in postData.
		Bundle res2 = getIntent().getExtras();
		surl= res2.getString("surl");
		 // Exceptions from the setup or the search are logged and not rethrown.
		 try {  
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.datee);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	   // The only call to postData, once per onCreate, so the never-cleared lists start empty each
	   // time.
	   postData(1,"");					
		}	    
	 catch (Exception e) {
				Log.e("ERROR", e.toString());
				e.printStackTrace();
			}
		
}	
	/**
	 * Posts one form-encoded request to search.php and reads the full reply, then turns each
	 * record with at least four fields into a row. A bad URL or an I/O failure returns without
	 * changing the list.
	 */
	public void postData(int da,String img) {		
	
		// ask the server for restaurants matching the search
	   	Bundle res = getIntent().getExtras();
		restid = res.getString("search");
		String state = res.getString("state");
		String cuisine = res.getString("cuisine");
		
		String result = "";
		// For example, search "pizza", state "Dubai" and cuisine "Fish & Chips" give
		// cntry=AE&search=pizza&state=Dubai&cuisine=Fish+%26+Chips.
		String s="cntry=AE&search="+restid+"&state="+SuperCall.encode(state)+"&cuisine="+SuperCall.encode(cuisine);
		System.out.println(s);
			@SuppressWarnings("null")
		URL cityUrl=null;

			try {
			// A malformed surl throws MalformedURLException, which is an IOException, so the
			// method ends before connecting.
			cityUrl = new URL(surl+"search.php");
			} catch (IOException e) {
			return;
			}
			try{		
			connection = (HttpURLConnection) cityUrl.openConnection();
			// Output must be enabled before getOutputStream, and the body is written and closed
			// before the response is read.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");
			request = new OutputStreamWriter(connection.getOutputStream());
			request.write(s);
			request.flush();
			request.close();
			// Open a stream from the URL
			if(connection!=null ) 
			{
				
			// Only an HTTP 200 reply is parsed; other statuses leave the list empty.
			if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
			InputStream in  = connection.getInputStream();	 
                InputStreamReader isr = new InputStreamReader(in);
                    BufferedReader br = new BufferedReader(isr); 
                    String text = "";
                    		    StringBuilder sb = new StringBuilder();
                    		    // Each line gets back the newline that readLine removed, so the
                    		    // final field of the reply carries a trailing newline into its row
                    		    // text.
                    		    while ((text = br.readLine()) != null) {
                    		        sb.append(text + "\n");
                    		    }
                    		    result  = sb.toString();
                    		    // clean up
                    		    in.close();
                    		    br.close();
				final	String	s1= result;
				
				if(!(s1.equals(""))){
				//-- display if stores listed according to search item --//
				//-- seperate each store details --//
				String[] st=s1.split("---");
				System.out.println(s1);
				for(int i=0;i<=st.length-1;i++){					
					// With limit -1, trailing empty fields survive, so 5!-!D!-!!-! still gives
					// four fields. Blank or shorter segments are skipped, and fields past the
					// fourth are dropped.
					String[] splitdata = st[i].split("!-!", -1);
					if (splitdata.length < 4) {
						continue;
					}
				       //add seperate store name into strings declared above
				      strings.add(splitdata[1]+"!-!"+splitdata[2]+"!-!"+splitdata[3]);
				       //add restid id into packageid declared above
				       packageid.add(splitdata[0]);
			   
			     // Rebuilt inside the loop for each accepted record, together with the adapter and
			     // listener; the last accepted record's pass leaves them covering all rows.
			     list1 = (String[]) strings.toArray(new String[strings.size()]);
			     list2 = (String[]) packageid.toArray(new String[packageid.size()]);
					   
					    lister1 =(ListView ) findViewById(R.id.ListView101);
					    ItemsAdapter adapter = new ItemsAdapter(this, R.layout.rlists,list1);
					    lister1.setAdapter(adapter);
					    lister1.setOnItemClickListener(
					     new AdapterView.OnItemClickListener() {
					      @Override
					      public void onItemClick(AdapterView<?> arg0,
					         View arg1, int positon, long arg3) {
					    	// A separate thread dismisses this dialog after a fixed 5 seconds,
					    	// independent of when eventlist opens.
					    	progressDialog = ProgressDialog.show(advancee.this, "", "Loading...");
					    	 new Thread() {
					    		 
					    		public void run() {
					    			try{
					    			sleep(5000);}
					    			catch (Exception e) {
					    				Log.e("tag", e.getMessage());
					    			}
					    			// dismiss the progressdialog
					    			progressDialog.dismiss();
					    		} 
					    	    }.start();
					    	  // eventlist gets the tapped record's id as rid and the same base
					    	  // URL.
					    	  Bundle bundle = new Bundle();
					          bundle.putString("rid", list2[positon]);
					          bundle.putString("surl", surl);
					          Intent intsig=new Intent(advancee.this,com.elrivik.daily.eventlist.class);           	
					    	   intsig.putExtras(bundle);
					    	   startActivity(intsig);
					    	   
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
	
	private class ItemsAdapter extends BaseAdapter {
		 
        /**
         * Shares the list1 array by reference rather than keeping its own copy.
         */
        String[] items;

		public ItemsAdapter(Context context, int textViewResourceId, String[] items) {

            this.items = items;
        }



		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Inflates rlists only when there is no recycled row to reuse.
			if (v == null) {
                LayoutInflater vi =
                    (LayoutInflater)getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.rlists, null);
            }
 
            // Needs at least three fields; Grill!-!Arabic!-!30 shows Grill and Arabic    Min
            // order: 30.
            String[] o = items[position].split("!-!", -1);

                    TextView tt = (TextView) v.findViewById(R.id.desc);
                    tt.setText(o[0]);
                
                    TextView bt = (TextView) v.findViewById(R.id.cuisine);
                    
                    bt.setText(o[1]+"    "+"Min order: "+o[2]);
                    
            return v;
		}



		@Override
		public int getCount() {
			return items.length;
		}



		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row text, since rows are looked up in list1 and
			// list2 by position.
			return position;
		}



		@Override
		public long getItemId(int position) {
			return position;
		}
    }  
		// -- methods for option menu --//
				public boolean onCreateOptionsMenu(Menu menu) {
				    super.onCreateOptionsMenu(menu);
				    MenuInflater inflater = new MenuInflater(getApplicationContext());
				    inflater.inflate(R.layout.aboutm, menu);
				    return true;
				} 
				public boolean onOptionsItemSelected(MenuItem item) 
				{
				    // Every selection returns true, so unmatched items never reach the superclass.
				    switch (item.getItemId()) {
				    case R.id.setttings:
				          Intent intsettings=new Intent(this,com.elrivik.daily.settings  .class);           	
			    		  startActivity(intsettings);
				          break;
				    }
				    return true;
				}
				
	
}
