/*
 * Presents a search form with two spinners, one for states and one for cuisines, each filled from
 * a fixed comma-separated list. The Search button shows a progress dialog that a background thread
 * dismisses after 10 seconds. It starts `advancee` with `search` set to "advance", the server base
 * `surl`, and the selected state and cuisine as text. `loadStates` and `loadCuisines` must run
 * before the button listener can fire, because the listener reads the `states` and `cuisines`
 * fields they set.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class search extends Activity {
	private String [] array_spinner;
	Spinner states,cuisines;
	ProgressDialog progressDialog;
	String surl;
	 @Override    
	  public void onCreate(Bundle savedInstanceState) {         
		 // `surl` is read before `super.onCreate`; the intent must carry extras containing it.
		 Bundle bundleg = getIntent().getExtras();
	        surl=bundleg.getString("surl");
	        super.onCreate(savedInstanceState);      
	        requestWindowFeature(Window.FEATURE_NO_TITLE);    
	          setContentView(R.layout.search); 
	          // Both spinners are filled before the listener exists, so states and cuisines are set whenever
	          // a click can happen.
	          loadStates();
	          loadCuisines();
	          final Button ebe = (Button) findViewById(R.id.search);
		         ebe.setOnClickListener(new View.OnClickListener() {
		             @Override
		             public void onClick(final View v) {

		             	// If showing the dialog throws, the dialog from an earlier tap is
		             	// cancelled and `show` is tried once more.
		             	try {
		    					progressDialog  = ProgressDialog.show(search.this, "", "Searching...");
		    					 }catch (Exception e) {
		    					 progressDialog.cancel();
		    					 progressDialog  = ProgressDialog.show(search.this, "", "Searching...");
		    					 }
		    					
		    					 new Thread()
		    					 {
		    					 public void run() {
		    					 try{
		    						 sleep(10000);
		    					}
		    					catch(Exception e){
		    					Log.e("tag", e.getMessage());
		    					}
		    					 // `dismiss` runs on the background thread after a fixed 10000 ms,
		    					 // independent of how long `advancee` takes.
		    					 progressDialog.dismiss();
		    					 }
		    					 }.start();
		    					 System.out.println(states.getSelectedItem());
		                    	 Bundle bundle3 = new Bundle();
			    					 bundle3.putString("search", "advance");
			    					 bundle3.putString("surl", surl);
			    					 // The selected label is sent as text. An untouched spinner
			    					 // sits on its first entry, "All", so the default search is
			    					 // "All" for both values.
			    					 bundle3.putString("state", states.getSelectedItem().toString());
			    					 bundle3.putString("cuisine", cuisines.getSelectedItem().toString());
			    					 Intent iii=new Intent(search.this, advancee.class);
			    					iii.putExtras(bundle3);
			    					startActivity(iii);
		                 		 }
		                          });
		 
	    }
	    public void loadStates() {

			try {
			
					// "All" is first, so it is the initial spinner selection and the no-filter
					// choice sent to `advancee`.
					String response = "All,Abu Dhabi,Ajman,Al Ain,Dubai,Fujairah,Ras Al Khaimah,Sharjah,Umm al Qaiwain";
					
					if(!response.equals("")){
						// Splitting on commas gives one spinner entry per name, in listed order.
						String[] catns = response.split(","); 
						
						 
						states = (Spinner) findViewById(R.id.spinner1);
					
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, catns);
						
						states.setAdapter(adapter);
					}
			}catch (Exception e) {
						 
			}
	}
        
	    
	    
	    public void loadCuisines() {

			try {
			
					// The pieces are joined before splitting, and the comma between "Sea Food" and
					// "Shawarma" sits at the start of the next piece, so the two names stay
					// separate entries.
					String response = "All,American,Arabian,Asian,Baked Potatoes,Bakery,Breakfast,British,Burger,Casual Dining & International,Charcoal Grilled Chicken," +
							"Chinese,Continental,Desi,Doner,Egyptian,Falafel,Fastfood,Filipino,Fish & Chips,French,Fried Chicken,German,Ice Cream,Indian,Iranian," +
							"Irish,Italian,Japanese,Latino,Lebanese,Mediterranean,Mexican,Noodle Bar,Pakistani,Party Platters,Pizza,Russian,Salads,Sandwiches,Sea Food" +
							",Shawarma,Spanish Tapas,Steak House,Sweets,Takatak,Thai,Vegetarian,Wraps";
					
					if(!response.equals("")){
						String[] catn = response.split(","); 
						
						 
						cuisines = (Spinner) findViewById(R.id.spinner2);
					
						// Each name shows in the platform's plain spinner item layout; the
						// selected item is the name string itself.
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, catn);
						
						cuisines.setAdapter(adapter);
					}
			}catch (Exception e) {
						 
			}
	}
	    public boolean onCreateOptionsMenu(Menu menu) {		
			super.onCreateOptionsMenu(menu);
				MenuInflater flater = new MenuInflater(getApplicationContext());
				// The menu is inflated from `R.layout.aboutm`.
				flater.inflate(R.layout.aboutm, menu);
				return true;
			}
	  public boolean onOptionsItemSelected(MenuItem item) {
	    
	    // Only `R.id.setttings` is acted on, and every item returns true.
	    switch (item.getItemId()) {
	      case R.id.setttings:
	        Intent intent = new Intent(this, settings.class);
	        startActivity(intent);
	        break;
	      
	    }
	    return true;
	  } 
	}
