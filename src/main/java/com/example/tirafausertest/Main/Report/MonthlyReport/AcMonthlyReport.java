/*
 * Shows the rows of a monthly report for a date range passed in the launching intent. onCreate
 * builds the request map, and constructing WebServiceMonthlyReport sends it at once. The reply
 * comes back through SuccessResponse, which stores the rows and binds them to the list. Tapping a
 * row opens AcReportDetails with that row's _date, except for absence rows.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Report.Report_Details.AcReportDetails;
import com.example.tirafausertest.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class AcMonthlyReport extends AppCompatActivity implements ListenerMonthlyReport {

    private WebServiceMonthlyReport webService;
    private ListView reportListView;
    /**
     * Set only in SuccessResponse; openReportDetails reads rows from it by list position, and the
     * adapter is given this same list.
     */
    private ArrayList<MonthlyReport.MonthlyReportData> reports;
    private Report_Monthly_Adapter adapter;
    private ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_monthly_report);
        backImage = findViewById(R.id.img_acMonthlyReportBack);
        reportListView = findViewById(R.id.monthlyReportListView);

        Intent intent = getIntent();
        // Both dates come from the caller's extras; a missing extra gives null, and that null is
        // put into the request map as it is.
        String startDate = intent.getStringExtra("startDate");
        String endDate = intent.getStringExtra("endDate");
        Log.e("TAG", "onCreate:start date: " + startDate);
        Log.e("TAG", "onCreate:end date: " + endDate);

        HashMap<String, String> myMap = new HashMap<>();
        // The keys token, start_date and end_date are the fields sent with the monthly report
        // call.
        myMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        myMap.put("start_date", startDate);
        myMap.put("end_date", endDate);

        // The request goes out from this constructor, but the reply arrives asynchronously through
        // this activity's ListenerMonthlyReport callbacks, so the click listeners below are set
        // before any rows can show.
        webService = new WebServiceMonthlyReport(myMap, this);
        reportListView.setOnItemClickListener((parent, view, position, id) -> openReportDetails(parent, view, position, id));
        backImage.setOnClickListener(view -> goBack(view));
    }

    /**
     * The row is found by position rather than id, because the adapter reports id 0 for every row.
     */
    private void openReportDetails(AdapterView parent, View view, int position, long id) {

        // absent days have no details to show
        if (reports.get(position).getStatus().equals("غیبت")) {
            return;
        }
        Intent intent = new Intent(this, AcReportDetails.class);
        // The details screen gets the row's _date field, not the date text shown in the list.
        intent.putExtra("date", reports.get(position).get_Date());
        startActivity(intent);
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    public void SuccessResponse(MonthlyReport response) {
        // Each successful reply replaces the stored rows and binds a new adapter to the list.
        reports = response.getData();
        adapter = new Report_Monthly_Adapter(this, reports);
        reportListView.setAdapter(adapter);
    }

    @Override
    public void ErrorCodeResponse(int errorCode, String message) {

    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void InProgress() {

    }

    @Override
    public void OutProgress() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
