/*
 * Shows an order form for one menu item on top of whatever is on screen, including the lock
 * screen, and sends the order. `createDialog` starts the activity with the order details as
 * extras, and `onCreate` shows the dialog whose id came in the "dialog" extra. `onCreateDialog`
 * copies the extras into fields that the click handlers read later. The SMS button goes through
 * `confirmSmsOrder`, which texts the restaurant's mobile number and then calls `postOrder`. The
 * email button goes through `confirmEmailOrder`, which calls `postOrder` and then `mailOrder`. Any
 * cancel of the form finishes the activity, and `onDestroy` releases the wake lock taken when the
 * dialog was built.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SuperCall extends Activity implements DialogInterface.OnCancelListener {

	private BroadcastReceiver deliveryBroadcastReciever;
	private BroadcastReceiver registerReceiver;
	/**
	 * Of these ids only DIALOG_ORDER builds a dialog; every other id makes `onCreateDialog` return
	 * null, which finishes the activity at once.
	 */
	public static final int DIALOG_1 = 0;
	public static final int DIALOG_2 = 1;
	public static final int DIALOG_3 = 2;
	public static final int DIALOG_4 = 3;
	public static final int DIALOG_ORDER = 4;
	/**
	 * Holds the order form; `confirmSmsOrder` and `confirmEmailOrder` read the input fields
	 * through it, so they only work after DIALOG_ORDER has been built.
	 */
	Dialog dialog;
	/**
	 * Only numb, email, mino, mobile, surl, phone and restid are assigned in this class, all from
	 * the launching intent's extras.
	 */
	String name, numb, time, stxt, sonn, monn, email, mino,mobile,surl,phone,restid;

	/**
	 * Each call to `mailOrder` or `postOrder` replaces these with a new connection and writer.
	 */
	HttpURLConnection connection, connection2;
	OutputStreamWriter request = null;
	OutputStreamWriter request2 = null;
	// held while this screen shows its dialog, released when it is destroyed
	PowerManager.WakeLock wl;
	@Override
	protected Dialog onCreateDialog(int id) {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// `ACQUIRE_CAUSES_WAKEUP` turns the screen on at the moment the lock is acquired. This
		// happens before the id is checked, so even an unknown id takes the lock until
		// `onDestroy`.
		wl = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "makecall");
		wl.acquire();
		// These flags let the form appear over the lock screen and switch the display on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		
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
		case DIALOG_ORDER:
			// The extras are read here rather than in `onCreate`; their keys match those written
			// by `createDialog`.
			Intent myIntentt = getIntent();
			surl = myIntentt.getStringExtra("surl");
			numb = myIntentt.getStringExtra("order");
			phone = myIntentt.getStringExtra("phone");
			mobile = myIntentt.getStringExtra("mobile");
			email = myIntentt.getStringExtra("email");
			mino = myIntentt.getStringExtra("mino");
			restid = myIntentt.getStringExtra("rid");
			dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.setContentView(R.layout.call);
			dialog.setTitle("Custom Dialog");
			// order text is "<price>---<item>!-!..."
			String[] or2 = numb.split("!-!")[0].split("---");
			// Only the first item before "!-!" is used. For example, "25 AED---Pizza & Cola!-!..."
			// gives or2 = ["25 AED", "Pizza & Cola"] and forder "Item: Pizza and Cola\nPrice: 25
			// AED". Text without "---" makes or2[1] throw ArrayIndexOutOfBoundsException.
			final String forder = "Item: "+or2[1].replace("&", "and")+ "\nPrice: "+or2[0];
			// pchk[0] is the first word of the price, for example "25", and is later parsed as the
			// unit price.
			final String[] pchk= or2[0].split(" ");
			TextView myt = (TextView) dialog.findViewById(R.id.errord);
			myt.setText(forder);
			Button btn1 = (Button) dialog.findViewById(R.id.bcall);
			Button btn2 = (Button) dialog.findViewById(R.id.byes);
			Button bemail1 = (Button) dialog.findViewById(R.id.bemail);
			// A price starting with the word "on" hides both ordering buttons, leaving only call
			// and close. That keeps such a price from ever reaching `Double.parseDouble`.
			if(pchk[0].trim().equals("on")){
				btn2.setVisibility(View.GONE);
				bemail1.setVisibility(View.GONE);
			}
			btn1.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// `ACTION_CALL` places the call directly rather than opening the dialer. The
					// cancel that follows closes this activity through `onCancel`.
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + phone.toString()));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					dialog.cancel();
				}
			});
			// A mobile value of "00" hides the SMS order button, so that number is never texted.
			if(mobile.toString().trim().equals("00")){
				btn2.setVisibility(View.GONE);
			}
			btn2.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText quant = (EditText) dialog.findViewById(R.id.quant);
					EditText cname = (EditText) dialog.findViewById(R.id.cname);
					EditText cphone = (EditText) dialog.findViewById(R.id.cphone);
					EditText ccomments = (EditText) dialog
							.findViewById(R.id.ccomments);
					// This is the SMS body. It is built before validation, with "\n" between
					// fields.
					final String msg = forder+ "\n:Quantity: "
							+ quant.getText() + "\n Customer Name: "
							+ cname.getText().toString()
							+ "\nCustomer Contact: "
							+ cphone.getText().toString()
							+ "\n Customer Address: "
							+ ccomments.getText().toString()
							+ "\n\n Mobile App Message:http://app.vendor.example";
					if (quant.getText().toString().trim().equals("")) {
						Toast.makeText(SuperCall.this, "Please enter the quantity!", Toast.LENGTH_LONG).show();
						return;
					}
					// Order total is quantity times unit price, for example "3" × "25" = 75.0. A
					// quantity that is not a number throws NumberFormatException here.
					double minoc = Double.parseDouble(quant.getText().toString())*Double.parseDouble(pchk[0]);
					// a restaurant without a minimum order takes any order
					if(minoc >= Double.parseDouble("0"+mino.replaceAll("[^0-9.]",""))){
						// The fields are checked in order, and only the first blank one is
						// reported. Nothing is sent until name, phone and address are all
						// non-blank.
						if (cname.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your name!", Toast.LENGTH_LONG).show();
						else if (cphone.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your phone number!",
									Toast.LENGTH_LONG).show();
						else if (ccomments.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your address", Toast.LENGTH_LONG)
									.show();
						else {
							confirmSmsOrder(forder, msg);
							
						}
					}else{
						// The toast shows mino as it was passed in, not the parsed number.
						Toast.makeText(SuperCall.this,"Minimum Order Price "+mino+" AED",Toast.LENGTH_LONG).show();
					}
				}
			});
			bemail1.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText quant = (EditText) dialog.findViewById(R.id.quant);
					EditText cname = (EditText) dialog.findViewById(R.id.cname);
					EditText cphone = (EditText) dialog.findViewById(R.id.cphone);
					EditText ccomments = (EditText) dialog
							.findViewById(R.id.ccomments);
					if (quant.getText().toString().trim().equals("")) {
						Toast.makeText(SuperCall.this, "Please enter the quantity!", Toast.LENGTH_LONG).show();
						return;
					}
					double minoc = Double.parseDouble(quant.getText().toString())*Double.parseDouble(pchk[0]);
					// a restaurant without a minimum order takes any order
					if(minoc >= Double.parseDouble("0"+mino.replaceAll("[^0-9.]",""))){
						System.out.println("Contact Info:"+cname.getText()+ "phone:"+cphone.getText()+"address:"+ccomments.getText());
						if (cname.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your name!", Toast.LENGTH_LONG).show();
						else if (cphone.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your phone number!",
									Toast.LENGTH_LONG).show();
						else if (ccomments.getText().toString().trim().equals(""))
							Toast.makeText(SuperCall.this,
									"Please enter your address", Toast.LENGTH_LONG)
									.show();
						else {
							
							// The email body separates fields with "<br>" instead of "\n", unless
							// the trailing line still uses "\n".
							final String msg = forder+ "<br>:Quantity: "
									+ quant.getText().toString() + "<br> Customer Name: "
									+ cname.getText().toString()
									+ "<br>Customer Contact: "
									+ cphone.getText().toString()
									+ "<br> Customer Address: "
									+ ccomments.getText().toString()
									+ "\n\n Mobile App Message:http://app.vendor.example";
							// This goes to a confirmation dialog first; nothing is posted until
							// the user answers Yes.
							confirmEmailOrder(forder, msg);
							System.out.println(email.toString());
						}

					}else{
						Toast.makeText(SuperCall.this,"Minimum Order Price "+mino+" AED",Toast.LENGTH_LONG).show();
					}
					
				}
			});
			
			// Closing cancels the form, which finishes the activity through `onCancel`.
			Button sch = (Button) dialog.findViewById(R.id.bno);
			sch.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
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
		// Registering the activity makes Back, or any `cancel()`, finish it.
		dialog.setOnCancelListener(this);
		return dialog;
	}
	
	/**
	 * Reads the current form values from the order dialog and shows a "\n"-separated summary for
	 * confirmation. On Yes it posts the order to the server and then mails msg, which the caller
	 * built with "<br>" separators.
	 */
	public void confirmEmailOrder(final String forder,final String msg){
		final EditText quant = (EditText) dialog.findViewById(R.id.quant);
		final EditText cname = (EditText) dialog.findViewById(R.id.cname);
		final EditText cphone = (EditText) dialog.findViewById(R.id.cphone);
		final EditText ccomments = (EditText) dialog
				.findViewById(R.id.ccomments);
		String msgg = forder+ "\nQuantity: "
		+ quant.getText()+ "\nCustomer Name: "
		+ cname.getText().toString()+ "\nCustomer Contact: "
		+ cphone.getText().toString()+ "\nCustomer Address: "
		+ ccomments.getText().toString();
		
		 new AlertDialog.Builder(this).setTitle("Do you want to place order!").setMessage(msgg).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		 {
			public void onClick(DialogInterface dialog, int which){
			   // The server receives the item, price and quantity as one "<br>"-joined order
			   // string; name, phone and address go as separate parameters.
			   postOrder((forder+ "<br>:Quantity: "
		+ quant.getText()).toString(),cname.getText().toString(),cphone.getText().toString(),ccomments.getText().toString());
			  // The sender is fixed, and the recipient is the restaurant email taken from the
			  // extras.
			  mailOrder("customer@vendor.example",msg,email);
			  // This dialog is the confirmation dialog passed to the listener, not the order form,
			  // so the form stays open after ordering.
			  dialog.cancel();
		  }
		 }).setNegativeButton("No", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) { 
             }
		 }).show();
	}
	
	/**
	 * Same flow as `confirmEmailOrder`, except Yes first texts msg to the mobile field and then
	 * posts the order with "\n" separators.
	 */
	public void confirmSmsOrder(final String forder,final String msg){
		final EditText quant = (EditText) dialog.findViewById(R.id.quant);
		final EditText cname = (EditText) dialog.findViewById(R.id.cname);
		final EditText cphone = (EditText) dialog.findViewById(R.id.cphone);
		final EditText ccomments = (EditText) dialog
				.findViewById(R.id.ccomments);
		String msgg = forder+ "\nQuantity: "
		+ quant.getText()+ "\nCustomer Name: "
		+ cname.getText().toString()+ "\nCustomer Contact: "
		+ cphone.getText().toString()+ "\nCustomer Address: "
		+ ccomments.getText().toString();
		
		 new AlertDialog.Builder(this).setTitle("Do you want to place order!").setMessage(msgg).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		 {
			public void onClick(DialogInterface dialog, int which){
			  sendSms(mobile,msg);
			  System.out.println(mobile);
			  postOrder((forder+ "\n:Quantity: "
		+ quant.getText()).toString(),cname.getText().toString(),cphone.getText().toString(),ccomments.getText().toString());
			  dialog.cancel();
		  }
		 }).setNegativeButton("No", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) { 
             }
		 }).show();
	}

	// Form-encodes a parameter value; null is sent as "null", as plain concatenation did
	static String encode(String value) {
		try {
			// For example, "Pizza & Cola" becomes "Pizza+%26+Cola", so an "&" in user text cannot
			// split the form parameters. UTF-8 is always supported, so the fallback is not reached
			// in practice.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * POSTs form fields to surl followed directly by "thanks.php", so surl needs its trailing
	 * slash. The reply is only printed; I/O failures show a toast. It runs on the thread that
	 * called it, the click handler here.
	 */
	public void mailOrder(String efrom, String msg, String eto) {
		String   parameters="eto="+encode(eto)+"&msg="+encode(msg)+"&efrom="+encode(efrom);

		URL url;
		try {
			// A malformed URL is an IOException subclass, and the method returns without any
			// message to the user.
			url = new URL(surl+"thanks.php");
		} catch (IOException e2) {
			return;
		}
		
		try {
			 System.out.println(url);
			 connection = (HttpURLConnection)  url.openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
			"application/x-www-form-urlencoded");
			
			connection.setRequestMethod("POST");
			request = new OutputStreamWriter(connection.getOutputStream());
			request.write(parameters);
			request.flush();
			request.close();
			
			if (connection==null) {
				  System.out.println("nooooooooooo data");
			  }else{
				  // The body is read only on HTTP 200; any other status is ignored silently.
				  if(connection.getResponseCode() == HttpURLConnection.HTTP_OK)

				  {

				   InputStreamReader isr = new InputStreamReader(connection
				     .getInputStream());

				   BufferedReader reader = new BufferedReader(isr);

				   String line = "";

				   StringBuilder sb = new StringBuilder();

				   while ((line = reader.readLine()) != null)

				   {

				    sb.append(line + "\n");

				   }

				   String response = sb.toString();
				   System.out.println(response+"pppppppppppppppppppppppp");

				   isr.close();

				   reader.close();

				  }
			  }
		} catch (IOException e1) {
			Toast.makeText(SuperCall.this, "Your order could not be mailed, please try again!", Toast.LENGTH_LONG).show();
			return;
		}
	}

	/**
	 * POSTs the customer fields, the device id as "dmac", the order text and the restaurant id to
	 * surl + "rest.php". On HTTP 200 the server's reply text is shown to the user as a toast.
	 */
	public void postOrder(String order,String cname,String cphone,String caddress) {

		TelephonyManager  tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// `getDeviceId` needs the phone-state permission and can return null, which `encode` sends
		// as "null".
		String fDeviceId = tm.getDeviceId();
		tm.getSimSerialNumber();
		Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 

		String   parameters="cname="+encode(cname)+"&cphone="+encode(cphone)+"&caddress="+encode(caddress)+"&dmac="+encode(fDeviceId)+"&order="+encode(order)+"&rid="+encode(restid);

		  URL url;
		  try {
				url = new URL(surl+"rest.php");
				
			} catch (IOException e2) {
				return;
			}
		  
		  try {
			  
			  connection2 = (HttpURLConnection)  url.openConnection();
			  connection2.setDoOutput(true);
			  connection2.setRequestProperty("Content-Type",
			  "application/x-www-form-urlencoded");
			  connection2.setRequestMethod("POST");
			  request2 = new OutputStreamWriter(connection2.getOutputStream());
			  request2.write(parameters);
			  request2.flush();
			  request2.close();
			  if (connection2 == null) {
				  System.out.println("nooooooooooo data");
			  }else{
				  if(connection2.getResponseCode() == HttpURLConnection.HTTP_OK)

				  {

				   InputStreamReader isr = new InputStreamReader(connection2
				     .getInputStream());

				   BufferedReader reader = new BufferedReader(isr);

				   String line = "";

				   StringBuilder sb = new StringBuilder();

				   while ((line = reader.readLine()) != null)

				   {

				    sb.append(line + "\n");

				   }

				   String response = sb.toString();
				   Toast.makeText(SuperCall.this,response,
						   Toast.LENGTH_LONG).show();

				   isr.close();

				   reader.close();

				  }
			  }
		  
			  } catch (IOException e3) {
				  // Any I/O failure after the URL is built, including a failed response read, is
				  // reported with this toast.
				  Toast.makeText(SuperCall.this, "Your order could not be sent, please try again!", Toast.LENGTH_LONG).show();
				  return;
			  }
		
		}
	
	/**
	 * Sends message as a single text. Two receivers are registered for the sent and delivered
	 * broadcasts, matched by these action strings, and their results are only logged. Each call
	 * registers a new pair.
	 */
	private void sendSms(String phoneNumber, String message) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";
		
		// Request code 0 and flags 0 mean repeated calls reuse the same PendingIntent for the same
		// action.
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					System.out.println("SMS sent");
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					System.out
							.println("Unable to send SMS due to unexpected reason.");
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					System.out.println("2.Unable to send SMS due to unexpected reason.");
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					System.out.println("Phone out of reach radio off");
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					System.out.println("No service");
					break;
				}
			}
		}, new IntentFilter(SENT));

		// ---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					System.out.println("SMS delivered");
					break;
				case Activity.RESULT_CANCELED:
					System.out.println("SMS not delivered");
					break;
				}
			}
		}, new IntentFilter(DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		// The radio reports the outcome by firing sentPI and deliveredPI. The receivers above read
		// that outcome with `getResultCode`.
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must exist and carry "dialog"; `createDialog` always sets both.
		showDialog(this.getIntent().getExtras().getInt("dialog"));
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// wl is still null if `onCreateDialog` never ran, and releasing a lock that is not held
		// would throw.
		if (wl != null && wl.isHeld())
			wl.release();
		super.onDestroy();
	}

	/**
	 * Starts SuperCall with the order details as string extras. `FLAG_ACTIVITY_NEW_TASK` lets a
	 * non-activity context start it.
	 */
	public static void createDialog(int dialog, Context context, String numb,
			String email, String mobile, String phone, String mino, String restid, String surl) {

		System.out.println("kkkkkkkkkkk"+numb);
		Intent myIntent = new Intent(context, SuperCall.class);
		Bundle bundle = new Bundle();
		bundle.putInt("dialog", dialog);
		myIntent.putExtra("email", email);
		myIntent.putExtra("rid", restid);
		myIntent.putExtra("surl", surl);
		myIntent.putExtra("mobile", mobile);
		myIntent.putExtra("phone", phone);
		myIntent.putExtra("order", numb);
		myIntent.putExtra("mino", mino);
		// This merges the bundle's "dialog" int into the same extras that `onCreate` reads with
		// `getExtras().getInt("dialog")`.
		myIntent.putExtras(bundle);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(myIntent);
	}

}
