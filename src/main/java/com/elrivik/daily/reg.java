/*
 * Shows the registration web page in a `WebView` with JavaScript and zoom enabled. It lets the
 * page's file inputs pick an image through the system chooser. Each `WebChromeClient` file-chooser
 * entry point funnels into the one-argument `openFileChooser`, which stores the page's callback in
 * `mUploadMessage` and starts a chooser. `onActivityResult` hands back the chosen `Uri`, or null,
 * and then clears the stored callback.
 */
package com.elrivik.daily;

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
import android.webkit.WebView;

public class reg extends Activity {
	double lat,lng,currentlat,currentlng;
	MyLocation myLocation = new MyLocation();
	private ProgressDialog progressDialog;
	String surl="http://shop.example/rest/";
	ContextWrapper ctx;
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * The request code tags the chooser result so `onActivityResult` can tell it from other
	 * results.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;
	  /**
	   * The `Uri` is null when the picker was cancelled or returned no intent. The page still gets
	   * that null, so its input is not left waiting.
	   */
	  protected void onActivityResult(int requestCode, int resultCode,
	        Intent intent) {
	    if (requestCode == FILECHOOSER_RESULTCODE) {
	      // With no pending callback there is nothing to deliver, and the result is dropped.
	      if (null == mUploadMessage)
	        return;
	      Uri result = intent == null || resultCode != RESULT_OK ? null
	          : intent.getData();
	      mUploadMessage.onReceiveValue(result);
	      // The callback is cleared after one delivery, so a later result cannot answer the same
	      // request twice.
	      mUploadMessage = null;
	    }
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.reg);
		
		final WebView mWebView = (WebView) findViewById(R.id.regae);

	    mWebView.getSettings().setJavaScriptEnabled(true);
	    mWebView.getSettings().setSupportZoom(true);
	    mWebView.getSettings().setBuiltInZoomControls(true);
	    {
	      // openFileChooser is a hidden WebChromeClient method, so it cannot carry @Override
	    	mWebView.setWebChromeClient(new WebChromeClient() {
	    		
	        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
	          
	          // Only one pending callback is held; a new request replaces any earlier one that was
	          // not yet answered.
	          mUploadMessage = uploadMsg;
	          Log.d("myfirstapp_tag", "1) MainActivity.java loaded openFileChooser");

	          Intent i = new Intent(Intent.ACTION_GET_CONTENT);
	          Log.d("myfirstapp_tag", "2) MainActivity.java loaded openFileChooser");

	          i.addCategory(Intent.CATEGORY_OPENABLE);
	          Log.d("myfirstapp_tag", "3) MainActivity.java loaded openFileChooser");

	          i.setType("image/*");
	          Log.d("myfirstapp_tag", "4) MainActivity.java loaded openFileChooser");

	          reg.this.startActivityForResult(
	              Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
	          Log.d("myfirstapp_tag", "5) MainActivity.java loaded openFileChooser");


	        }

	        // the form that the WebView calls from Android 4.1 on
	        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
	          // The accept type and capture arguments are ignored; every request asks for images.
	          openFileChooser(uploadMsg);
	        }

	        // the form that the WebView calls from Android 5.0 on, answered with the one pick or null
	        @Override
	        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
	          // The single-`Uri` callback is adapted to the `Uri[]` one: a picked `Uri` becomes a
	          // one-element array, and null stays null.
	          openFileChooser(new ValueCallback<Uri>() {
	            public void onReceiveValue(Uri value) {
	              filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
	            }
	          });
	          // Returning true tells the `WebView` that this client will call `filePathCallback`.
	          return true;
	        }
	       
	      });
	  }
	    
	    
	    // The page loads from this fixed HTTPS address, not from the `surl` field.
	    mWebView.loadUrl("https://www.shop.example/rest/registerae.php");
	    
	  }

}
