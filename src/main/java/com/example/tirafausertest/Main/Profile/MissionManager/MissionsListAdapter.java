/*
 * Binds a list of Mission objects to rows inflated from row_missions, one row per element. Each
 * row shows the reason, start time, end time and description as given. It also shows a status icon
 * and a status label, both chosen from the mission's passed value.
 */
package com.example.tirafausertest.Main.Profile.MissionManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.Main.Profile.MissionManager.Model.Mission;
import com.example.tirafausertest.R;

import java.util.List;

public class MissionsListAdapter extends RecyclerView.Adapter<MissionsListAdapter.MyViewHolder> {

    private List<Mission> missions;
    private Context context;

    /**
     * Stores both references as given, and rows are read from this list at bind time.
     */
    public MissionsListAdapter(Context context ,List<Mission> missions) {
        this.missions = missions;
        this.context=context;

    }

    @Override
    public MissionsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_missions, parent, false);

        return new MissionsListAdapter.MyViewHolder(itemView);
    }

    /**
     * The SetTextI18n lint warning is suppressed because the two status labels are literal strings
     * set directly in code.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MissionsListAdapter.MyViewHolder holder, final int position) {
        final Mission mission = missions.get(position);

        holder.reasonText.setText(mission.getReasons());
        holder.startDateText.setText(mission.getStartTime());
        holder.endDateText.setText(mission.getEndTime());
        holder.descriptionText.setText(mission.getDescription());


        // A passed value of 0 sets the clock icon with its label, and 1 sets the verified icon
        // with its label. Any other value matches neither case, so neither the icon nor the label
        // is set by this call.
        switch (mission.getPassed()){

            case 0:

                holder.statusIcon.setImageResource(R.drawable.ic_clock);
                holder.statusText.setText("باید انجام شود");

                break;

            case 1:

                holder.statusIcon.setImageResource(R.drawable.ic_verified);
                holder.statusText.setText("انجام شده");

                break;
        }

    }

    /**
     * There is one row per mission, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return missions.size();
    }

    /**
     * Holds the row's views, which are looked up once when the row is inflated, so binding only
     * has to set their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextViewCustom reasonText;
        TextViewCustom startDateText;
        TextViewCustom endDateText;
        TextViewCustom descriptionText;
        TextViewCustom statusText;
        ImageView statusIcon;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            reasonText=view.findViewById(R.id.tv_rowMissionTitleReason);
            startDateText=view.findViewById(R.id.tv_rowAddMissionStartDateValue);
            endDateText=view.findViewById(R.id.tv_rowAddMissionEndDateValue);
            statusText=view.findViewById(R.id.tv_rowAddMissiontatus);
            statusIcon=view.findViewById(R.id.img_addMissiontatus);
            cardView=view.findViewById(R.id.crd_rowMissionListCard);
            descriptionText=view.findViewById(R.id.tv_rowMissionsDec);

        }
    }
}
