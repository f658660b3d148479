/*
 * Fills a list with the catalogue rows from internetCon.getData. Each time the view is created,
 * the fields of each JSON row are copied into parallel arrays at that row's index. Five of these
 * arrays go to ListViewAdapter for display, and the rest are kept so that a tap can send that
 * row's full set of fields to Description. The static count say sets the size of every array, and
 * Top uses the same count for its own arrays.
 */
package demo.market;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnYeni extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Holds the last fetched array; only onCreateView reads it.
	 */
	JSONArray jArray = null;
	/**
	 * This is static, so it is evaluated once when the class loads. Top also sizes its arrays from
	 * it. The loop below reads no more than this many rows.
	 */
	public static int say = internetCon.getCount();
	/**
	 * Parallel arrays share one index per row; a slot past the last row read keeps null, or 0 for
	 * the numeric arrays.
	 */
	String[] tit = new String[say];
	String[] autor = new String[say];
	String[] images = new String[say];
	String[] scrshot = new String[say];
	String[] packageName = new String[say];
	String[] desc = new String[say];
	String[] money = new String[say];
	float[] rating = new float[say];
	int[] idItem = new int[say];
	private ProgressDialog progressDialog;
	ListView lview;
	ListViewAdapter lviewAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.tab_frag1_layout, null);

		TextView enYeni = (TextView) myView.findViewById(R.id.titname);

		Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
				"arialbd.ttf");
		enYeni.setTypeface(face);

		try {
			// Fetched anew each time the view is created, so returning to the tab reloads the rows
			// into the same arrays.
			jArray = internetCon.getData();
			// Both bounds apply: with 12 rows and say at 10, rows 0 to 9 are read; with 7 rows,
			// slots 7 to 9 stay empty.
			for (int i = 0; i < jArray.length() && i < say; i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				tit[i] = json_data.getString("title");
				autor[i] = json_data.getString("autor");
				images[i] = json_data.getString("image");
				scrshot[i] = json_data.getString("screenshots");
				packageName[i] = json_data.getString("package");
				desc[i] = json_data.getString("description");
				money[i] = json_data.getString("money");
				rating[i] = (float) json_data.getDouble("rating");
				idItem[i] = json_data.getInt("id");
				
			}
		} catch (JSONException e) {
			// A missing key or wrong type ends the loop at that row; earlier rows keep their
			// values and later slots stay empty.
			Log.e("log_error", "ERROR WITH Jason arrays");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		lview = (ListView) myView.findViewById(R.id.list);
		lviewAdapter = new ListViewAdapter(getActivity(), tit, autor, images,
				money, rating);
		System.out.println("adapter => " + lviewAdapter.getCount());
		lview.setAdapter(lviewAdapter);
		

		lview.setOnItemClickListener(this);

		return myView;
	}


	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The position indexes the same arrays the adapter shows, and the keys match those
		// Description reads.
		Intent myIntent = new Intent(getActivity(), Description.class);
		myIntent.putExtra("Title", tit[position]);
		myIntent.putExtra("Autor", autor[position]);
		myIntent.putExtra("Image",images[position]);
		myIntent.putExtra("Screen", scrshot[position]);
		myIntent.putExtra("Package", packageName[position]);
		myIntent.putExtra("Desc", desc[position]);
		myIntent.putExtra("Id", idItem[position]);

		this.startActivity(myIntent);
		
	}

	
}
