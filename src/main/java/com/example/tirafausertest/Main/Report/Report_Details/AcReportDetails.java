/*
 * Shows one day's report rows. onCreate reads a date from the launching intent, pairs it with the
 * stored token and hands both to WebServiceReportDetail. That class sends the request at once and
 * answers through the ListenerReport methods here. Only SuccessResponse acts on the answer, so the
 * list stays empty until a successful reply fills it through Report_Detail_Adapter.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.tirafausertest.G;
import com.example.tirafausertest.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class AcReportDetails extends AppCompatActivity implements ListenerReport {
    private ImageView img_acReportDetailsBack;
    private ListView reportListView;
    private WebServiceReportDetail webService;
    private Report_Detail_Adapter adapter;
    private ArrayList<Report_Details.ReportDetailData> reportDetails;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);

        reportListView = findViewById(R.id.reportListView);
        img_acReportDetailsBack = findViewById(R.id.img_acReportDetailsBack);
        img_acReportDetailsBack.setOnClickListener(view -> onBackClick(view));

        // Read from the intent, which a recreated activity keeps too. Stays empty when started
        // without extras, and is sent that way.
        String date ="";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            date = extras.getString("date");
        }
        HashMap<String, String> data = new HashMap<>();
        // When no token is stored, the literal text "null" is sent as the token rather than
        // leaving the key out.
        data.put("token", G.sharedPreferenceManager.get("token", "null"));
        data.put("date",date);
        // Constructing the request object already sends the request, so nothing else needs
        // calling.
        webService = new WebServiceReportDetail(data, this);

    }


    private void onBackClick(View view) {
        finish();
    }
    @Override
    public void InProgress() {

    }

    @Override
    public void OutProgress() {

    }

    @Override
    public void ErrorCodeResponse(int errorCode, String message) {

    }

    @Override
    public void SuccessResponse(Report_Details report_details) {
        // Each successful reply builds a new adapter over the server's list, replacing whatever
        // rows were shown before.
        reportDetails = report_details.getData();
        adapter = new Report_Detail_Adapter(this ,reportDetails);
        reportListView.setAdapter(adapter);
    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
