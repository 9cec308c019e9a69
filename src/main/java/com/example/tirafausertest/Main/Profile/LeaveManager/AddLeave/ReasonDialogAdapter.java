/*
 * Adapts the Reason list to rows of the reason choice dialog. Each row shows a reason's name in a
 * TextView of an inflated item layout, and rows are reused through a view holder kept in each
 * view's tag.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave;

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
    public ReasonDialogAdapter(Context context, List<Reason> rulesList) {
        // Resource id 0 is passed because getView inflates its own layout rather than relying on
        // ArrayAdapter's default row.
        super(context, 0, rulesList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReasonViewHolder reasonViewHolder = null;


        // A new row gets a holder stored as its tag; a recycled row takes the holder back, so
        // findViewById runs once per row view.
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_donate_option, parent, false);
            reasonViewHolder = new ReasonViewHolder(convertView);
            convertView.setTag(reasonViewHolder);
        } else {
            reasonViewHolder = (ReasonViewHolder) convertView.getTag();
        }

        Reason currentItem = getItem(position);


        // Assumes getItem returns a non-null Reason for each position in the list.
        reasonViewHolder.nameText.setText(currentItem.getName());

        return convertView;
    }

    final static class ReasonViewHolder {
        TextView nameText;

        public ReasonViewHolder(View view) {
            nameText = view.findViewById(R.id.item_shift_name);
        }
    }
}
