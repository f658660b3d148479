package demo.market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The market's start: the newest apps, the categories and the top apps, one page each.
 */
public class DemoMarket extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_viewpager_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.tabviewpager);
		// Page order is fixed: 0 is newest, 1 is categories, 2 is top. The tests open page 1 as
		// the category list.
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new EnYeni(),
				new Categories(), new Top()));
	}
}
