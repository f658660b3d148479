package demo.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * Description's gallery of screenshots: the full-screen adapter's items at a thumbnail's size.
 */
public class ImageAdapter extends ImageAdapterFullScreen {

	public ImageAdapter(Context con, String[] screens) {
		super(con, screens);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View img = super.getView(position, convertView, parent);
		// Every thumbnail is 120 by 200 pixels, whatever layout params the full-screen view
		// carried.
		img.setLayoutParams(new Gallery.LayoutParams(120, 200));
		return img;
	}
}
