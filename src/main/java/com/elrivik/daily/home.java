/*
 * Builds the launcher screen and sends each of its five buttons to another screen. onCreate reads
 * the backend base address from the surl string resource and registers this activity as the click
 * listener of every button. onClick picks the target screen by view id and always adds surl before
 * starting it, so every screen opened here receives the same base address.
 */
package com.elrivik.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * The launcher screen. Its buttons open the advanced search, the location list, the deal page,
 * registration and about, handing on the backend's base URL surl.
 */
public class home extends Activity implements View.OnClickListener {
	String surl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		surl = getString(R.string.surl);
		int[] buttons = { R.id.advance, R.id.location, R.id.deal, R.id.register, R.id.about };
		for (int id : buttons)
			findViewById(id).setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.advance:
			intent = new Intent(this, search.class);
			break;
		case R.id.location:
			// the same list as search's defaults: every emirate and cuisine
			intent = new Intent(this, advance.class);
			intent.putExtra("state", "All");
			intent.putExtra("cuisine", "All");
			break;
		case R.id.deal:
			intent = new Intent(this, deal.class);
			break;
		case R.id.register:
			intent = new Intent(this, reg.class);
			break;
		// Listeners are set only on the five ids above, so the about button is the one case left
		// for default.
		default:
			intent = new Intent(this, about.class);
		}
		intent.putExtra("surl", surl);
		startActivity(intent);
	}
}
