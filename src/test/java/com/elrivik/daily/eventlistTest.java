/*
 * Tests the category list: with a canned cat.php reply it checks the rows, what was posted and the
 * item list a tap opens, then waits out the dialog the tap shows.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class eventlistTest {
	Backend backend = new Backend();

	@After
	public void stop() {
		backend.stop();
	}

	@Test
	public void listsTheCategoriesAndATapOpensItsItems() throws InterruptedException {
		// Categories are comma-terminated "id!-!name" pairs, so this gives two rows, and row 1 is
		// "Sides" with id 12.
		backend.replies.put("cat.php", "11!-!Burgers,12!-!Sides,");
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("rid", "1");
		eventlist screen = Robolectric.buildActivity(eventlist.class, start).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.ListView101);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Sides", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.desc)).getText().toString());
		// The restaurant id travels in the query string, which is why the post is keyed
		// "cat.php?rstid=1"; its body is "mac=".
		assertEquals("mac=", backend.posted.get("cat.php?rstid=1"));

		shadowOf(list).performItemClick(1);
		Intent items = shadowOf(screen).getNextStartedActivity();
		assertEquals(itemlist.class.getName(), items.getComponent().getClassName());
		// The tapped category's id becomes rid, and the restaurant's id is passed on as restid.
		assertEquals("12", items.getStringExtra("rid"));
		assertEquals("1", items.getStringExtra("restid"));
		assertEquals(backend.surl(), items.getStringExtra("surl"));
		Dialogs.closeByThemselves();
	}
}
