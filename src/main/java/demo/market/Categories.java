/*
 * Shows the category names from internetCon.getCategories() in a list and opens DemoMarketCat for
 * the tapped one. The arrays are sized when the fragment is constructed and filled in
 * onCreateView, so list position p maps to name[p] and idCat[p]. onItemClick passes idCat[p] to
 * DemoMarketCat through its static catIndex before starting it.
 */
package demo.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the categories from internetCon.getCategories(). A tap opens DemoMarketCat on that
 * category.
 */
public class Categories extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Sized once, at construction, from the categories' length; onCreateView then fills index i
	 * from JSON element i.
	 */
	int say = internetCon.getCategories().length();
	String[] name = new String[say];
	int[] idCat = new int[say];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.tab_frag2_layout, null);
		try {
			JSONArray jArray = internetCon.getCategories();
			// A JSONException stops the filling at the failing element, and the entries after it
			// keep their defaults (a null name, id 0).
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				name[i] = json_data.getString("name");
				idCat[i] = json_data.getInt("id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListView lview = (ListView) myView.findViewById(R.id.list);
		// The adapter shows name[position] in row_cat's catName view, so each list position lines
		// up with the same index in idCat.
		lview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.row_cat, R.id.catName,
				name));
		lview.setOnItemClickListener(this);
		return myView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// catIndex must be set before startActivity, because DemoMarketCat's onCreate builds
		// EnYeniCat and TopCat, which read it. For example, the tests expect the second row
		// (position 1) to carry id 2.
		DemoMarketCat.catIndex = idCat[position];
		startActivity(new Intent(getActivity(), DemoMarketCat.class));
	}
}
