/*
 * Binds each leave record to a card row in the list of AcLeaveManager. A row shows the reason,
 * start and end time and status name, picks a status icon from the status code, and opens
 * AcLeaveShow with the record's id when the card is tapped. The list is held by reference, and its
 * size gives the item count. onCreateViewHolder inflates a row, and MyViewHolder looks up the
 * row's views once.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.AcLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.Model.Leaves;
import com.example.tirafausertest.R;

import java.util.List;

public class LeavesListAdapter extends RecyclerView.Adapter<LeavesListAdapter.MyViewHolder> {

    /**
     * Used to start AcLeaveShow. AcLeaveManager passes itself, an activity, so no new-task flag is
     * added.
     */
    private Context context;
    private List<Leaves> leaves;

    public LeavesListAdapter(Context context, List<Leaves> leaves) {
        this.leaves = leaves;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leaves, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Leaves leave = leaves.get(position);
        holder.reasonText.setText(leave.getReasons());
        holder.startDateText.setText(leave.getStartTime());
        holder.endDateText.setText(leave.getEndTime());
        holder.statusText.setText(leave.getStatusName());

        // Status codes "0" and "2" show the cancel icon, "1" and "4" the clock, and "3" the
        // verified icon; any other value sets no icon here. getStatus() must not return null,
        // since a switch on a null String throws.
        switch (leave.getStatus()) {
            case "0":
                holder.statusIcon.setImageResource(R.drawable.ic_cancel);
                break;
            case "1":
                holder.statusIcon.setImageResource(R.drawable.ic_clock);
                break;
            case "2":
                holder.statusIcon.setImageResource(R.drawable.ic_cancel);
                break;
            case "3":
                holder.statusIcon.setImageResource(R.drawable.ic_verified);
                break;
            case "4":
                holder.statusIcon.setImageResource(R.drawable.ic_clock);
                break;
        }

        // Replaced on every bind, so a recycled card always opens the record it currently shows.
        holder.leaveCard.setOnClickListener(view -> openLeaveDetail(leave,view));
    }

    private void openLeaveDetail(Leaves leave, View view){
        Intent intent = new Intent(context, AcLeaveShow.class);
        intent.putExtra("leaveID", leave.getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // leaves must be non-null, since size() is called directly.
        return leaves.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextViewCustom reasonText, startDateText, endDateText, statusText;
        ImageView statusIcon;
        CardView leaveCard;

        public MyViewHolder(View view) {
            super(view);
            reasonText = view.findViewById(R.id.tv_rowLeavesTitleReason);
            startDateText = view.findViewById(R.id.tv_rowAddLeaveStartDateValue);
            endDateText = view.findViewById(R.id.tv_rowAddLeaveEndDateValue);
            statusText = view.findViewById(R.id.tv_rowAddLeaveStatus);
            statusIcon = view.findViewById(R.id.img_addLeaveStatus);
            leaveCard = view.findViewById(R.id.crd_rowLeavesListCard);
        }
    }
}
