/*
 * Turns each MenuItem of the list it shares with MenuActivity into a list_menu row that shows its
 * title and description.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MenuListAdapter extends ArrayAdapter<MenuItem> {

    List<MenuItem> menuItems;
    Context context;
    Settings settings;

    public MenuListAdapter(Context context, int resource, List<MenuItem> menuItems) {
        super(context, resource, menuItems);
        this.menuItems = menuItems;
        this.context = context;

        settings = new Settings(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from list_menu and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_menu, parent, false);
        TextView textViewTitle =(TextView) view.findViewById(R.id.textViewTitle);
        TextView textViewDescription =(TextView) view.findViewById(R.id.textViewDescription);
        ImageView imageViewIcon =(ImageView) view.findViewById(R.id.imageViewIcon);

        // Reads the shared list directly, so items added after construction appear once the
        // ListView asks for them. A null entry leaves the row's text as inflated.
        MenuItem item = menuItems.get(position);

        if(item != null) {
            textViewTitle.setText(item.getTitle());
            textViewDescription.setText(item.getDescription());
        }

        return view;
    }

}
