/*
 * Shows a two-button radio group whose choice is stored through `AABDatabaseManager` as "yes"
 * (button `mon`) or "no" (button `moff`). `onCreate` first calls `retrieveRow`, which reads the
 * stored value and checks the matching button. Only then does it attach the change listener; from
 * then on, each change writes the new value with a fresh manager that is closed right after.
 * `monn` mirrors the choice as "On" or "Off" after a change.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class settings extends Activity {
	Dialog dialog;
	EditText gid;
	EditText gpass;
	AABDatabaseManager db;
	String stxt;
	String monn;
	String sonn;
	public void onCreate(Bundle savedInstanceState) {       
	        super.onCreate(savedInstanceState);      
	        requestWindowFeature(Window.FEATURE_NO_TITLE);    
	              setContentView(R.layout.settings);
	              // `retrieveRow` runs before the listener is set, so checking the stored button
	              // does not trigger a write back to the database.
	              retrieveRow();
	              
	              final RadioGroup mRadioGroup = (RadioGroup)findViewById(R.id.radio_group);
	              final RadioButton moff = (RadioButton) mRadioGroup.findViewById(R.id.moff);
	              final RadioButton mon = (RadioButton) mRadioGroup.findViewById(R.id.mon);
	              mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
	           	   public void onCheckedChanged(RadioGroup group, int checkedId) { 
	           	
	           
	           	    // Each button is tested on its own; in a radio group at most one is checked,
	           	    // so at most one write happens per change.
	           	    if(moff.isChecked())
	           	    {
	           	    	monn="Off";
	           	    	// A new manager is opened for the write and closed right after, separately
	           	    	// from the `db` field.
	           	    	AABDatabaseManager ndb= new AABDatabaseManager(getApplicationContext());
         				ndb.updatefieldr("no");
         				ndb.close();
         				System.out.println("moff");
	           	    }
	           	    if(mon.isChecked())
	           	    {
	           	    	monn="On";
	           	    	AABDatabaseManager ndb= new AABDatabaseManager(getApplicationContext());
         				ndb.updatefieldr("yes");
         				ndb.close(); 
         				System.out.println("mon");
	           	    }
	           	  
	           	   }
	           	  });
	    }
	  
	    private void retrieveRow() {

	          db = new AABDatabaseManager(settings.this);
	  		
	     try{
	    	 monn = db.getRowAsString();
	    	  // Only "no" and "yes" check a button; any other stored value leaves both unchecked.
	    	  // A null value throws and is logged below.
	    	  if(monn.equals("no")) {
	    		  final RadioButton moff = (RadioButton) findViewById(R.id.moff);
	    		  moff.setChecked(true);
	    	  }
	    	  if(monn.equals("yes")) {
	    		  final RadioButton mon = (RadioButton) findViewById(R.id.mon);
	    		  mon.setChecked(true);
	    	  }
	    	 
	         }catch(Exception e){
	           Log.e("Retrieve Error", e.toString());
	         e.printStackTrace();
	          }
	          // `db` is closed after the try, on both the success and the error path.
	          db.close();    
	    }
	    
}
