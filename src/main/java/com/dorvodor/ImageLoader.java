package com.dorvodor;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the no-cover placeholder at once and, where there is a cover URL, loads the cover in the
 * background through ImageLoadTask.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		imageView.setImageResource(R.drawable.nocover);
		if (!url.equals(""))
			new ImageLoadTask(url, imageView).execute();
	}
}
