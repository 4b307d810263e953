/*
 * Shows a list of strings as single-line Android list rows, with each row's text drawn larger and
 * in red.
 */
package talsalio.shreehanumanchalisa;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ColoredListAdapter extends ArrayAdapter<String> {

    public ColoredListAdapter(Context context, List<String> values) {

        super(context, android.R.layout.simple_list_item_1, values);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The base adapter inflates or reuses the row and binds the string at this position, so
        // only the text styling is added here.
        View view = super.getView(position, convertView, parent);

        // The simple_list_item_1 layout passed to the constructor holds one TextView with id
        // text1, which is why this lookup finds it.
        TextView textView = view.findViewById(android.R.id.text1);

        // Change the text size of the list item.
        textView.setTextSize(20f);

        // Change the text color of the list item.
        textView.setTextColor(Color.parseColor("#D62D20"));
        return view;
    }
}
