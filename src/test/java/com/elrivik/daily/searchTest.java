/*
 * Checks that the search button opens the advanced results screen with "advance" as search, the
 * two spinners' choices as state and cuisine, and the same surl the search screen was started
 * with.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class searchTest {
	@Test
	public void searchOpensTheResultsWithTheChoices() throws InterruptedException {
		Intent start = new Intent().putExtra("surl", "http://localhost:1/rest/");
		search screen = Robolectric.buildActivity(search.class, start).setup().get();
		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(4);
		((Spinner) screen.findViewById(R.id.spinner2)).setSelection(19);
		// The asserted "Dubai" and "Fish & Chips" depend on the spinners' entries at positions 4
		// and 19.
		screen.findViewById(R.id.search).performClick();

		Intent results = shadowOf(screen).getNextStartedActivity();
		assertEquals(advancee.class.getName(), results.getComponent().getClassName());
		assertEquals("advance", results.getStringExtra("search"));
		assertEquals("Dubai", results.getStringExtra("state"));
		assertEquals("Fish & Chips", results.getStringExtra("cuisine"));
		assertEquals("http://localhost:1/rest/", results.getStringExtra("surl"));
		// The tap shows a dialog that closes itself, and waiting for it keeps its dismiss inside
		// this test.
		Dialogs.closeByThemselves();
	}
}
