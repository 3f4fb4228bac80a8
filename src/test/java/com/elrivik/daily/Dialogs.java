/*
 * Polls for up to fifteen seconds, sleeping 100 ms and then draining the main looper each round,
 * until the latest dialog stops showing, and fails the test if it still shows. Draining the looper
 * is what lets a dismiss posted from another thread take effect under Robolectric.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

/** For the tests whose tap shows a dialog that a thread of the screen closes after a few seconds. */
class Dialogs {
	/** Waits until the last dialog shown has closed by itself, so that its dismiss runs inside this test. */
	static void closeByThemselves() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		long end = System.currentTimeMillis() + 15000;
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
	}
}
