/*
 * Shows a fixed, scrollable HTML description of the app in a TextView, choosing a landscape or
 * portrait layout when the activity is created. onCreate picks the layout, finds the TextView and
 * then calls loadDoc. loadDoc turns the markup into styled text through Html.fromHtml, with
 * URLImageParser as the image getter. The options menu offers a settings entry, and both the back
 * and home keys close the screen.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

public class about extends Activity { 
	/**
	 * Assigned in onCreate after the layout is set, and loadDoc needs it non-null, so both aboutp
	 * and about must contain a view with id tv1.
	 */
	TextView tv1;
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		//-- hide the title bar --//
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // Landscape and undefined select aboutp, while portrait and square select about; any
		 // other value falls through the empty default and sets no layout.
		 int orientation = this.getResources().getConfiguration().orientation; 
		 		switch (orientation) {
		 		case Configuration.ORIENTATION_LANDSCAPE:  
		 		setContentView(R.layout.aboutp); 
		 		break; 
		 		case Configuration.ORIENTATION_PORTRAIT: 
		 		setContentView(R.layout.about); 
		 		break; 
		 		case Configuration.ORIENTATION_SQUARE: 
		 		setContentView(R.layout.about); 
		 		break; 
		 		case Configuration.ORIENTATION_UNDEFINED: 
		 		setContentView(R.layout.aboutp); 
		 		break; 
		 		default: 
		 		} 
		//--display contents --//
		 tv1=(TextView)findViewById(R.id.tv1);
		 loadDoc();	 
	}	
	/**
	 * Builds the page as one HTML string, enables scrolling on tv1 and sets the parsed text, so it
	 * must run after tv1 is assigned.
	 */
	private void loadDoc()
	{
		// Html.fromHtml handles only a subset of HTML, so each feature line is wrapped in br tags
		// to give it its own line, and the apostrophe entity is decoded by the parser.
		String text = "<p> <b>ABOUT MUTAAM RMS</b><br />  MUTAAM is UAE first smart phone restaurant and takeaway management system.<p>"
				+ "Customers need an easy option to order online, they do not want to" 
				+ "   provide their details every time they order, they need to be updated" 
				+ "   with delivery options and timings and many more. So here we have our" 
				+ "   Restaurant Online Ordering System <b>MUTAAM</b> which will help your customers to:</p>"
				 +"<div> <ul>"	
				 + "    <br>Order foods from your online food store.<br>"
				 + "    <br>Save their details once and use it from time to time.<br>"
				 + "    <br>Choose from a range of special offers and discounted prices.<br>"
				 + "    <br>Read more on a particular food category.<br>"
				 + "    <br>Choose a delivery time and date as it is suitable to them.<br>"
				 + "    <br>No need to talk to any of your staffs for ordering.<br>"
				 + "    <br>Earn points as they order.<br>"
				 + "    <br>Order even when the restaurant/takeaway is closed for ordering.<br>"
				 + "    <br>Secure login for ordering with help of username and password.<br>"
				 + "    <br>Add alternative addresses if ordered from an alternative place.<br>"
				 + "    <br>Refer friends and family and earn points.<br>"
				 + "    <br>Share with their friends and families in facebook and other social media websites.<br>"
				 + "    <br>Book for reservations and for special occasions.<br>"
				 + "    <br>Register their own details, thus eliminating human errors.<br>"
				 + "    <br>Can recommend your website to their friends and family via invite"
				 + "   option instead of sending your restaurant menu via post or scanned copy,"
				 + "   which might be a long process.<br>"
				 + "    <br>Update feedback&rsquo;s for others when then come online for ordering"
				 + "   food.. and many more. In short, your customers now have full control and"
				 + "   easy to order and thus you maintain a customer database to contact them"
				 + "   as an when needed with offers and discounts.<br>"
				 + "  </ul></div> <br />"
				 + "  <br /><br /><b>CREDITS</b><br />Founder/Developer: Sample Labs" 
				 + "<br />Dubai, U.A.E.<br />Twitter: @samplelabs<br /><br /><a ></a><b>PRESS/MEDIA INQUIRIES</b>" 
				
				 + "<br />All media inquiries and requests for additional information: <a href='mailto:info@samplelabs.example' target='_blank'>info@samplelabs.example</a><br />" 
				
				
		 + "<br /><br><b>SUPPORT/REPORT BUGS</b><br />If you are experiencing difficulties you may contact  oursupport team here: <a href='mailto:support@samplelabs.example' target='_blank'>support@samplelabs.example</a><br>"
		 + " <br> For order management and update menu items and restaurant information Control Panel access:<br><br><a href='http://panel.samplelabs.example'>http://panel.samplelabs.example</a>";
		
		 
		
		// while displaying image is cutted so to avoid that
		 tv1.setMovementMethod(new ScrollingMovementMethod());
		 // Passed as the ImageGetter, so fromHtml asks it for a Drawable for each img tag in the
		 // markup; it is given the TextView and this activity.
		 URLImageParser p = new URLImageParser(tv1, this);
		 // A null TagHandler means any tag fromHtml does not recognise is dropped and only its
		 // text is kept.
		 Spanned htmlSpan=Html.fromHtml(text,p,null);
		 tv1.setText(htmlSpan);
}
	//-- methods for option menu --//
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    // Fills the menu from the aboutm resource, which must contain the item with id setttings.
	    MenuInflater inflater = new MenuInflater(getApplicationContext());
	    inflater.inflate(R.layout.aboutm, menu);
	    return true;
	} 
	/**
	 * Returns true for every item, matched or not, so no selection reaches the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch (item.getItemId()) {
	    case R.id.setttings:
	          // Settings opens on top of this screen, which stays on the back stack.
	          Intent intsettings=new Intent(this,com.elrivik.daily.settings  .class);           	
    		  startActivity(intsettings);
	          break;
	    }
	    return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {        
			this.finish();		
                result=true;
        } 
        else if (keyCode == KeyEvent.KEYCODE_HOME) {
   			    this.finish();
               result=true;
        }
        else
        result=super.onKeyDown(keyCode, event);

        return result;
	}
}
