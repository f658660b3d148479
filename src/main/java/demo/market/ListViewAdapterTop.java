package demo.market;

import android.content.Context;

/**
 * The rows of the top lists, the same as ListViewAdapter's.
 */
public class ListViewAdapterTop extends ListViewAdapter {

	/**
	 * Adds nothing, so the top lists' rows look exactly like ListViewAdapter's.
	 */
	public ListViewAdapterTop(Context context, String[] title, String[] author, String[] imageUrl,
			String[] money, float[] rating) {
		super(context, title, author, imageUrl, money, rating);
	}
}
