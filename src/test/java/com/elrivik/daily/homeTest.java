/*
 * Checks that each launcher button starts its own screen, that the search and location buttons
 * pass the surl string resource, and that the location list also gets "All" for state and cuisine.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class homeTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets a freshly set-up home.
	 */
	home screen = Robolectric.setupActivity(home.class);

	Intent click(int button, Class<?> opens) {
		screen.findViewById(button).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(opens.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void eachButtonOpensItsScreen() {
		String surl = screen.getString(R.string.surl);
		assertEquals(surl, click(R.id.advance, search.class).getStringExtra("surl"));
		Intent location = click(R.id.location, advance.class);
		assertEquals(surl, location.getStringExtra("surl"));
		assertEquals("All", location.getStringExtra("state"));
		assertEquals("All", location.getStringExtra("cuisine"));
		click(R.id.deal, deal.class);
		click(R.id.register, reg.class);
		click(R.id.about, about.class);
	}
}
