/*
 * Feeds the report rows to a ListView. The count and items come straight from the list given at
 * construction, and getView builds each row's icon, type and time from the matching entry.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tirafausertest.R;

import java.util.ArrayList;

public class Report_Detail_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Report_Details.ReportDetailData> reportDetails;
    /**
     * The list is held by reference, so the rows shown are whatever that list holds when the list
     * view next asks.
     */
    public Report_Detail_Adapter(Context context, ArrayList<Report_Details.ReportDetailData> reportDetails) {
        this.context = context;
        this.reportDetails = reportDetails;
    }
    @Override
    public int getCount() {
        return reportDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return reportDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused. Passing parent with
        // false takes layout params from the parent without attaching the row to it.
        View view = inflater.inflate(R.layout.report_detail, parent, false);
        TextView type = view.findViewById(R.id.report_detail_type);
        TextView intime = view.findViewById(R.id.report_detail_login);
        ImageView status = view.findViewById(R.id.report_detail_icon);

        // Rows whose type equals this fixed literal get the green log-in icon. Every other type,
        // including any unexpected value, gets the red log-out icon.
        if (reportDetails.get(position).getType().equals("ورود")){
            status.setImageDrawable(context.getDrawable(R.drawable.ic_log_in));
            status.setColorFilter(Color.GREEN);
        } else {
            type.setText(reportDetails.get(position).getTime());
            status.setImageDrawable(context.getDrawable(R.drawable.ic_logout));
            status.setColorFilter(Color.RED);
        }
        // These two lines set the final text for both branches.
        type.setText(reportDetails.get(position).getType());
        intime.setText(reportDetails.get(position).getTime());


        return view;
    }
}
