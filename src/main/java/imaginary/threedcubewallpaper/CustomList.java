/*
 * Adapter that turns parallel string arrays into list rows. Each row shows the id and name at its
 * position, plus an image that Picasso loads from the Image string at the same index. The base
 * ArrayAdapter counts rows from the id array, so the other arrays must be at least as long as id.
 */
package imaginary.threedcubewallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class CustomList extends ArrayAdapter<String>{
    private String[] id;
    private String[] ad_name;
    private String[] Image;
    private String[] link;
    private Activity context,dactivity;

    public CustomList(Activity context, String[] id, String[] ad_name, String[] Image,String[] link) {
        super(context, R.layout.list_view_layout, id);
        this.context = context;
        this.id = id;
        this.ad_name = ad_name;
        this.Image = Image;
        this.link = link;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listViewItem = context.getLayoutInflater().inflate(R.layout.list_view_layout, null, true);

        TextView textViewId = listViewItem.findViewById(R.id.textViewId);
        TextView textViewName = listViewItem.findViewById(R.id.textViewName);
        ImageView imageView = listViewItem.findViewById(R.id.img);

        // Picasso loads the image in the background and puts it into the ImageView when it
        // arrives, so the row is returned before its image is shown.
        Picasso.with(context).load(Image[position]).into(imageView);

        textViewId.setText(id[position]);
        textViewName.setText(ad_name[position]);


        return listViewItem;
    }
}
