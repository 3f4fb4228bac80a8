/*
 * Runs both search result screens against one canned search.php reply and checks for each the same
 * rows, row texts and tap behaviour, then what each posted. listsAndOpens drives one screen. The
 * two tests differ only in the screen class, the search value and the expected post body, where
 * advancee adds a country field.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two search result lists, advancee (advanced search) and advance (locations). */
@RunWith(RobolectricTestRunner.class)
public class advanceTest {
	Backend backend = new Backend();

	public advanceTest() {
		// Records are separated by "---" and fields by "!-!": id, name, cuisine and minimum. The
		// record "7!-!Broken" has too few fields and is left off, so the list shows three rows.
		backend.replies.put("search.php", "1!-!Burger Point!-!Burger!-!20---7!-!Broken---5!-!Wrap House!-!Wraps!-!---3!-!Harbour Fish!-!Fish & Chips!-!35");
	}

	@After
	public void stop() {
		backend.stop();
	}

	// Opens the screen with the search's extras and checks its rows and that a tap opens the menu
	void listsAndOpens(Class<? extends Activity> screenClass, String search) throws InterruptedException {
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("search", search)
				.putExtra("state", "Dubai").putExtra("cuisine", "Fish & Chips");
		Activity screen = Robolectric.buildActivity(screenClass, start).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.ListView101);
		assertEquals(3, list.getAdapter().getCount());
		// a record without a minimum order is still listed
		View row = list.getAdapter().getView(1, null, list);
		// Wrap House's empty minimum leaves nothing after "Min order: ", while row 2 shows "35"
		// with a newline appended.
		assertEquals("Wraps    Min order: ", ((TextView) row.findViewById(R.id.cuisine)).getText().toString());
		row = list.getAdapter().getView(2, null, list);
		assertEquals("Harbour Fish", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		assertEquals("Fish & Chips    Min order: 35\n", ((TextView) row.findViewById(R.id.cuisine)).getText().toString());

		// Tapping row 2 opens the menu for id 3, the first field of Harbour Fish's record.
		shadowOf(list).performItemClick(2);
		Intent menu = shadowOf(screen).getNextStartedActivity();
		assertEquals(eventlist.class.getName(), menu.getComponent().getClassName());
		assertEquals("3", menu.getStringExtra("rid"));
		assertEquals(backend.surl(), menu.getStringExtra("surl"));
		// The tap shows a dialog that closes itself, and waiting for it keeps its dismiss inside
		// this test.
		Dialogs.closeByThemselves();
	}

	@Test
	public void advancedSearchPostsItsChoicesEncoded() throws InterruptedException {
		listsAndOpens(advancee.class, "advance");
		// "Fish & Chips" is form encoded as "Fish+%26+Chips".
		assertEquals("cntry=AE&search=advance&state=Dubai&cuisine=Fish+%26+Chips", backend.posted.get("search.php"));
	}

	@Test
	public void locationListPostsItsChoicesEncoded() throws InterruptedException {
		listsAndOpens(advance.class, "location");
		assertEquals("search=location&state=Dubai&cuisine=Fish+%26+Chips", backend.posted.get("search.php"));
	}
}
