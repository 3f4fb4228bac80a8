/*
 * Tests the about screen: its text shows the credits, the back key is consumed and finishes the
 * screen, and the options menu's settings item opens the settings screen.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class aboutTest {
	@Test
	public void showsTheAboutTextAndBackClosesIt() {
		about screen = Robolectric.setupActivity(about.class);
		String text = ((TextView) screen.findViewById(R.id.tv1)).getText().toString();
		assertTrue(text, text.contains("CREDITS"));
		// onKeyDown must return true for back, meaning the screen handled the key itself.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theMenusSettingsItemOpensSettings() {
		about screen = Robolectric.setupActivity(about.class);
		// A PopupMenu's menu serves as an empty Menu for onCreateOptionsMenu to fill, so the
		// settings item can be found by its id.
		Menu menu = new PopupMenu(screen, null).getMenu();
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(R.id.setttings));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(settings.class.getName(), started.getComponent().getClassName());
	}
}
