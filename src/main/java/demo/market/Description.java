/*
 * Shows the details of one catalogue item whose fields arrive as intent extras from the list
 * screens: title, author, icon, description and a gallery of screenshots. Tapping a screenshot
 * opens ImageFullScreen at that image, and the download button records a view for the item and
 * then opens its store page. At start, LoadViewTask looks up the device's earlier vote into the
 * shared field result. onRatingChanged reads that field to choose between a review dialog and a
 * toast, and after a review is sent it runs the lookup again.
 */
package demo.market;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;

public class Description extends Activity implements RatingBar.OnRatingBarChangeListener{
	Gallery gallery;
	/**
	 * Screenshot URLs split from the "Screen" extra; the same array backs the gallery adapter and
	 * is passed whole to ImageFullScreen.
	 */
	String[] screenpic;
	/**
	 * Written by LoadViewTask from getUserrate and read by onRatingChanged; it stays empty until
	 * the first lookup finishes.
	 */
	String result="";
	private ProgressDialog progressDialog;
	/**
	 * Taken from the "Id" extra, which Bundle.getInt gives as 0 when the key is absent; sendView,
	 * sendRate, sendReview and getUserrate all key on it.
	 */
	int idOfItem;
	/**
	 * Only delegates and stores nothing of its own, so after recreation onCreate rebuilds
	 * everything from the intent extras and a new lookup.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.description);
		
		Typeface face=Typeface.createFromAsset(getAssets(), "arialbd.ttf");
		Typeface face_norm=Typeface.createFromAsset(getAssets(), "arial.ttf");
		
		// Receiving the Data
		Bundle extras = getIntent().getExtras();

		String tit = extras.getString("Title");
		String autor = extras.getString("Autor");
		String urlImage = extras.getString("Image");
		String screen = extras.getString("Screen");
		final String packageName = extras.getString("Package");
		String description = extras.getString("Desc");
		idOfItem = extras.getInt("Id");
		System.out.println(tit);

		TextView titl = (TextView) findViewById(R.id.tit);
		TextView descr = (TextView) findViewById(R.id.desc);
		gallery = (Gallery) findViewById(R.id.gallery);
		TextView tv_desc = (TextView) findViewById(R.id.tv_d);
		RatingBar appRating =(RatingBar) findViewById(R.id.ratingBar1);
		
		TextView vote = (TextView) findViewById(R.id.voteMe);
		TextView tetbiq = (TextView) findViewById(R.id.tetbiq);
		
		vote.setTypeface(face);
		tetbiq.setTypeface(face);
		tv_desc.setTypeface(face_norm);
		
		// split the comma-separated screenshot URLs; a row that was never filled has none
		screenpic=screen == null ? new String[0] : screen.split(",");
				
		ImageAdapter imgAdapter = new ImageAdapter(this, screenpic);
		gallery.setAdapter(imgAdapter);

		appRating.setOnRatingBarChangeListener(this);
		// The progress dialog this task shows cannot be cancelled, so the screen waits until
		// result is filled.
		new LoadViewTask().execute();

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				
				Intent imageIntent = new Intent(getApplicationContext(), ImageFullScreen.class);
				// The position lets the full-screen gallery open on the image that was tapped
				// rather than on the first.
				imageIntent.putExtra("ImageUrl", screenpic);
				imageIntent.putExtra("Position", position);

				startActivity(imageIntent);
			}
		});
		
		titl.setText(tit);
		descr.setText(autor);
		tv_desc.setText(description);

		try {
			ImageView icon = (ImageView) findViewById(R.id.icon);
			// If the URL is malformed or the fetch fails, the exception is printed and the icon
			// keeps its layout image. The fetch runs off the UI thread.
			URL url = new URL(urlImage);
			new ImageLoaderGallery(this).DisplayImage(url.toString(), icon);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Button download = (Button) findViewById(R.id.download);
		download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Counts a view for the item, off the UI thread, before opening the store page for
				// its package through a market: URI.
				AsyncTask.execute(new Runnable() {
					public void run() {
						DatabaseMysql.sendView(idOfItem);
					}
				});
				String url = "market://details?id="+packageName;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
		});
	}

	

	/**
	 * Fires on each change of the page's rating bar. A review dialog opens only when result begins
	 * with "n"; any other value, including the empty string before the lookup ends, shows the
	 * toast instead.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		if(result.startsWith("n")){
			final View myView=getLayoutInflater().inflate(R.layout.ses_ver, null);
			final RatingBar appRating =(RatingBar) myView.findViewById(R.id.ratingApp);
			final Button cancel=(Button) myView.findViewById(R.id.cancel);
			final Button ok=(Button) myView.findViewById(R.id.ok);
			// Seeds the dialog's own rating bar with the chosen value. The user may still change
			// it, and the dialog's value, not the page's, is the one sent.
			appRating.setRating(rating);
			final Dialog dialog=new Dialog(this);
			dialog.setTitle("Ses Ver!");
			dialog.setContentView(myView);
			dialog.show();
		
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
						
				}
			});
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final EditText userName=(EditText) myView.findViewById(R.id.userName);
					final EditText userTitle=(EditText) myView.findViewById(R.id.userTitle);
					final EditText userReview=(EditText) myView.findViewById(R.id.userReview);
					// The device ID sent with the review is also the key that LoadViewTask later
					// uses to look up this device's vote.
					final String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
					// Only spaces are changed to %20 below, so "A B" becomes "A%20B", while other
					// characters in the names and typed text are sent as they are.
					final String phone_name=Build.MANUFACTURER+ " " + Build.PRODUCT;
					// Sent off the UI thread, on AsyncTask's serial executor, so the lookup below
					// runs after them.
					AsyncTask.execute(new Runnable() {
						public void run() {
							DatabaseMysql.sendRate(appRating.getRating(), idOfItem);
							DatabaseMysql.sendReview(idOfItem, android_id, phone_name.replace(" ", "%20"), appRating.getRating(), userName.getText().toString().replaceAll(" ", "%20"), userTitle.getText().toString().replaceAll(" ", "%20"), userReview.getText().toString().replaceAll(" ", "%20"));
						}
					});
					Toast.makeText(Description.this,"Səsiniz qeydə alındı.",  Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					// Repeats the lookup so that result reflects the vote just sent before the
					// next rating change is handled.
					new LoadViewTask().execute();
					
				}
			});
			
		}
		else{
			Toast.makeText(getApplicationContext(),"Siz artig ses vermisiniz",  Toast.LENGTH_SHORT).show();
			
		}
		
	}
	/**
	 * Shows a blocking progress dialog, fetches this device's vote for idOfItem into result on a
	 * worker thread, and dismisses the dialog on the UI thread.
	 */
	private class LoadViewTask extends AsyncTask<Void, Integer, Void>
	{
	    //Before running code in separate thread
	    @Override
	    protected void onPreExecute()
	    {
	        // The dialog is kept in the outer field so that onPostExecute can dismiss it; each new
	        // run overwrites the field.
	        progressDialog = ProgressDialog.show(Description.this,"Loading...", "Zehmet olmasa gozleyin...", false, false);
	    }
	    //The code to be executed in a background thread.
	    @Override
	    protected Void doInBackground(Void... params)
	    {
	    	String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
			// Assigns the outer activity's field from the worker thread; onRatingChanged reads it
			// on the UI thread.
			result=DatabaseMysql.getUserrate(android_id, idOfItem);
	        return null;
	    }
	    
	    //after executing the code in the thread

	    protected void onPostExecute(Void result)
	    {
	        //close the progress dialog
	        progressDialog.dismiss();
	    }
	}
	
}
