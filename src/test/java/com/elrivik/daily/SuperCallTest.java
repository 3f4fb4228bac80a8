/*
 * Robolectric tests of the order dialog that SuperCall shows. open calls SuperCall.createDialog as
 * itemlist does, builds the activity from the intent that call starts, and keeps the dialog that
 * screen holds. fill enters the customer's details, and confirm presses an order button and then
 * the confirmation's positive button. Each test then checks the SMS sent, the bodies posted to the
 * local Backend and the toast shown.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperCallTest {
	Backend backend = new Backend();
	ActivityController<SuperCall> controller;
	SuperCall screen;
	Dialog dialog;
	/**
	 * The minimum order as the restaurant details deliver it, with a trailing newline; a test sets
	 * it to a bare newline to mean no minimum.
	 */
	String minimum = "35\n";

	@After
	public void stop() {
		backend.stop();
	}

	// Opens the order dialog as itemlist does, for an item at that price
	void open(String price, String mobile) {
		// Clearing the last SMS means sms() returns null unless this order sends one, so an SMS
		// from an earlier open in the same test can't satisfy a later assert.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// The order string is price, "---", item name, "!-!" and status; the "&" in the name comes
		// out as "and", both on screen and in the posted order.
		SuperCall.createDialog(SuperCall.DIALOG_ORDER, RuntimeEnvironment.getApplication(), price + "---Fish & Chips!-!None", "orders@harbour.example",
				mobile, "024442222", minimum, "2", backend.surl());
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		controller = Robolectric.buildActivity(SuperCall.class, start).setup();
		screen = controller.get();
		dialog = screen.dialog;
	}

	void fill(String quantity, String name) {
		((EditText) dialog.findViewById(R.id.quant)).setText(quantity);
		((EditText) dialog.findViewById(R.id.cname)).setText(name);
		((EditText) dialog.findViewById(R.id.cphone)).setText("0509998877");
		((EditText) dialog.findViewById(R.id.ccomments)).setText("Villa 4, Corniche");
	}

	void confirm(int button) {
		// The reply is set before the click, so the order's post gets "Order 1 taken", which the
		// SMS test expects back as a toast with a newline appended.
		backend.replies.put("rest.php", "Order 1 taken");
		dialog.findViewById(button).performClick();
		// The order button only opens a confirmation and its positive button sends; idling the
		// main looper then runs the work queued for the main thread, such as the toast, before the
		// asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShadowSmsManager.TextSmsParams sms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void smsOrderTextsTheRestaurantAndPostsTheOrder() {
		open("18", "0502223344");
		assertEquals("Item: Fish and Chips\nPrice: 18", ((TextView) dialog.findViewById(R.id.errord)).getText().toString());
		fill("2", "Sara");
		confirm(R.id.byes);
		assertEquals("0502223344", sms().getDestinationAddress());
		assertTrue(sms().getText(), sms().getText().contains("Customer Name: Sara"));
		String order = backend.posted.get("rest.php");
		// The post body is form encoded: ", " becomes "%2C+", ":" becomes "%3A" and a newline
		// becomes "%0A".
		assertTrue(order, order.startsWith("cname=Sara&cphone=0509998877&caddress=Villa+4%2C+Corniche&dmac="));
		assertTrue(order, order.endsWith("&order=Item%3A+Fish+and+Chips%0APrice%3A+18%0A%3AQuantity%3A+2&rid=2"));
		assertEquals("Order 1 taken\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailOrderPostsTheOrderAndTheMail() {
		open("18", "0502223344");
		fill("2", "Sara");
		confirm(R.id.bemail);
		// The email order puts "<br>" ("%3Cbr%3E") before the quantity, where the SMS order uses a
		// newline.
		assertTrue(backend.posted.get("rest.php").contains("&order=Item%3A+Fish+and+Chips%0APrice%3A+18%3Cbr%3E%3AQuantity%3A+2&rid=2"));
		String mail = backend.posted.get("thanks.php");
		assertTrue(mail, mail.startsWith("eto=orders%40harbour.example&msg=Item%3A+Fish+and+Chips"));
		assertTrue(mail, mail.endsWith("&efrom=customer%40vendor.example"));
		assertNull(sms());
	}

	@Test
	public void anOrderBelowTheMinimumOrWithoutANameSendsNothing() {
		open("18", "0502223344");
		fill("1", "Sara");
		dialog.findViewById(R.id.byes).performClick();
		// One item at 18 totals 18, below the 35 minimum, while two items (36) pass in the other
		// tests; the toast quotes the minimum with its newline.
		assertEquals("Minimum Order Price 35\n AED", ShadowToast.getTextOfLatestToast());
		fill("2", " ");
		dialog.findViewById(R.id.bemail).performClick();
		// A name of a single space counts as no name.
		assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());
		fill("", "Sara");
		dialog.findViewById(R.id.byes).performClick();
		assertEquals("Please enter the quantity!", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.bemail).performClick();
		assertEquals("Please enter the quantity!", ShadowToast.getTextOfLatestToast());
		// No confirmation was opened, and with sms() null and posted empty, nothing was sent or
		// posted.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(sms());
		assertTrue(backend.posted.isEmpty());
	}

	@Test
	public void aRestaurantWithoutAMinimumTakesAnyOrder() {
		// A minimum of only a newline stands for none, so one item at 18 is accepted.
		minimum = "\n";
		open("18", "0502223344");
		fill("1", "Sara");
		confirm(R.id.byes);
		assertEquals("0502223344", sms().getDestinationAddress());
	}

	@Test
	public void noMobileHidesSmsAndAPriceOfOnHidesBothOrders() {
		// A mobile of "00" hides SMS ordering only; a price of "on request" hides both order
		// buttons.
		open("18", "00");
		assertEquals(View.GONE, dialog.findViewById(R.id.byes).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.bemail).getVisibility());
		open("on request", "0502223344");
		assertEquals(View.GONE, dialog.findViewById(R.id.byes).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.bemail).getVisibility());
	}

	@Test
	public void callDialsTheRestaurantAndCancelCloses() {
		open("18", "0502223344");
		dialog.findViewById(R.id.bcall).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:024442222"), call.getData());
		// The screen's finish is checked only after the main looper has run what the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());

		open("18", "0502223344");
		dialog.findViewById(R.id.bno).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anOrderThatCantBePostedTellsTheCustomer() {
		open("18", "0502223344");
		fill("2", "Sara");
		// With the backend stopped, the post fails while the SMS still goes out, so the customer
		// sees the failure toast.
		backend.stop();
		confirm(R.id.byes);
		assertEquals("0502223344", sms().getDestinationAddress());
		assertEquals("Your order could not be sent, please try again!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnknownDialogClosesTheScreenAndClosingReleasesTheWakeLock() {
		// An intent naming DIALOG_1 gives the screen no dialog to show, and it finishes at once.
		SuperCall unknown = Robolectric.buildActivity(SuperCall.class, new Intent().putExtra("dialog", SuperCall.DIALOG_1)).setup().get();
		assertTrue(unknown.isFinishing());
		open("18", "0502223344");
		// The order screen holds a wake lock while open, and destroying the activity releases it.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
