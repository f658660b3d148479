package demo.market;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the UI thread for the lists and both galleries. Each bitmap
 * is kept once fetched, so a view made again for the same URL is set at once.
 */
public class ImageLoaderGallery {
	/**
	 * Shared by all loaders, so at most three downloads run at once.
	 */
	static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Synchronized because worker threads put while the main thread gets. Entries are never
	 * evicted.
	 */
	final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	final Handler handler;

	public ImageLoaderGallery(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = bitmaps.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap fetched = BitmapFactory.decodeStream(in);
					in.close();
					// A body that doesn't decode as an image gives null. Nothing is cached or
					// shown then.
					if (fetched == null) {
						return;
					}
					bitmaps.put(url, fetched);
					// The view may only be touched on the main thread, hence the post.
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(fetched);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
