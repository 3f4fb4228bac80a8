/*
 * Runs a location search against the server and lists the matches. onCreate reads the base URL
 * extra, sets up a portrait list screen and calls postData. postData POSTs the state and cuisine
 * extras to search.php, reads the reply and splits it into records. It fills two parallel arrays:
 * list1 with the text ItemsAdapter shows and list2 with the record ids. The click listener reads
 * list2 at the tapped position, so both arrays must keep the same order and length.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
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

/**
 * Shows the search.php results as a list. Tapping a row opens eventlist with that row's
 * restaurant id and the same surl.
 */
public class advance extends Activity {

	Button addButton, addevent, deleteButton, retrieveButton, updateButton;
	HttpURLConnection connection;
	TableLayout dataTable;
	EditText idField;
  	/**
  	 * Display strings in the form name!-!cuisine!-!min order, where entry i belongs to the id at
  	 * list2[i].
  	 */
  	private String[] list1;
  	private String[] list2;
	ProgressDialog progressDialog;
	/**
	 * Base server URL from the surl extra. search.php is appended with no separator, so the base
	 * must end with a slash; a base ending in rest/ gives rest/search.php.
	 */
	String surl;
	String restid;
	EditText textFieldOne, textFieldTwo, textFieldThree, textFieldFour,
	textFieldTew, textFieldSix, textFieldFive, textFieldSeven,
	textFieldEight, textFieldNine, textFieldTen,textFieldEleven;
	EditText updateIDField, updateTextFieldOne,updateTextFieldTwo, updateTextFieldThree,
	updateTextFieldFour, updateTextFieldTew, updateTextFieldSix, updateTextFieldFive,
	updateTextFieldSeven, updateTextFieldEight, updateTextFieldNine, updateTextFieldTen,updateTextFieldEleven;
	MyLocation myLocation = new MyLocation();
		private Location currentLocation = null;	  
	//new string arraylist to store all restaurant names
	ArrayList strings=new ArrayList();
	ArrayList packageid=new ArrayList();
	OutputStreamWriter request = null;
	String gid="None",gpass="None";
   //List of restaurants which will come as listview after retriving from server
   private ListView lister1;
   @Override
	public void onCreate(Bundle savedInstanceState) { 
				 // The activity must be started with extras holding surl, search, state and
				 // cuisine, since getExtras is dereferenced here and in postData.
				 Bundle res2 = getIntent().getExtras();
					surl= res2.getString("surl");
		 // Any exception from the setup or the search below is only logged here and is not
		 // rethrown.
		 try {  
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.datee);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	   // This is the only call to postData, once per onCreate, which keeps strings and packageid
	   // free of rows from an earlier search.
	   postData(1,"");					
		}	    
	 catch (Exception e) {
				Log.e("ERROR", e.toString());
				e.printStackTrace();
			}
		
}	
	/**
	 * Sends one form-encoded POST to search.php and reads the whole reply as text; if it is
	 * non-empty, each well-formed record becomes a list row. A bad URL or an I/O failure returns
	 * quietly and leaves the list as it was.
	 */
	public void postData(int da,String img) {		
	
		// ask the server for restaurants matching the search
	   	Bundle res = getIntent().getExtras();
		// restid keeps the search extra, but the request below sends only state and cuisine.
		restid = res.getString("search");
		String state = res.getString("state");
		String cuisine = res.getString("cuisine");
		
		String result = "";
		// For example, state "Dubai" and cuisine "Fish & Chips" give
		// search=location&state=Dubai&cuisine=Fish+%26+Chips.
		String s="search=location&state="+SuperCall.encode(state)+"&cuisine="+SuperCall.encode(cuisine);
		System.out.println(s);
			@SuppressWarnings("null")
		URL cityUrl=null;

			try {
			cityUrl = new URL(surl+"search.php");
			} catch (IOException e) {
			return;
			}
			try{		
				System.out.println(cityUrl);
			connection = (HttpURLConnection) cityUrl.openConnection();
			// setDoOutput has to be set before getOutputStream, and the body is fully written and
			// closed before the response code is read.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");
			request = new OutputStreamWriter(connection.getOutputStream());
			request.write(s);
			request.flush();
			request.close();
			// Open a stream from the URL
			if(connection==null ) 
			{System.out.println("nooooooooooo data");}
			else if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
			InputStream in  = connection.getInputStream();	 
                InputStreamReader isr = new InputStreamReader(in);
                    BufferedReader br = new BufferedReader(isr); 
                    String text = "";
                    		    StringBuilder sb = new StringBuilder();
                    		    // readLine drops line endings, so each line gets a newline back.
                    		    // As a result, the last field of the reply ends with one, which
                    		    // then appears in that row's min order text.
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
				System.out.println(st.length+"'''''''"+s1);
				for(int i=0;i<=st.length-1;i++){					
					// The -1 limit keeps trailing empty fields, so 3!-!C!-!!-! still yields four
					// fields (3, C, empty, empty). Segments with fewer than four fields, such as a
					// blank one, are skipped, and fields past the fourth are ignored.
					String[] splitdata = st[i].split("!-!", -1);
					if (splitdata.length < 4) {
						continue;
					}
				       //add seperate store name into strings declared above
				      strings.add(splitdata[1]+"!-!"+splitdata[2]+"!-!"+splitdata[3]);
				       //add restid id into packageid declared above
				       packageid.add(splitdata[0]);
			   
			     // These steps sit inside the loop, so the arrays, adapter and listener are
			     // rebuilt for each accepted record. The pass for the last accepted record leaves
			     // them covering every row.
			     list1 = (String[]) strings.toArray(new String[strings.size()]);
			     list2 = (String[]) packageid.toArray(new String[packageid.size()]);
					   
					   
					    lister1 =(ListView ) findViewById(R.id.ListView101);
					    // ItemsAdapter keeps only the array and inflates rlists itself in getView.
					    ItemsAdapter adapter = new ItemsAdapter(this, R.layout.rlists,list1);
					    lister1.setAdapter(adapter);
					    lister1.setOnItemClickListener(
					     new AdapterView.OnItemClickListener() {
					      @Override
					      public void onItemClick(AdapterView<?> arg0,
					         View arg1, int positon, long arg3) {
					    	// The dialog stays up for a fixed 5 seconds, timed by a separate
					    	// thread, regardless of when eventlist appears.
					    	progressDialog = ProgressDialog.show(advance.this, "", "Loading...");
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
					    	  // eventlist receives the tapped record's id as rid along with the
					    	  // same base URL; positon indexes list2 just as the adapter indexed
					    	  // list1.
					    	  Bundle bundle = new Bundle();
					          bundle.putString("rid", list2[positon]);
					          bundle.putString("surl", surl);
					          Intent intsig=new Intent(advance.this,com.elrivik.daily.eventlist.class);           	
					    	   intsig.putExtras(bundle);
					    	   startActivity(intsig);
					    	   
					    	   System.out.println(list2[positon]);
					      }
					     });
				}	
					   
				}
			}
			} catch (IOException e) {
			}
	}
	
	private class ItemsAdapter extends BaseAdapter {
		 
        /**
         * Stored by reference, so it is the same list1 array that postData built.
         */
        String[] items; 
 
        public ItemsAdapter(Context context, int textViewResourceId, String[] items) {

            this.items = items;
        }



		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused as it is, and rlists is inflated only when there is none to
			// reuse.
			if (v == null) {
                LayoutInflater vi =
                    (LayoutInflater)getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.rlists, null);
            }
 
            // Expects at least three fields; for Pizza!-!Italian!-!20 the row shows Pizza, then
            // Italian    Min order: 20.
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
			// Returns the position rather than the row text; this screen looks rows up in list1
			// and list2 by position instead.
			return position;
		}



		@Override
		public long getItemId(int position) {
			return position;
		}
    }      
	//-- methods for option menu --//
		public boolean onCreateOptionsMenu(Menu menu) {
		    super.onCreateOptionsMenu(menu);
		    MenuInflater inflater = new MenuInflater(getApplicationContext());
		    inflater.inflate(R.layout.aboutm, menu);
		    return true;
		} 
		public boolean onOptionsItemSelected(MenuItem item) 
		{
		    // Every selection is reported as handled, including ones that match no case.
		    switch (item.getItemId()) {
		    case R.id.setttings:
		          Intent intsettings=new Intent(this,com.elrivik.daily.settings  .class);           	
	    		  startActivity(intsettings);
		          break;
		    }
		    return true;
		}
		
}
