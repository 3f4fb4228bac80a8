/*
 * Pops up a deal picture as a floating dialog. `createDialog` starts the activity with the deal's
 * extras, and `onCreate` shows the dialog id given in "dialog". For DIALOG_DEAL the image is
 * loaded from a file in the app's deals directory, named by the "time" extra. One button closes
 * the popup; the other opens `GalleryExample` for the deal's restaurant and then closes it. Any
 * cancel finishes the activity, and an unknown id finishes it at once.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

public class SuperDialog extends Activity implements DialogInterface.OnCancelListener {
	public static final int DIALOG_1 = 0;
	public static final int DIALOG_2 = 1;
	public static final int DIALOG_3 = 2;
	public static final int DIALOG_4 = 3;
	public static final int DIALOG_DEAL = 4;
	String name, numb, time, stxt, sonn, monn,restid;
	/**
	 * The file name is appended directly, so this needs its trailing slash.
	 */
	private final String PATH = "/data/data/com.elrivik.daily/deals/";

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_1:
			dialog = null;
			break;
		case DIALOG_2:
			dialog = null;
			break;
		case DIALOG_3:
			dialog = null;
			break;
		case DIALOG_4:
			dialog = null;
			break;
		case DIALOG_DEAL:
			Intent myIntent = getIntent();
			name = myIntent.getStringExtra("name");
			numb = myIntent.getStringExtra("numb");
			time = myIntent.getStringExtra("time");
			restid = myIntent.getStringExtra("restid");
			dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.setContentView(R.layout.gd);
			dialog.setTitle("Custom Dialog");
			// deal image stored under the "time" file name
			File imgFile = new  File(PATH+time);

		    // When no file exists, the ImageView keeps whatever the layout gives it.
		    if(imgFile.exists()){

		        // `decodeFile` returns null for data it cannot decode, which leaves the ImageView
		        // without a bitmap.
		        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

		        ImageView myImage = (ImageView) dialog.findViewById(R.id.imageView1);

		        myImage.setImageBitmap(myBitmap);

		    }
			Button btn1 = (Button) dialog.findViewById(R.id.button1);
			// A final copy lets the anonymous click listeners below reach the local dialog.
			final Dialog dialog1 = dialog;
			btn1.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
							dialog1.cancel();
				}
			});
			Button btn2 = (Button) dialog.findViewById(R.id.button2);
			btn2.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle3 = new Bundle();
					// Only restid comes from this popup's extras; the server address passed along
					// is fixed.
					bundle3.putString("rid",restid);
					bundle3.putString("surl", "http://www.marketplace.example/rest/");
					Intent iii = new Intent(SuperDialog.this,GalleryExample.class);
					iii.putExtras(bundle3);
					startActivity(iii);
					// Cancelling after the gallery starts finishes only this popup activity,
					// through `onCancel`.
					dialog1.cancel();
	            }
			});
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.show();
			break;
		default:
			dialog = null;
		}
		if (dialog == null) {
			// no such dialog, so the screen that was opened to show it closes
			finish();
			return null;
		}
		dialog.setOnCancelListener(this);
		return dialog;
	}


		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			showDialog(this.getIntent().getExtras().getInt("dialog"));
		}

		@Override
		public void onCancel(DialogInterface arg0) {
			finish();
		}

		/**
		 * The name and numb extras are read into fields by `onCreateDialog`, but the popup itself
		 * displays only the image.
		 */
		public static void createDialog(int dialog, Context context, String name, String numb, String time, String restid) {

			Intent myIntent = new Intent(context, SuperDialog.class);
			Bundle bundle = new Bundle();
			bundle.putInt("dialog", dialog);
			myIntent.putExtra("name", name);
			myIntent.putExtra("restid", restid);
			myIntent.putExtra("numb", numb);
			myIntent.putExtra("time", time);
			myIntent.putExtras(bundle);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);
		}
	
}
