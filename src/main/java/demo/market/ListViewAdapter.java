/*
 * Turns parallel arrays of titles, authors, icon URLs, price labels and ratings into app rows.
 * getCount takes title's length, so each other array needs at least that many entries. getView
 * fills a row from index position in every array and hands the icon to one ImageLoaderGallery
 * shared by all rows. The loader sets the icon at once from its cache or later, after a background
 * fetch.
 */
package demo.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * One row an app, from parallel arrays: index i in each describes row i.
 */
public class ListViewAdapter extends BaseAdapter {
	Context context;
	String[] title;
	String[] author;
	String[] imageUrl;
	String[] money;
	float[] rating;
	/**
	 * Built once in the constructor, so its cache of fetched bitmaps lives as long as this adapter
	 * and serves every row made again for the same URL.
	 */
	ImageLoaderGallery imageLoader;

	public ListViewAdapter(Context context, String[] title, String[] author, String[] imageUrl,
			String[] money, float[] rating) {
		this.context = context;
		this.title = title;
		this.author = author;
		this.imageUrl = imageUrl;
		this.money = money;
		this.rating = rating;
		imageLoader = new ImageLoaderGallery(context);
	}

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Object getItem(int position) {
		return title[position];
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so a tap's id equals its index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused. Passing false takes
		// the parent's layout params without adding the row to parent.
		View row = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
		((TextView) row.findViewById(R.id.appName)).setText(title[position]);
		((TextView) row.findViewById(R.id.desc)).setText(author[position]);
		((TextView) row.findViewById(R.id.isFree)).setText(money[position]);
		((RatingBar) row.findViewById(R.id.rating)).setRating(rating[position]);
		// This can return before the icon is set; the bitmap then arrives on the main thread
		// through the loader's handler.
		imageLoader.DisplayImage(imageUrl[position], (ImageView) row.findViewById(R.id.icon));
		return row;
	}
}
