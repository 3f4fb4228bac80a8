/*
 * Supplies the images in Html-rendered text: each img source is opened as a URL stream and decoded
 * into a Drawable, which Html then places in the text, or null when loading fails.
 */
package com.elrivik.daily;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Html.ImageGetter for the about text: loads each img source from its address.
 */
public class URLImageParser implements Html.ImageGetter {
	View container;
	Context c;

	public URLImageParser(View container, Context c) {
		this.container = container;
		this.c = c;
	}

	// The image at source with its bounds set, or null where it can't be loaded
	public Drawable getDrawable(String source) {
		try {
			InputStream is = new URL(source).openStream();
			Drawable drawable = Drawable.createFromStream(is, "src");
			is.close();
			// The bounds are set to the image's intrinsic size because a Drawable with empty
			// bounds draws nothing.
			if (drawable != null)
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}
}
