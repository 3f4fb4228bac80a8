/*
 * Tests the two web screens, each of which loads a fixed page into a JavaScript-enabled, zoomable
 * WebView and answers its file uploads. upload plays the page's file request through the
 * WebChromeClient, in the current onShowFileChooser form or the older openFileChooser form. It
 * checks that an image chooser was started for a result and feeds a result back, and uploaded
 * collects what each callback received, in call order.
 */
package com.elrivik.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The two web screens, deal and reg. */
@RunWith(RobolectricTestRunner.class)
public class dealTest {
	/**
	 * Both callback forms add to this list, so its order matches the upload calls, and a null
	 * entry records a cancelled pick.
	 */
	final List<Uri> uploaded = new ArrayList<>();

	// Asks for a file as the page's upload does, in the current or the older form, then answers the chooser with the result
	void upload(Activity screen, boolean current, int resultCode, Intent data) throws Exception {
		WebView web = (WebView) screen.findViewById(R.id.regae);
		WebChromeClient client = shadowOf(web).getWebChromeClient();
		if (current) {
			// onShowFileChooser must return true to take the request; the lambda keeps only the
			// first Uri, or null when none came back.
			assertTrue(client.onShowFileChooser(web, uris -> uploaded.add(uris == null ? null : uris[0]), null));
		} else {
			// The older openFileChooser form is looked up by reflection on the client's own class
			// and invoked with an image type.
			Method chooser = client.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
			chooser.setAccessible(true);
			chooser.invoke(client, (ValueCallback<Uri>) uploaded::add, "image/*", "");
		}
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
		Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Delivering the result for the started chooser intent is what makes the screen pass a
		// Uri, or null, to the waiting callback.
		shadowOf(screen).receiveResult(started.intent, resultCode, data);
	}

	void loadsAndUploads(Class<? extends Activity> screenClass, String page) throws Exception {
		Activity screen = Robolectric.setupActivity(screenClass);
		WebView web = (WebView) screen.findViewById(R.id.regae);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().supportZoom());
		assertTrue(web.getSettings().getBuiltInZoomControls());

		Uri image = Uri.parse("content://media/external/images/media/7");
		upload(screen, true, Activity.RESULT_OK, new Intent().setData(image));
		upload(screen, true, Activity.RESULT_CANCELED, null);
		upload(screen, false, Activity.RESULT_OK, new Intent().setData(image));
		// Three uploads give three entries: the image, null for the cancelled pick, and the image
		// again through the older form.
		assertEquals(3, uploaded.size());
		assertEquals(image, uploaded.get(0));
		assertNull(uploaded.get(1));
		assertEquals(image, uploaded.get(2));
	}

	@Test
	public void dealPageUploadsAnImage() throws Exception {
		loadsAndUploads(deal.class, "http://panel.samplelabs.example/launch.php");
	}

	@Test
	public void registrationPageUploadsAnImage() throws Exception {
		loadsAndUploads(reg.class, "https://www.shop.example/rest/registerae.php");
	}
}
