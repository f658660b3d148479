/*
 * Copies each row of internetCon.getDataTop into parallel arrays indexed by row before inflating
 * its layout. Five of the arrays are handed to ListViewAdapterTop for display, while the package,
 * description, screenshot and id arrays are read only when a row is tapped. All the arrays are
 * sized from EnYeni.say, so the EnYeni class must be loaded and its count read before this
 * fragment is constructed.
 */
package demo.market;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Using Fragment class for each tab

/**
 * Lists the rows from internetCon.getDataTop(), shown through ListViewAdapterTop. A tap opens
 * Description.
 */
public class Top extends Fragment implements AdapterView.OnItemClickListener {
/**
 * Holds the last fetched array; only onCreateView uses it.
 */
JSONArray jArray = null;
	
	/**
	 * The size is borrowed from EnYeni's count, not from getDataTop, so rows of getDataTop past that
	 * count are not read.
	 */
	int say = EnYeni.say;
	/**
	 * Parallel arrays indexed by row; slots past the last row read stay null, or 0 for the numeric
	 * arrays.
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
	ListViewAdapterTop lviewAdapter;

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Rows are fetched and copied before the layout is inflated, so the adapter gets arrays
		// that are already filled.
		try {
			jArray = internetCon.getDataTop();
			// If getDataTop returns 15 rows and say is 10, only the first 10 are read.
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
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		View myView	= inflater.inflate(R.layout.tab_frag3_layout, null);
		
		lview = (ListView) myView.findViewById(R.id.list);
		// The same arrays are passed on as references, and onItemClick reads the other four arrays
		// at the same index.
		lviewAdapter = new ListViewAdapterTop(getActivity(), tit, autor, images,
				money, rating);
		System.out.println("adapter => " + lviewAdapter.getCount());
		lview.setAdapter(lviewAdapter);
		

		lview.setOnItemClickListener(this);
		
		return myView;	
		
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// Passes the tapped row's fields under the keys Description reads.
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
