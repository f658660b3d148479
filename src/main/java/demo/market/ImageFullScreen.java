/*
 * Shows the screenshot URLs passed in the "ImageUrl" extra in a full-screen gallery, opened at the
 * "Position" index.
 */
package demo.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;

public class ImageFullScreen extends Activity {

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, otherwise the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	      WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.full_screen);

		Bundle extras = getIntent().getExtras();

		String[] url = extras.getStringArray("ImageUrl");
		int position = extras.getInt("Position");
		
		Gallery gallery = (Gallery) findViewById(R.id.galleryFullScreen);
		ImageAdapterFullScreen imgAdapter = new ImageAdapterFullScreen(this,url);
		gallery.setAdapter(imgAdapter);
		// Moves to the screenshot that was tapped in Description; without this the gallery starts
		// at index 0.
		gallery.setSelection(position);
	}
	
	

}
