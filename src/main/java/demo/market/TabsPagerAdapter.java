package demo.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a tabs_viewpager_layout, one fragment a page, in the order given.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {
	Fragment[] pages;

	public TabsPagerAdapter(FragmentManager fm, Fragment... pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		// The caller creates each fragment once, and it is handed back by position. position must
		// be below pages.length.
		return pages[position];
	}

	@Override
	public int getCount() {
		return pages.length;
	}
}
