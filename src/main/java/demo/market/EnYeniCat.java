/*
 * Builds the list for one category in the same way as the newest-items tab, but from
 * internetCon.getDataCat for the category index that DemoMarketCat.catIndex holds when the
 * fragment is constructed. The row count and the array sizes come from getCountCat for that index.
 * The JSON fields of each row are copied into parallel arrays, five of which feed ListViewAdapter,
 * and a tap passes the row's fields to Description.
 */
package demo.market;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Using Fragment class for each tab

public class EnYeniCat extends Fragment implements AdapterView.OnItemClickListener {
	JSONArray jArray = null;
	/**
	 * Read once, when the fragment is constructed; later changes to DemoMarketCat.catIndex do not
	 * affect this instance.
	 */
	int catIndex=DemoMarketCat.catIndex;											// index of the selected category
	/**
	 * The arrays below are sized from this count before onCreateView runs. Rows that getDataCat
	 * returns past it are not read.
	 */
	public int say = internetCon.getCountCat(catIndex);
	/**
	 * Field initializers run in order, so catIndex is set before say, and say before these arrays
	 * are sized.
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
	
	ListView lview;
	ListViewAdapter lviewAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.tab_frag1_layout, null);

		try {
			// The same catIndex that sized the arrays selects the rows, which keeps the count and
			// the data for one category.
			jArray = internetCon.getDataCat(catIndex);
			// With 5 rows returned and say at 3, only rows 0 to 2 are listed.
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
			// A bad row ends the copying there; the rows already read stay listed and later slots
			// remain empty.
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
		// Sends the tapped row's fields under the keys Description reads; the position matches the
		// array index.
		Intent myIntent = new Intent(getActivity(), Description.class);
		myIntent.putExtra("Title", tit[position]);
		myIntent.putExtra("Autor", autor[position]);
		myIntent.putExtra("Image", images[position]);
		myIntent.putExtra("Screen", scrshot[position]);
		myIntent.putExtra("Package", packageName[position]);
		myIntent.putExtra("Desc", desc[position]);
		myIntent.putExtra("Id", idItem[position]);
		this.startActivity(myIntent);
		
	}

}
