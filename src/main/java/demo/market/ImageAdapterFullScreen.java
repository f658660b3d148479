/*
 * Supplies the full-screen gallery with one ImageView for each screenshot URL, filled
 * asynchronously through ImageLoaderGallery. Each view getView builds is also kept in a list by
 * position, and getItem returns it from there.
 */
package demo.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageAdapterFullScreen extends BaseAdapter {

	Context Con;
	public ImageLoaderGallery imageLoader; 
	String[] screens;
	/**
	 * One slot a position, holding the last view that getView made for it.
	 */
	List<ImageView> views ;
	
	public ImageAdapterFullScreen(Context con,String[] screens){
		this.Con = con;	
		this.screens=screens;
		// Pre-filled with nulls so that set(position, …) works for any position without growing
		// the list.
		views = new ArrayList<ImageView>(Collections.nCopies(screens.length, null));
		imageLoader=new ImageLoaderGallery(Con.getApplicationContext());
	}
	
	
	@Override
	public int getCount() {
		return screens.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position whose view has not been built yet.
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call builds a new view and replaces the one stored for
		// that position.
		ImageView img=new ImageView(Con);
		img.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.DisplayImage(screens[position], img);
		views.set(position, img);   
			    return img;
	}

	

}
