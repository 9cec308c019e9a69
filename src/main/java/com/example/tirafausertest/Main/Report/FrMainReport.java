/*
 * Shows an attendance summary for a date range as three counts and a pie chart. The dates come
 * from fragment arguments in onCreate and default to "0". They are sent with a stored token as
 * soon as the view is built. The web request then calls back into this fragment, which shows a
 * loading dialog, fills the counts and chart on success, or toasts the message on error. The same
 * dates go to the monthly report screen, and the select image swaps this fragment for the date
 * selection screen.
 */
package com.example.tirafausertest.Main.Report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.Component.Dialogs.DialogLoading;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Report.MonthlyReport.AcMonthlyReport;
import com.example.tirafausertest.Main.Report.ReportPerson.ListenerReport;
import com.example.tirafausertest.Main.Report.ReportPerson.ResponseReport;
import com.example.tirafausertest.Main.Report.ReportPerson.WebServiceRequestReport;
import com.example.tirafausertest.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class FrMainReport extends Fragment implements ListenerReport {


    //region Variable
    Context context;
    View rootView;
    Typeface typeface;

    /**
     * Both stay "0" unless arguments supply them; they are sent to the server and forwarded to the
     * monthly report unchanged.
     */
    String startDate = "0", endDate = "0";
    //endregion

    //region WebService
    WebServiceRequestReport webServiceRequest;
    //endregion

    //region Layout
    ConstraintLayout dateLayout;
    TextViewCustom presentValue, absentValue, leaveValue;
    ButtonCustom detailsButton;
    /**
     * Assigned in initViews after the date layout's click handler; it is read only when that
     * handler runs, so this order works.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    //endregion

    //region Components
    PieChart pieChart;
    /**
     * Created once per view and shown or dismissed by the progress callbacks.
     */
    DialogLoading loadingDialog;
    ImageView selectImage;
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date selection screen sets these arguments; without them, as when that screen's back
        // button opens this fragment, both dates keep "0".
        Bundle b = getArguments();
        if (b != null) {
            startDate = b.getString("startDate", "0");
            endDate = b.getString("endDate", "0");
        }

    }

    //region OnCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_main_report, container, false);
        // Views are bound first because the request's callbacks use the loading dialog and the
        // value views.
        initViews();

        Log.e("Constraints", "onCreateView:start " + startDate);
        Log.e("Constraints", "onCreateView:end " + endDate);
        // The request is sent on every view creation, including a return to this fragment through
        // the back stack.
        sendReportRequest(startDate, endDate);
        return rootView;
    }

    //endregion

    //region SendReportRequest
    private void sendReportRequest(String startDate, String endDate) {
        Log.e("Constraints", "SendReportRequest: ");
        HashMap<String, String> hashMap = new HashMap<>();
        // The literal string "null" is passed as the fallback value for the token.
        hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        hashMap.put("start_date", startDate);
        hashMap.put("end_date", endDate);
        // Results come back through this fragment's ListenerReport methods.
        webServiceRequest = new WebServiceRequestReport(hashMap, this);
    }
    //endregion

    //region InitViews
    private void initViews() {
        loadingDialog = new DialogLoading();
        selectImage = rootView.findViewById(R.id.img_frReportSelectImage);
        dateLayout = rootView.findViewById(R.id.cons_frReportDate);
        presentValue = rootView.findViewById(R.id.tv_frReportPresentValue);
        absentValue = rootView.findViewById(R.id.tv_frReportAbsentValue);
        leaveValue = rootView.findViewById(R.id.tv_frReportLeaveValue);
        detailsButton = rootView.findViewById(R.id.btn_frReportDetails);
        pieChart = rootView.findViewById(R.id.chart_frReportUserMountChart);


        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's Persian date; its result reaches only the logging
                // listener below and does not change startDate or endDate.
                PersianCalendar now = new PersianCalendar();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        dateSetListener, now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());
                dpd.show(getActivity().getFragmentManager(), "datePickerDialog");
            }
        });
        dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            Log.e("TAG", "onDateSet:year  " + year);
            Log.e("TAG", "onDateSet:monthOfYear  " + monthOfYear);
            Log.e("TAG", "onDateSet:dayOfMonth  " + dayOfMonth);
        };
        detailsButton.setOnClickListener(view -> {
            openMonthlyReport(view);
        });
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this fragment in the main content frame with the date selection screen
                // and keeps this one on the back stack.
                FrSelectReportDate frSelectReportDate = new FrSelectReportDate();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_main_content, frSelectReportDate);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }
    //endregion

    //region OpenMonthlyReport
    private void openMonthlyReport(View view) {
        // Passes the current range, "0" values included, to the monthly report activity.
        Intent i = new Intent(getActivity(), AcMonthlyReport.class);
        i.putExtra("startDate", startDate);
        i.putExtra("endDate", endDate);
        startActivity(i);
    }
    //endregion

    //region onAttach
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iran_sans.ttf");

    }
    //endregion

    //region SuccessResponse
    @Override
    public void SuccessResponse(ResponseReport responseReport) {
        // Each count goes through toString and parseFloat, so a non-numeric value throws
        // NumberFormatException. For presence 12 the label shows "12" and the chart gets 12.0f.
        // Mission has no value in the response, so its slice is given 0.
        String present = responseReport.getData().getPresence().toString();
        String leave = responseReport.getData().getLeave().toString();
        String absent = responseReport.getData().getAbsent().toString();

        float presentF = Float.parseFloat(present);
        float leaveF = Float.parseFloat(leave);
        float absentF = Float.parseFloat(absent);

        presentValue.setText(present);
        leaveValue.setText(leave);
        absentValue.setText(absent);

        //region Make Chart
        setupPieChart(presentF, leaveF, absentF, 0);
        //endregion
    }

    //endregion

    //region SetupPieChart
    private void setupPieChart(float present, float leave, float absent, float mission) {
        // Percent mode makes each slice show its share of the total: counts 12, 3, 5 and 0 become
        // 60%, 15%, 25% and 0%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleRadius(61f);

        pieChart.setEntryLabelTypeface(typeface);

        pieChart.setDrawEntryLabels(false);


        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Entries follow the order present, leave, absent, mission, which decides the colour each
        // one gets below.
        yValues.add(new PieEntry(present, "حضور"));
        yValues.add(new PieEntry(leave, "مرخصی"));
        yValues.add(new PieEntry(absent, "غیبت"));
        yValues.add(new PieEntry(mission, "ماموریت"));


        pieChart.animateY(3000, Easing.EaseInOutCubic);

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        // Colours apply to entries in order: green for present, blue for leave, red for absent and
        // yellow for mission. Setting them after PieData is built still takes effect, because
        // PieData holds this same data set.
        int[] MY_COLORS = {Color.rgb(0, 200, 0), Color.rgb(0, 0, 200), Color.rgb(200, 0, 0), Color.rgb(200, 200, 0)};
        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : MY_COLORS) colors.add(c);


        dataSet.setColors(colors);

        pieChart.setData(data);
    }
    //endregion

    //region ErrorCodeResponse
    @Override
    public void ErrorCodeResponse(int errorCode, String message) {
        // Only the server message is toasted and the error code is not shown; requireNonNull
        // throws if the fragment is no longer attached.
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region OnFailure
    @Override
    public void onFailure(String message) {
        // Transport and reply failures use the same toast path.
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region InProgress
    @Override
    public void InProgress() {
        assert getFragmentManager() != null;
        loadingDialog.show(getFragmentManager(), "aclogin_loading");
    }
    //endregion

    //region OutProgress
    @Override
    public void OutProgress() {
        // Dismisses the single instance created in initViews, the same one InProgress shows.
        loadingDialog.dismiss();
    }
    //endregion
}
