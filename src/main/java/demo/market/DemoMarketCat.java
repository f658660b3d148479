package demo.market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The newest and the top apps of the category that Categories chose.
 */
public class DemoMarketCat extends FragmentActivity {
	/** The chosen category's id, read by EnYeniCat and TopCat when they are constructed. */
	static int catIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_viewpager_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.tabviewpager);
		// The fragments are built here. catIndex must therefore be set before onCreate, and a
		// later change doesn't reach these pages.
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new EnYeniCat(),
				new TopCat()));
	}
}
