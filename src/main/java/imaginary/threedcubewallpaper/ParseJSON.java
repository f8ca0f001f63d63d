/*
 * Parses a JSON object whose "Data" array holds objects, and copies each object's id, ad_name,
 * Image and link strings into four static arrays that line up by index. The results are shared
 * through static fields, so callers read them after parseJSON returns, and each successful call
 * replaces the earlier arrays. A JSONException prints its stack trace and is swallowed.
 */
package imaginary.threedcubewallpaper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {

    public static String[] id;
    public static String[] ad_name;
    public static String[] Image;
    public static String[] link;


    public static final String JSON_ARRAY = "Data";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "ad_name";
    public static final String KEY_ICON = "Image";
    public static final String KEY_LINK = "link";
    private JSONArray users = null;
    private String json;

    public ParseJSON(String json){
        this.json = json;
    }

    public void parseJSON() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            try {
                users = jsonObject.getJSONArray(JSON_ARRAY);

                // All four arrays are sized from the same array length, so index i refers to the
                // same object in each. A failure inside the loop leaves the later entries null.
                id = new String[users.length()];
                ad_name = new String[users.length()];
                Image = new String[users.length()];
                link=new String[users.length()];

                for(int i=0;i<users.length();i++) {
                    JSONObject jo = users.getJSONObject(i);

                    // getString throws if the key is absent, which ends the loop at that object.
                    id[i] = jo.getString(KEY_ID);
                    ad_name[i] = jo.getString(KEY_NAME);
                    Image[i] = jo.getString(KEY_ICON);
                    link[i]=jo.getString(KEY_LINK);

                    Log.e("Image","Image:"+Image);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

}
