package com.dorvodor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at url on a worker thread and sets it on the view on the UI thread.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private String url;
	private ImageView imageView;

	public ImageLoadTask(String _url, ImageView _imageView) {
		this.url = _url;
		this.imageView = _imageView;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setReadTimeout(10000); // milliseconds
			conn.setConnectTimeout(10000); // milliseconds
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			Log.e("DorvoDor Image:", "Unable to load " + url);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A failed download leaves the view as it is.
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
