/*
 * Binds each MonthlyReportData to a monthly_report row that shows its status and display date,
 * coloring the status red for absence rows. The constructor keeps the caller's list by reference,
 * so the activity and this adapter read the same rows.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tirafausertest.R;

import java.util.ArrayList;

public class Report_Monthly_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<MonthlyReport.MonthlyReportData> items;

    public Report_Monthly_Adapter(Context context, ArrayList<MonthlyReport.MonthlyReportData> mohItems) {
        this.context = context;
        this.items = mohItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must identify rows by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused, so red text from an
        // absence row cannot carry over to another row.
        convertView = inflater.inflate(R.layout.monthly_report, parent, false);
        TextView stateText = convertView.findViewById(R.id.monthlyReportState);
        TextView dateText = convertView.findViewById(R.id.monthlyReportDate);
        // Only an exact match of the absence status turns the text red; other rows keep the
        // layout's default color.
        if (items.get(position).getStatus().equals("غیبت")) {
            stateText.setTextColor(Color.RED);
        }

        stateText.setText(items.get(position).getStatus());
        dateText.setText(items.get(position).getDate());
        return convertView;
    }
}
