/*
 * Wraps DatabaseMysql.getData as static helpers. Three result sets are loaded once, when the class
 * is initialized, and the three plain getters return them. The category queries and the count
 * queries run again on every call. Each count helper reads "COUNT(*)" from the first row and
 * returns 0 if that read fails.
 */
package demo.market;

import org.json.JSONArray;
import org.json.JSONException;

// The string arguments to DatabaseMysql.getData select which query is run.
public class internetCon {
    /**
     * Static initializers run only when the class is first initialized, so these results are not
     * refreshed later.
     */
    static JSONArray jArray=DatabaseMysql.getData("1",-1);
    static JSONArray jArrayCat=DatabaseMysql.getData("7",-1);
    static JSONArray jArray2=DatabaseMysql.getData("3",-1);
    static JSONArray jArray3=null;
    static JSONArray jArray4=null;

    public static JSONArray getData(){
        return jArray;
    }

    public static JSONArray getCategories(){
        return jArrayCat;
    }

    public static JSONArray getDataTop(){
        return jArray2;
    }

    public static JSONArray getDataCat(int cat){
        // Overwritten on each call, so the field holds only the last category fetched.
        jArray3=DatabaseMysql.getData("5",cat);
        return jArray3;
    }

    public static JSONArray getDataCatTop(int cat){
        jArray4=DatabaseMysql.getData("6",cat);
        return jArray4;
    }

    public static int getCount(){
        int count =0;
        JSONArray countRows=DatabaseMysql.getData("2",-1);
        try
        {
            // The count query yields one row keyed "COUNT(*)", and if that read throws, count
            // stays 0.
            count=(countRows.getJSONObject(0).getInt("COUNT(*)"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return count;
    }

    public static int getCountCategory(){
        int count =0;
        JSONArray countRows=DatabaseMysql.getData("8",-1);
        try
        {
            count=(countRows.getJSONObject(0).getInt("COUNT(*)"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Gives the array sizes for TopCat, so it must count the same rows that getDataCatTop returns
     * for cat.
     */
    public static int getCountCat(int cat){
        int count =0;
        JSONArray countRows=DatabaseMysql.getData("4",cat);
        try
        {
            // A JSONException here returns 0, and TopCat then builds zero-length arrays.
            count=(countRows.getJSONObject(0).getInt("COUNT(*)"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return count;
    }
}
