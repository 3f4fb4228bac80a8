/*
 * Checks that the settings radio choice carries into a new settings screen through
 * AABDatabaseManager, and that choosing mon stores "yes" as the single row.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class settingsTest {
	@Test
	public void theChoiceIsStoredAndRestored() {
		settings screen = Robolectric.setupActivity(settings.class);
		((RadioButton) screen.findViewById(R.id.moff)).performClick();
		// The second activity has to read the choice back from the database, not from the first
		// screen's state.
		settings again = Robolectric.setupActivity(settings.class);
		assertTrue(((RadioButton) again.findViewById(R.id.moff)).isChecked());
		assertFalse(((RadioButton) again.findViewById(R.id.mon)).isChecked());

		((RadioButton) again.findViewById(R.id.mon)).performClick();
		// A new manager opens the same database file and sees the row the screen wrote; close
		// releases its connection.
		AABDatabaseManager db = new AABDatabaseManager(RuntimeEnvironment.getApplication());
		assertEquals("yes", db.getRowAsString());
		db.close();
	}
}
