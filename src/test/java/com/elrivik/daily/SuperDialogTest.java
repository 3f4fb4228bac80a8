/*
 * Tests the deal popup that SuperDialog.createDialog opens. open starts the activity from the
 * intent createDialog produced and returns the popup, asserting that it shows. Each test presses
 * one of its buttons: the first finishes the screen, and the second opens the restaurant's deal
 * gallery with its rid and a base address.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuperDialogTest {
	SuperDialog screen;

	Dialog open() {
		SuperDialog.createDialog(SuperDialog.DIALOG_DEAL, RuntimeEnvironment.getApplication(), "Family Box", "70", "familybox.jpg", "1");
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		screen = Robolectric.buildActivity(SuperDialog.class, start).setup().get();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void closeFinishesThePopup() {
		open().findViewById(R.id.button1).performClick();
		// The main looper is idled so that what the click posted runs before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void dealsOpensTheRestaurantsGallery() {
		open().findViewById(R.id.button2).performClick();
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		assertEquals(GalleryExample.class.getName(), gallery.getComponent().getClassName());
		assertEquals("1", gallery.getStringExtra("rid"));
		// createDialog is given no surl, so the gallery's base address comes from the screen
		// itself; the test only requires it to be non-empty.
		assertFalse(gallery.getStringExtra("surl").isEmpty());
	}

	@Test
	public void anUnknownDialogClosesTheScreen() {
		Intent start = new Intent().putExtra("dialog", SuperDialog.DIALOG_1);
		assertTrue(Robolectric.buildActivity(SuperDialog.class, start).setup().get().isFinishing());
	}
}
