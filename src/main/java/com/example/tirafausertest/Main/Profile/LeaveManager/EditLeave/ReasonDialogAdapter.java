/*
 * Adapter that shows each Reason's name as one row of the reason choice dialog. getView inflates a
 * row only when there is no recycled view, and caches the row's name TextView in a holder stored
 * as the view's tag, so reused rows skip the lookup.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.Reason;
import com.example.tirafausertest.R;

import java.util.List;

public class ReasonDialogAdapter extends ArrayAdapter<Reason> {


    public ReasonDialogAdapter(Context context, List<Reason> reasons) {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on ArrayAdapter's default one.
        super(context, 0, reasons);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // بایند کردن
        ReasonViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_donate_option, parent, false);
            holder = new ReasonViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ReasonViewHolder) view.getTag();
        }

        Reason option = getItem(position);
        holder.nameView.setText(option.getName());

        return view;
    }

    /**
     * Keeps the row's name TextView, so it is found once for each inflated view.
     */
    final static class ReasonViewHolder {
        TextView nameView;

        public ReasonViewHolder(View view) {
            //TextView for Name
            nameView = view.findViewById(R.id.item_shift_name);
        }
    }


}
