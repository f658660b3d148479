package demo.market;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app in its host, Robolectric: DemoMarket through its whole lifecycle. Prints the rows
 * of its first page and saves the screen as target/demo-market.png. Not part of the test run:
 * mvn test -Dtest=ShowApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

	@Test
	public void show() throws Exception {
		// setup() runs through visible, so the decor view has a size to draw.
		ActivityController<DemoMarket> controller = Robolectric.buildActivity(DemoMarket.class).setup();
		ListView list = MarketTest.list(controller.get(), 0);
		System.out.println("DemoMarket shows: " + Arrays.toString(MarketTest.titles(list)));
		// About a second of idling lets icon downloads land before the screen is drawn.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = controller.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/demo-market.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Takes the activity through the rest of its lifecycle, which setup() doesn't cover.
		controller.pause().stop().destroy();
	}
}
