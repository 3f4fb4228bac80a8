/*
 * Hosts a web page in a WebView with JavaScript and zoom enabled, and answers the page's file
 * upload requests with a system picker limited to images. When the page asks for a file, the
 * chooser client stores the page's callback in mUploadMessage and starts the picker.
 * onActivityResult later hands the picked Uri, or null, to that callback and clears it. The newer
 * array-based request goes through the same single-Uri path.
 */
package com.elrivik.daily;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class deal extends Activity {
	private ProgressDialog progressDialog;
	/**
	 * Pending upload callback, set when the picker is launched and cleared once answered, so it is
	 * non-null only while a pick is under way.
	 */
	private ValueCallback<Uri> mUploadMessage;
	double lat,lng,currentlng,currentlat;
	MyLocation myLocation = new MyLocation();
	
		String surl="http://rest-host.example/rest/";
		
		ContextWrapper ctx;

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


		    // Only a result with this request code while a callback is pending is delivered. A
		    // cancelled pick or a missing intent gives null, which still answers the page.
		    if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {  
		        Uri result = (intent != null && resultCode == RESULT_OK) ? intent.getData() : null;

		        mUploadMessage.onReceiveValue(result);
		        // Cleared so that a later result with the same code is not delivered a second
		        // time.
		        mUploadMessage = null;
		    } 

		}

	   @SuppressLint("SetJavaScriptEnabled")
	@Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// hide the title bar
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.reg);
			WebView mWebView = (WebView)findViewById(R.id.regae);
	        WebSettings mWebSettings = mWebView.getSettings();
	        mWebSettings.setJavaScriptEnabled(true);

	        mWebSettings.setSupportZoom(true);
	        mWebSettings.setBuiltInZoomControls(true);
	        mWebView.setWebChromeClient(new WebChromeClient()
	        {                           

	            // lets the page pick an image to upload
	            public void openFileChooser(ValueCallback<Uri> uploadMsg)
	            {

	                // A new request replaces any earlier callback that was not yet answered.
	                mUploadMessage = uploadMsg;
	                Log.d("myfirstapp_tag","1) MainActivity.java loaded openFileChooser");
	                Intent i = new Intent(Intent.ACTION_GET_CONTENT);


	                Log.d("myfirstapp_tag","2) MainActivity.java loaded openFileChooser");
	                // CATEGORY_OPENABLE limits the picker to content that can be opened as a
	                // stream, and the type below limits it to images.
	                i.addCategory(Intent.CATEGORY_OPENABLE);

	                Log.d("myfirstapp_tag","3) MainActivity.java loaded openFileChooser");
	                i.setType("image/*");
	                Log.d("myfirstapp_tag","4) MainActivity.java loaded openFileChooser");
	                // The request code must match the check in onActivityResult, or the pick is
	                // never passed back to the page.
	                startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILECHOOSER_RESULTCODE );

	                Log.d("myfirstapp_tag","5) MainActivity.java loaded openFileChooser");
	            }

	            // the form that the WebView calls from Android 4.1 on
	            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
	            {
	                // The accept type and capture hints are ignored, so every request opens the
	                // same image picker.
	                openFileChooser(uploadMsg);
	            }

	            // the form that the WebView calls from Android 5.0 on, answered with the one pick or null
	            @Override
	            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	            {
	                // Adapts the array callback to the single-Uri path: null stays null, and
	                // anything else becomes a one-element array.
	                openFileChooser(new ValueCallback<Uri>() {
	                    public void onReceiveValue(Uri value) {
	                        filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
	                    }
	                });
	                // Returning true tells the WebView that this client will answer
	                // filePathCallback itself.
	                return true;
	            }

	            });

	        mWebView.loadUrl("http://panel.samplelabs.example/launch.php");
		
}
	 /**
	  * The value itself is arbitrary; it only has to match what onActivityResult checks for.
	  */
	 private static final int FILECHOOSER_RESULTCODE = 1;
}
