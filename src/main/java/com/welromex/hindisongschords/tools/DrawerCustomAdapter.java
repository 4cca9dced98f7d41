/*
 * Builds each list row as an icon beside a title, taking both from two parallel arrays given to
 * the constructor, where icon[i] belongs to titles[i].
 */
package com.welromex.hindisongschords.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welromex.hindisongschords.R;

public class DrawerCustomAdapter extends ArrayAdapter<String> {

    Context context;
    int[] icon;
    String[] titles;

    /**
     * icon needs at least as many entries as titles, because getView indexes both arrays with the
     * same position. titles also goes to the superclass, which sets how many rows there are.
     */
    public DrawerCustomAdapter(@NonNull Context context, String[] titles, int[] icon) {
        super(context, R.layout.single_drawer_row, titles);
        this.context = context;
        this.icon = icon;
        this.titles = titles;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call. Passing attachToRoot as false lets the parent
        // supply layout params without adding the row to it, since the list adds the row itself.
        View view = inflater.inflate(R.layout.single_drawer_row,parent,false);

        TextView title=view.findViewById(R.id.drawer_title);
        ImageView icons=view.findViewById(R.id.drawer_icon);

        icons.setImageResource(icon[position]);
        title.setText(titles[position]);

        return view;
    }
}
