/*
 * Tests the item list of one category. The test expects itemlist to fetch the restaurant's details
 * and the category's items, list the items, and open the order dialog in SuperCall on a tap, with
 * the item and the details. The second test checks that without details no order opens and a toast
 * explains why.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class itemlistTest {
	Backend backend = new Backend();

	@After
	public void stop() {
		backend.stop();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheItemsAndATapOpensTheOrder() {
		backend.replies.put("rest.php", "orders@burger.example,0501112233,043331111,20");
		// Items end with "!!!" and read as price, "---", name, "!-!", status; two items give two
		// rows, with "18" shown as "  Price: 18".
		backend.replies.put("items.php", "18---Classic Burger!-!New!!!22---Cheese Burger!-!None!!!");
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("rid", "11").putExtra("restid", "1");
		itemlist screen = Robolectric.buildActivity(itemlist.class, start).setup().get();
		// Both requests carry their id in the query, rstid=1 for the restaurant and rstid=11 for
		// the category, each with the body "mac=".
		assertEquals("mac=", backend.posted.get("rest.php?rstid=1"));
		assertEquals("mac=", backend.posted.get("items.php?rstid=11"));
		ListView list = (ListView) screen.findViewById(R.id.ListView101);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Classic Burger", text(first, R.id.desc));
		assertEquals("  Price: 18", text(first, R.id.price));
		assertEquals("New", text(first, R.id.mstatus));
		// Passing the first row as convertView checks that a reused row is refilled: status "None"
		// shows as a single space instead of keeping "New".
		assertEquals(" ", text(list.getAdapter().getView(1, first, list), R.id.mstatus));

		shadowOf(list).performItemClick(1);
		Intent order = shadowOf(screen).getNextStartedActivity();
		assertEquals(SuperCall.class.getName(), order.getComponent().getClassName());
		assertEquals(4, order.getIntExtra("dialog", 0));
		// The order extra is the item's record without its "!!!" terminator.
		assertEquals("22---Cheese Burger!-!None", order.getStringExtra("order"));
		assertEquals("orders@burger.example", order.getStringExtra("email"));
		assertEquals("0501112233", order.getStringExtra("mobile"));
		assertEquals("043331111", order.getStringExtra("phone"));
		// The minimum from rest.php arrives with a trailing newline.
		assertEquals("20\n", order.getStringExtra("mino"));
		assertEquals("1", order.getStringExtra("rid"));
		assertEquals(backend.surl(), order.getStringExtra("surl"));
	}

	@Test
	public void aTapWithoutTheRestaurantsDetailsOpensNoOrder() {
		// No rest.php reply is set, so the restaurant's details come back empty.
		backend.replies.put("items.php", "18---Classic Burger!-!New!!!");
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("rid", "11").putExtra("restid", "1");
		itemlist screen = Robolectric.buildActivity(itemlist.class, start).setup().get();
		shadowOf((ListView) screen.findViewById(R.id.ListView101)).performItemClick(0);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("The restaurant's details could not be loaded", ShadowToast.getTextOfLatestToast());
	}
}
