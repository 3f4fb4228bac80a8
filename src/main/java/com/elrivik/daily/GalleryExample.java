/*
 * Shows a restaurant's deals as a horizontal gallery of remote images and opens an order dialog
 * for the tapped deal. The launching intent supplies the server base URL ("surl") and the
 * restaurant id ("rid"). The adapter posts that id to restdeal.php to count and describe the
 * deals, posts it to rest.php for contact details, and downloads each deal image. getView writes
 * the parsed names, prices and contact fields into the activity's fields, and the click listener
 * reads them back, so an order depends on at least one view having been built. The options menu
 * leads to the settings screen.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class GalleryExample extends Activity
    
{
	/**
	 * Contact details split from the rest.php reply in the order email, mobile, phone, mino;
	 * getView fills them and the order dialog receives them.
	 */
	String mobile;
	String email;
	String phone;
	String mino;
	String order;
	/**
	 * Parallel arrays in which namee[k] and pricee[k] describe the deal at gallery position k;
	 * each successful deal-list load in getView replaces both.
	 */
	String[] namee;
	String[] pricee;
	/**
	 * Set by getCount from the "rid" extra; the click listener reads this field, not the local
	 * copy in getView.
	 */
	String restid;
	/**
	 * Shared by both restdeal.php requests; the rest.php request in getView opens its own local
	 * connection.
	 */
	HttpURLConnection connection;
	OutputStreamWriter request = null;
	OutputStreamWriter request2 = null;
	/**
	 * Endpoint names are appended to this base directly, so it must end with a path separator.
	 */
	String surl;
	
	
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        setContentView(R.layout.gal);
        Bundle bundld = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with a "surl" extra.
        surl=bundld.getString("surl");
        Gallery ga=(Gallery) findViewById(R.id.gallery);
        ga.setAdapter(new ImageAdapter(this));
        
        ga.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @SuppressWarnings("deprecation")
			@Override
            public void onItemClick(AdapterView parent, View v, int position, long id) 
            {
        		// The price and name arrays and the contact fields are filled only by getView, so
        		// a click relies on getView having loaded them; until then it opens no order. The
        		// dialog text joins price and name as "price---name!-!none".
        		if (pricee == null || mino == null) {
        			Toast.makeText(GalleryExample.this, "The restaurant's details could not be loaded", Toast.LENGTH_LONG).show();
        			return;
        		}
        		SuperCall.createDialog(SuperCall.DIALOG_ORDER,getApplicationContext(),pricee[position]+"---"+namee[position]+"!-!"+"none",email,mobile,phone,mino,restid.toString(),surl.toString());   
            }
        });
    }

    /**
     * Every adapter call goes to the network: getCount repeats the deal-list request, and each
     * getView makes three requests (deal list, contact details and the image).
     */
    public class ImageAdapter extends BaseAdapter 
    {
	
    	
    	private String[] list1;
		private String[] list2;
		/**
		 * Scratch lists rebuilt from each deal-list reply before being copied into the arrays.
		 */
		ArrayList strings = new ArrayList();
        ArrayList price = new ArrayList();
        ArrayList name = new ArrayList();
    	private String[] myRemoteImages = null;
    	
    	private Context myContext;	

	    public ImageAdapter(Context c) 
	    {
		    myContext = c;
	    }

	    // Counts the deals by fetching the deal list from the server
	    public int getCount() 
	    {
	    	// Reads the restaurant id again on each call and stores it in the activity field used
	    	// by the click listener.
	    	Bundle bundleg = getIntent().getExtras();
	    	restid=bundleg.getString("rid");
	        String parameters = "rid="+restid;
	    	System.out.println(parameters);
	    	String[] mytri=null;
	    	try
	    	{
	    		
	    		URL url = new URL(surl+"restdeal.php");
	    		connection = (HttpURLConnection) url.openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestMethod("POST");
				request = new OutputStreamWriter(connection.getOutputStream());
				request.write(parameters);
				request.flush();
				// The body must be written and closed before getResponseCode, which sends the
				// request and reads the status.
				request.close();
				
				if ((connection != null) && (connection.getResponseCode() == HttpURLConnection.HTTP_OK)) 
				{
					InputStreamReader isr =  new InputStreamReader(connection.getInputStream());
					BufferedReader reader =  new BufferedReader(isr);
					StringBuilder sb =  new StringBuilder();
					String line =  null;

					while ((line = reader.readLine()) != null) 
					{
						// readLine strips line breaks, so one is added back; a non-empty body
						// therefore always ends in a newline.
						sb.append(line + "\n");
					}

					String response = sb.toString();
					
					System.out.println(response);
					
					
					if(!response.equals(""))
					{
						
						// Records are separated by "---" and the list also ends with one, so the
						// last piece is only what follows it.
						mytri= response.split("---");
						
						System.out.println(mytri.length);
					
					
					}
					
					isr.close();
					reader.close();
				 }
	    		
	    		
	    	}
	    	
	    	catch(IOException ioexception)
	    	      {
	    	              //Error connecting to server
	    	      }
	    	if (mytri == null)
	    	{
	    		return 0;
	    	}
	    	// The trailing piece is not a deal and is dropped: "A---B---\n" splits into three
	    	// pieces and gives a count of 2. A non-200 status, an empty body or a connection error
	    	// gives 0.
	    	return  (mytri.length-1);  
	    }

	    public Object getItem(int position) 
	    {
		    return position;
	     }

	    public long getItemId(int position) 
	    {
		    return position;
	    }

	    /**
	     * Ignores convertView and builds a fresh ImageView on each call, reloading the deal list
	     * and contact details before loading the image for this position.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
		   
		    ImageView i = new ImageView(myContext);
		    Bundle bundleg = getIntent().getExtras();
	    	String restid=bundleg.getString("rid");
	        String parameters = "rid="+restid;
	        
	    	try
	    	{
	    		
	    		URL url = new URL(surl+"restdeal.php");
	    		connection = (HttpURLConnection) url.openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestMethod("POST");
				request = new OutputStreamWriter(connection.getOutputStream());
				request.write(parameters);
				request.flush();
				request.close();
				
				if ((connection != null) && (connection.getResponseCode() == HttpURLConnection.HTTP_OK)) 
				{
					InputStreamReader isr =  new InputStreamReader(connection.getInputStream());
					BufferedReader reader =  new BufferedReader(isr);
					StringBuilder sb =  new StringBuilder();
					String line =  null;

					while ((line = reader.readLine()) != null) 
					{
						sb.append(line + "\n");
					}

					String response = sb.toString();
					isr.close();
					reader.close();
					String[] mytri=null;
					if(!response.equals(""))
					{
						mytri= response.split("---");
						strings.clear();
						price.clear();
						name.clear();
						// Skips the final piece after the last "---", matching getCount. Each
						// record needs at least four comma-separated fields: the name at index 0,
						// the image file name at index 2 and the price at index 3.
						for ( int ii = 0; ii <= mytri.length-2;ii++  ) 
						{ 
							String[] myt=mytri[ii].split(",");
							System.out.println("http://www.deals-server.example/rest/deals/"+myt[2]);
							strings.add("http://www.deals-server.example/rest/deals/"+myt[2]);
							price.add(myt[3]);
							name.add(myt[0]);
						}
						
						// All three arrays are replaced together, so index k refers to the same
						// deal in each.
						myRemoteImages =(String[])strings.toArray(new String[strings.size()]); 
						namee =(String[])name.toArray(new String[name.size()]); 
						pricee =(String[])price.toArray(new String[price.size()]); 
						
					}
				
			}	
				
	    		
	    	}
	    	
	    	catch(IOException ioexception)
	    	      {
	    	              //Error connecting to server
	    	      }
	    	
	    	
	    	
	    	
	    	
	        // rest.php takes the key "rstid", not "rid".
	        parameters = "rstid="+restid;
	        
	    	try
	    	{
	    		
	    		URL url1 = new URL(surl+"rest.php");
	    		System.out.println(url1);
	    		HttpURLConnection connection =  (HttpURLConnection) url1.openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setRequestMethod("POST");
				request2 = new OutputStreamWriter(connection.getOutputStream());
				request2.write(parameters);
				request2.flush();
				request2.close();
				
				
				
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) 
				{
					InputStreamReader isr2 =  new InputStreamReader(connection.getInputStream());
					BufferedReader reader2 =  new BufferedReader(isr2);
					StringBuilder sb2 =  new StringBuilder();
					String linee =  null;

					while ((linee = reader2.readLine()) != null) 
					{
						sb2.append(linee + "\n");
					}

					String response2 = sb2.toString();
					System.out.println("restinfo:::::::::::::"+response2);
					if(!response2.equals(""))
					{
						// Fields are taken by position, and the fourth one (mino) keeps the
						// newline added while reading when nothing follows it.
						String[] rsdataa=response2.split(",");
						email=rsdataa[0];
						mobile=rsdataa[1];
						phone=rsdataa[2];
						mino=rsdataa[3];
					}
					
					isr2.close();
					reader2.close();
				 }
	    		
	    		
	    	}
	    	
	    	catch(IOException ioexception)
	    	      {
	    	              //Error connecting to server
	    	      }
	    	
	    	
	    	try 
	        {
	                // If the deal list failed to load, myRemoteImages is still null and the
	                // placeholder shows.
	                if (myRemoteImages == null)
	                	throw new IOException("no deal list");
	                URL aURL = new URL(myRemoteImages[position]);
	                URLConnection conn = aURL.openConnection();
	                conn.connect();
	                InputStream is = conn.getInputStream();
	                BufferedInputStream bis = new BufferedInputStream(is);
	                // decodeStream returns null for data it cannot decode, which leaves the view
	                // without a bitmap instead of the placeholder.
	                Bitmap bm = BitmapFactory.decodeStream(bis);
	                bis.close();
	                is.close();
	                i.setImageBitmap(bm);
	        } 
	        catch (IOException e) 
	        {	i.setImageResource(R.drawable.cmall);
	            Log.e("DEBUGTAG", "Remtoe Image Exception", e);
	        }
	        
	    	
	    	i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		    // Fixed 455x700 pixel cell; FIT_CENTER scales the bitmap to fit inside it while
		    // keeping its aspect ratio.
		    i.setLayoutParams(new Gallery.LayoutParams(455, 700));

		   
		    return i;
	    }

        /**
         * Scale halves with each step from the centre: offset 0 gives 1.0, offset 1 gives 0.5,
         * offset -2 gives 0.25. The value is always positive, so the max with 0 leaves it
         * unchanged.
         */
        public float getScale(boolean focused, int offset) 
        {
            return Math.max(0, 1.0f / (float)Math.pow(2, Math.abs(offset)));
        }
    }
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			super.onCreateOptionsMenu(menu);
			MenuInflater menuInflater=new MenuInflater(getApplicationContext());
			// The menu is inflated from the resource with the id R.layout.aboutm.
			menuInflater.inflate(R.layout.aboutm, menu);
			return true;
			
		}
		//MENU ITEMS----------------------------
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
				// Only the settings item starts an activity; every item, handled or not, returns
				// true.
				switch(item.getItemId())
				{
				
				case R.id.setttings:
					Intent s=new Intent(GalleryExample.this,settings.class);
					startActivity(s);
					break;
				
					
				}
			return true;
		}
		

   
}
