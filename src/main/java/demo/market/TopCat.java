/*
 * Shows the top items of one category as a list and opens a detail screen for the tapped item.
 * When the fragment is constructed, its field initializers read the category index and ask
 * internetCon for a row count, and that count sizes a set of parallel arrays. onCreateView fetches
 * the category's top items and copies each JSON object into those arrays at its index, then gives
 * five of them to ListViewAdapterTop. onItemClick uses the same row index to read all seven arrays
 * and passes their values to Description.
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

public class TopCat extends Fragment implements AdapterView.OnItemClickListener
{
    ListView lview;
    ListViewAdapterTop lviewAdapter;
    JSONArray jArray=null;
    /**
     * Read once at construction, so a later change to DemoMarketCat.catIndex does not affect this
     * instance.
     */
    int catIndex = DemoMarketCat.catIndex;
    /**
     * Must stay above the arrays, since field initializers run in order and the arrays read this
     * value for their length.
     */
    public int say=internetCon.getCountCat(catIndex);

    /**
     * Index i of every array holds item i of the top query, and slots past the fetched rows stay
     * null or 0.
     */
    String[] tit = new String[say];
    String[] autor = new String[say];
    String[] images = new String[say];
    String[] scrshot = new String[say];
    String[] packageName = new String[say];
    String[] desc = new String[say];
    String[] money=new String[say];
    float[] rating= new float[say];
    int[] idItem=new int [say];

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        try
        {
            jArray=internetCon.getDataCatTop(catIndex);
            // Stops at say as well, so a result longer than the count query is cut to the arrays.
            for (int i=0; i<jArray.length() && i<say; i++)
            {
                // A missing key makes getString throw JSONException, which ends the loop and keeps
                // only the rows filled before it.
                JSONObject json_data = jArray.getJSONObject(i);
                tit[i] = json_data.getString("title");
                autor[i] = json_data.getString("autor");
                images[i] = json_data.getString("image");
                scrshot[i] = json_data.getString("screenshots");
                packageName[i] = json_data.getString("package");
                desc[i] = json_data.getString("description");
                money[i] = json_data.getString("money");
                // Narrowed to float because the adapter takes a float array.
                rating[i] = (float) json_data.getDouble("rating");
                idItem[i] = json_data.getInt("id");
            }
        } catch (JSONException e)
        {
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        View myView = inflater.inflate(R.layout.tab_frag3_layout, null);

        lview = (ListView)myView.findViewById(R.id.list);
        // The other four arrays are read only in onItemClick.
        lviewAdapter = new ListViewAdapterTop(getActivity(),tit,autor,images,money,rating);
        System.out.println("adapter => " + lviewAdapter.getCount());
        lview.setAdapter(lviewAdapter);
        lview.setOnItemClickListener(this);
        return myView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Intent myIntent = new Intent(getActivity(), Description.class);
        // position indexes the same arrays the adapter was built from, so row n sends the fields
        // of item n.
        myIntent.putExtra("Title",tit[position]);
        myIntent.putExtra("Autor",autor[position]);
        myIntent.putExtra("Image",images[position]);
        myIntent.putExtra("Screen",scrshot[position]);
        myIntent.putExtra("Package",packageName[position]);
        myIntent.putExtra("Desc",desc[position]);
        myIntent.putExtra("Id",idItem[position]);
        startActivity(myIntent);
    }
}
