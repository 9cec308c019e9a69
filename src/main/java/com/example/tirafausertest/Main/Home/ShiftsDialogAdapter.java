/*
 * Turns a list of PresenceShifts into dialog rows: getView inflates or reuses a row, takes the
 * shift at that position and writes its name into the row's text view through a cached ViewHolder.
 */
package com.example.tirafausertest.Main.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.tirafausertest.Main.Home.Presence.PresenceShifts;
import com.example.tirafausertest.R;

import java.util.List;

/**
 * Rows for the 408 shift choice dialog, one per shift, showing its name.
 */
public class ShiftsDialogAdapter extends ArrayAdapter<PresenceShifts> {

    public ShiftsDialogAdapter(@NonNull Context context,
                               @NonNull List<PresenceShifts> objects) {
        // Resource id 0 is passed because getView inflates its own layout, so the base class's
        // default row is never used.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so the name view is looked up once per
        // row.
        if (convertView == null) {
            // Inflated with attachToRoot false, because the list attaches the returned row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_donate_option, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem reads the list given to the constructor, indexed by position.
        PresenceShifts item = getItem(position);
        assert item != null;
        holder.nameView.setText(item.getName());
        return convertView;
    }

    /**
     * Static, so a holder kept in a row's tag holds no reference to the adapter.
     */
    static final class ViewHolder {
        TextView nameView;

        public ViewHolder(View view) {
            // The row layout must contain item_shift_name, or the setText call in getView fails.
            nameView = view.findViewById(R.id.item_shift_name);
        }
    }
}
