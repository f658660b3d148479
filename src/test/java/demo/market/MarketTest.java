/*
 * Robolectric tests that drive the market's activities end to end against the web server at
 * DatabaseMysql.serverUrl. Helpers start activities, bring a pager page to the front and read its
 * list, tap items and capture the started intent, and poll until background work lands. Several
 * tests repoint the static serverUrl, EnYeni.say or DemoMarketCat.catIndex and restore them in
 * finally blocks, because these statics are shared across tests. The review test changes the
 * server's data, so its assertions are relative to values read first.
 */
package demo.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The market's jobs, from DemoMarket on, against the server stand-in (stubs/server.sh). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTest {

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the returned activity has its
	 * views laid out; a null intent gives a default one.
	 */
	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** The list on page i of a pager activity, the page made current first. */
	static ListView list(Activity activity, int i) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.tabviewpager);
		// Idling the main looper lets FragmentPagerAdapter attach page i, so its fragment has a
		// view; getItem returns the same fragment instance the activity passed in.
		pager.setCurrentItem(i);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment page = ((TabsPagerAdapter) pager.getAdapter()).getItem(i);
		return (ListView) page.getView().findViewById(R.id.list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String[] titles(ListView list) {
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++) {
			// Each row is built fresh with a null convertView, and its appName text is read; the
			// array's length equals the adapter's count.
			titles[i] = text(list.getAdapter().getView(i, null, list), R.id.appName);
		}
		return titles;
	}

	/** Taps item i of a list or gallery and gives the intent that the tap started. */
	static Intent tap(Activity activity, AdapterView<?> view, int i) {
		// The item id passed is i, matching ListViewAdapter's getItemId. getNextStartedActivity
		// pops the intent Robolectric recorded, or gives null if the tap started nothing.
		view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
		return shadowOf(activity).getNextStartedActivity();
	}

	static DemoMarketCat category(DemoMarket market, int position) {
		// Page 1 of DemoMarket holds Categories. The tap sets DemoMarketCat.catIndex before the
		// returned intent is used to start it.
		Intent intent = tap(market, list(market, 1), position);
		return start(DemoMarketCat.class, intent);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 400 × 25 ms, about 10 s, idling the main looper each round so posted
		// work, such as ImageLoaderGallery's setImageBitmap, runs.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	static int pixel(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Keeps the RGB part of the top-left pixel; for example, 0xff1e88e5 & 0xffffff gives
		// 0x1e88e5.
		return bitmap.getPixel(0, 0) & 0xffffff;
	}

	static double rating(int id) throws Exception {
		// Query "1" with cat -1 is read as the list holding every app, searched for the given id.
		JSONArray apps = DatabaseMysql.getData("1", -1);
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			if (app.getInt("id") == id) {
				return app.getDouble("rating");
			}
		}
		throw new AssertionError("no app " + id);
	}

	@Test
	public void startsOnNewestAppsWithTheirRows() throws Exception {
		DemoMarket market = start(DemoMarket.class, null);
		ListView list = list(market, 0);
		assertArrayEquals(new String[] {"Riyaziyyat", "Lüğət", "Nərd", "Şahmat"}, titles(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Dil Evi", text(row, R.id.desc));
		assertEquals("Pulsuz", text(row, R.id.isFree));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0.01);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// The icon loads in the background, so its colour is awaited rather than read at once.
		waitFor(() -> pixel(icon) == 0x1e88e5);
	}

	@Test
	public void topPageListsTopAppsFirst() {
		String[] top = titles(list(start(DemoMarket.class, null), 2));
		assertEquals(4, top.length);
		assertEquals("Lüğət", top[0]);
		assertEquals("Riyaziyyat", top[1]);
	}

	@Test
	public void categoryOpensItsNewestAndTopApps() {
		DemoMarket market = start(DemoMarket.class, null);
		// Categories row 1 carries id 2, and DemoMarketCat's two pages list that category's newest
		// and top apps. The category at row 2 has no apps, so both of its lists are empty.
		DemoMarketCat education = category(market, 1);
		assertEquals(2, DemoMarketCat.catIndex);
		assertArrayEquals(new String[] {"Riyaziyyat", "Lüğət"}, titles(list(education, 0)));
		assertArrayEquals(new String[] {"Lüğət", "Riyaziyyat"}, titles(list(education, 1)));
		DemoMarketCat music = category(market, 2);
		assertEquals(0, list(music, 0).getCount());
		assertEquals(0, list(music, 1).getCount());
	}

	@Test
	public void rowsOpenDescriptionAndScreenshotsOpenFullScreen() throws Exception {
		DemoMarket market = start(DemoMarket.class, null);
		DemoMarketCat games = category(market, 0);
		Activity[] activities = {market, market, games, games};
		// Two lists from DemoMarket (newest, top) and two from a category (newest, top); tapping
		// row 1 of each must open Description with that row's title.
		ListView[] lists = {list(market, 0), list(market, 2), list(games, 0), list(games, 1)};
		for (int i = 0; i < lists.length; i++) {
			String title = titles(lists[i])[1];
			Intent intent = tap(activities[i], lists[i], 1);
			assertEquals(Description.class.getName(), intent.getComponent().getClassName());
			assertEquals(title, intent.getStringExtra("Title"));
		}
		Intent intent = tap(market, list(market, 2), 1);
		assertEquals(4, intent.getIntExtra("Id", 0));
		Description description = start(Description.class, intent);
		assertEquals("Riyaziyyat", text(description.getWindow().getDecorView(), R.id.tit));
		assertEquals("Məktəb Soft", text(description.getWindow().getDecorView(), R.id.desc));
		assertEquals("Məktəb üçün misallar.", text(description.getWindow().getDecorView(), R.id.tv_d));
		waitFor(() -> pixel((ImageView) description.findViewById(R.id.icon)) == 0xfbc02d);
		Gallery gallery = (Gallery) description.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());

		// Tapping screenshot 2 passes every screenshot URL in ImageUrl, and the full-screen
		// gallery opens on that same index.
		Intent full = tap(description, gallery, 2);
		assertEquals(ImageFullScreen.class.getName(), full.getComponent().getClassName());
		assertEquals("http://localhost:8080/shot3.png", full.getStringArrayExtra("ImageUrl")[2]);
		ImageFullScreen screen = start(ImageFullScreen.class, full);
		Gallery fullGallery = (Gallery) screen.findViewById(R.id.galleryFullScreen);
		assertEquals(3, fullGallery.getAdapter().getCount());
		assertEquals(2, fullGallery.getSelectedItemPosition());
		ImageAdapterFullScreen shots = (ImageAdapterFullScreen) fullGallery.getAdapter();
		// Six calls over positions 0, 1, 2, 0, 1, 2 must leave three entries in views, so a
		// position asked for again adds no new view.
		for (int i = 0; i < 6; i++) {
			shots.getView(i % 3, null, fullGallery); // scrolled back and forth
		}
		assertEquals(3, shots.views.size());
	}

	@Test
	public void descriptionOpensWhileItsIconIsOnTheWay() throws Exception {
		CountDownLatch opened = new CountDownLatch(1);
		boolean[] heldBack = new boolean[1];
		// Port 0 lets the system pick a free port. The handler holds the icon back until the latch
		// is counted down after Description has started, up to 5 s.
		HttpServer icons = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		icons.createContext("/", exchange -> {
			try {
				heldBack[0] = !opened.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] png = Files.readAllBytes(Paths.get("stubs/icon4.png"));
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		icons.start();
		try {
			DemoMarket market = start(DemoMarket.class, null);
			Intent intent = tap(market, list(market, 0), 0);
			// Points Description's icon at this held-back server instead of the one named in the
			// list's intent.
			intent.putExtra("Image", "http://localhost:" + icons.getAddress().getPort() + "/icon4.png");
			Description description = start(Description.class, intent);
			opened.countDown();
			waitFor(() -> pixel((ImageView) description.findViewById(R.id.icon)) == 0xfbc02d);
			// heldBack is true only if the 5 s wait timed out, that is, if starting Description
			// waited on the icon.
			assertFalse(heldBack[0]);
		} finally {
			icons.stop(0);
		}
	}

	@Test
	public void listsReadNoMoreRowsThanTheyCounted() {
		int say = EnYeni.say;
		// With the row count lowered to 2, both DemoMarket lists show two rows even though the
		// server has four apps.
		EnYeni.say = 2;
		try {
			DemoMarket market = start(DemoMarket.class, null);
			assertEquals(2, list(market, 0).getCount());
			assertEquals(2, list(market, 2).getCount());
		} finally {
			EnYeni.say = say;
		}
		DemoMarketCat.catIndex = 2;
		String url = DatabaseMysql.serverUrl;
		DatabaseMysql.serverUrl = "http://localhost:1/"; // down while the category is counted
		// create() alone runs onCreate, where the category's pages are built; the pages' rows are
		// read later, in start().
		ActivityController<DemoMarketCat> counted = Robolectric.buildActivity(DemoMarketCat.class).create();
		DatabaseMysql.serverUrl = url; // up again when its rows are read
		DemoMarketCat education = counted.start().resume().visible().get();
		// Counted while the server was down, read while it was up: the lists are expected to come
		// up empty.
		assertEquals(0, list(education, 0).getCount());
		assertEquals(0, list(education, 1).getCount());

		counted = Robolectric.buildActivity(DemoMarketCat.class).create(); // counted with the server up
		DatabaseMysql.serverUrl = "http://localhost:1/";
		try {
			education = counted.start().resume().visible().get();
			ListView unfilled = list(education, 0);
			// Counted while up, read while down: the rows remain, and the Description opened from
			// them shows no screenshots.
			assertEquals(2, unfilled.getCount());
			Description description = start(Description.class, tap(education, unfilled, 0));
			assertEquals(0, ((Gallery) description.findViewById(R.id.gallery)).getAdapter().getCount());
		} finally {
			DatabaseMysql.serverUrl = url;
		}
	}

	@Test
	public void listsComeUpEmptyWithTheServerDown() {
		internetCon.getData(); // loads the lists held from the start while the server is up
		String url = DatabaseMysql.serverUrl;
		DatabaseMysql.serverUrl = "http://localhost:1/";
		try {
			DemoMarketCat.catIndex = 2;
			DemoMarketCat education = start(DemoMarketCat.class, null);
			assertEquals(0, list(education, 0).getCount());
			assertEquals(0, list(education, 1).getCount());
			// getUserrate turns the connection failure into "".
			assertEquals("", DatabaseMysql.getUserrate("x", 1));
		} finally {
			DatabaseMysql.serverUrl = url;
		}
	}

	@Test
	public void downloadCountsAndOpensTheMarketPage() throws Exception {
		DemoMarket market = start(DemoMarket.class, null);
		DemoMarketCat games = category(market, 0);
		ListView top = list(games, 1);
		String second = titles(top)[1];
		Intent intent = tap(games, top, 1);
		Description description = start(Description.class, intent);
		// The download button opens the Play Store page for the intent's Package extra and reports
		// the download to the server.
		description.findViewById(R.id.download).performClick();
		Intent view = shadowOf(description).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=" + intent.getStringExtra("Package"), view.getDataString());
		// Polls until query 6 for category 1 puts the tapped app first; the reopened category's
		// top page must then list it first.
		waitFor(() -> second.equals(DatabaseMysql.getData("6", 1).optJSONObject(0).optString("title")));
		assertEquals(second, titles(list(category(market, 0), 1))[0]);
	}

	@Test
	public void votingSendsOneReviewPerDevice() throws Exception {
		// A fresh device id each run, so the server holds no review for it and getUserrate starts
		// at "no".
		String device = "test" + System.nanoTime();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, device);
		DemoMarket market = start(DemoMarket.class, null);
		Description description = start(Description.class, tap(market, list(market, 0), 0));
		// The ProgressDialog covers the getUserrate request and closes once result reads "no".
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		waitFor(() -> description.result.equals("no"));
		assertFalse(progress.isShowing());
		double before = rating(4);
		RatingBar bar = (RatingBar) description.findViewById(R.id.ratingBar1);

		// A rating change opens the vote dialog titled "Ses Ver!" holding that rating; Cancel
		// sends nothing, so the server still answers "no".
		bar.setRating(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Ses Ver!", shadowOf(dialog).getTitle());
		assertEquals(2f, ((RatingBar) dialog.findViewById(R.id.ratingApp)).getRating(), 0);
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("no", DatabaseMysql.getUserrate(device, 4));

		bar.setRating(1);
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.userName)).setText("Ali Aliyev");
		((EditText) dialog.findViewById(R.id.userTitle)).setText("Cox yaxsi");
		((EditText) dialog.findViewById(R.id.userReview)).setText("Gozel bir tetbiq");
		// OK sends the review and shows a toast. The result turns "yes", and a 1-star vote is
		// expected to pull app 4's rating below the earlier value.
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Səsiniz qeydə alındı.", ShadowToast.getTextOfLatestToast());
		waitFor(() -> description.result.equals("yes"));
		assertTrue(rating(4) < before);

		// Once result is "yes", a further rating change only shows the already-voted toast.
		bar.setRating(3);
		assertEquals("Siz artig ses vermisiniz", ShadowToast.getTextOfLatestToast());
	}
}
