/*
 * Robolectric tests of the deal gallery against a local Backend. Each test sets the restdeal.php
 * and rest.php replies, starts GalleryExample with surl and rid, and checks the adapter, the
 * bodies posted, the placeholder image and the order intent a tap starts. The second test covers
 * the path where the restaurant's details come back empty.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryExampleTest {
	Backend backend = new Backend();

	@After
	public void stop() {
		backend.stop();
	}

	@Test
	public void showsEachDealAndATapOrdersIt() {
		// Deals are separated by "---" and their fields by commas, so this reply holds two deals
		// and the adapter count below is 2.
		backend.replies.put("restdeal.php", "Family Box,Four burgers,familybox.jpg,70---Lunch Combo,Burger and fries,lunch.jpg,25---");
		// Restaurant details, comma separated: email, mobile, phone and minimum order; the tap
		// below carries the mobile and the minimum into the order.
		backend.replies.put("rest.php", "orders@burger.example,0501112233,043331111,20");
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("rid", "1");
		GalleryExample screen = Robolectric.buildActivity(GalleryExample.class, start).setup().get();
		Gallery gallery = (Gallery) screen.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals("rid=1", backend.posted.get("restdeal.php"));
		ImageView deal = (ImageView) gallery.getAdapter().getView(1, null, gallery);
		// the deal images' server can't be reached here, so each shows the placeholder
		assertEquals(R.drawable.cmall, shadowOf(deal.getDrawable()).getCreatedFromResId());
		assertEquals("rstid=1", backend.posted.get("rest.php"));

		gallery.performItemClick(deal, 1, 1);
		Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SuperCall.class.getName(), order.getComponent().getClassName());
		// Deal 1's price and name are joined as "25---Lunch Combo", followed by the "!-!none"
		// suffix.
		assertEquals("25---Lunch Combo!-!none", order.getStringExtra("order"));
		assertEquals("0501112233", order.getStringExtra("mobile"));
		// The minimum "20" arrives with a trailing newline, as "20\n".
		assertEquals("20\n", order.getStringExtra("mino"));
		assertEquals("1", order.getStringExtra("rid"));
	}

	@Test
	public void aDealListOrDetailsThatFailToLoadShowThePlaceholderAndOpenNoOrder() {
		backend.replies.put("restdeal.php", "Family Box,Four burgers,familybox.jpg,70---");
		Intent start = new Intent().putExtra("surl", backend.surl()).putExtra("rid", "1");
		Gallery gallery = (Gallery) Robolectric.buildActivity(GalleryExample.class, start).create().get().findViewById(R.id.gallery);
		assertEquals(1, gallery.getAdapter().getCount());
		// the list is gone by the time the deal is drawn
		backend.replies.remove("restdeal.php");
		ImageView deal = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		assertEquals(R.drawable.cmall, shadowOf(deal.getDrawable()).getCreatedFromResId());
		gallery.performItemClick(deal, 0, 0);
		// rest.php has no reply here, so the details are empty, no order screen starts and a toast
		// explains why.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("The restaurant's details could not be loaded", ShadowToast.getTextOfLatestToast());
	}
}
