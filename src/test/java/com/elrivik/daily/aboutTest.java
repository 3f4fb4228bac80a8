package com.elrivik.daily;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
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
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(screen.isFinishing());
	}
}
