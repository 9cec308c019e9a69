/*
 * Lets the user pick a start and an end date with Persian date pickers, then opens the report
 * screen for that range. Each picker callback stores its date in two forms: a slash-separated
 * display string, which is shown and passed on, and a padded numeric code used only for ordering.
 * Search needs both dates and rejects a start later than the end with a toast. Otherwise it
 * replaces this fragment with a new FrMainReport that carries the display strings as arguments.
 */
package com.example.tirafausertest.Main.Report;

import android.os.Bundle;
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
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import es.dmoral.toasty.Toasty;

import java.util.Locale;
import java.util.Objects;

public class FrSelectReportDate extends Fragment {


    //region View
    View view;
    ImageView backButton;
    ConstraintLayout startDateLayout, endDateLayout;
    TextViewCustom startDateText, endDateText;
    DatePickerDialog.OnDateSetListener startDateListener, endDateListener;
    /**
     * Empty display strings mean a date is not picked yet. The codes stay null until their picker
     * returns, and search checks the strings before it parses the codes.
     */
    String startDate = "", endDate = "",startDateCode,endDateCode;
    ButtonCustom searchButton;
    //endregion

    //region OnCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_select_report_date, container, false);
        initViews();
        return view;
    }
    //endregion

    //region InitViews
    private void initViews() {
        backButton = view.findViewById(R.id.img_frSelectDateBack);
        startDateLayout = view.findViewById(R.id.cons_frSelectDateStartDate);
        endDateLayout = view.findViewById(R.id.cons_frSelectDateEndDate);
        startDateText = view.findViewById(R.id.tv_frSelectDateStartDateText);
        endDateText = view.findViewById(R.id.tv_frSelectDateEndDateText);
        searchButton = view.findViewById(R.id.btn_frSelectDateSearch);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dates must be picked; equal dates pass, because only a strictly later start
                // is rejected.
                if (!startDate.equals("") && !endDate.equals("")) {
                    // Example: start 1399/1/5 gives 13990105 and end 1398/12/20 gives 13981220, so
                    // the start is later and the error toast is shown. Eight digits stay within
                    // int range.
                    if (Integer.parseInt(startDateCode) > Integer.parseInt(endDateCode)) {
                        Toasty.error(Objects.requireNonNull(getContext()), R.string.tost_frselectdate_start_end, Toast.LENGTH_SHORT).show();
                    } else {
                        FrMainReport frMainReport = new FrMainReport();
                        Bundle bundle = new Bundle();
                        // FrMainReport sends these unpadded display strings, such as 1399/1/5, to
                        // the server and forwards them to the monthly report.
                        bundle.putString("startDate", startDate);
                        bundle.putString("endDate", endDate);
                        frMainReport.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.frame_main_content, frMainReport);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                } else {
                    Toasty.error(Objects.requireNonNull(getContext()), R.string.tost_frselectdate_date_set, Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(view -> onBackClicked(view));
        startDateLayout.setOnClickListener(view -> showStartDatePicker(view));
        // The listener fields are read only when a layout is clicked, so assigning them after the
        // click handlers is enough.
        startDateListener = (view, year, monthOfYear, dayOfMonth) -> onStartDateSet(view, year, monthOfYear, dayOfMonth);
        endDateLayout.setOnClickListener(view -> showEndDatePicker(view));
        endDateListener = (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view, year, monthOfYear, dayOfMonth);


    }
    //endregion

    //region OnBackClicked
    private void onBackClicked(View view) {
        // Opens a report with no arguments, so its dates fall back to "0", and it adds another
        // back stack entry instead of popping one.
        FrMainReport frMainReport = new FrMainReport();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_main_content, frMainReport);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    //endregion

    //region showStartDatePicker
    private void showStartDatePicker(View view) {
        // Each picker opens on today's Persian date, whatever was picked earlier.
        PersianCalendar now = new PersianCalendar();
        DatePickerDialog dpd = DatePickerDialog
                .newInstance(startDateListener, now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());
        // The picker is shown through the activity's framework fragment manager, not the support
        // one used for fragment swaps.
        dpd.show(getActivity().getFragmentManager(), "datePickerDialog");
    }
    //endregion

    //region OnStartDateSet
    private void onStartDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "Start onDateSet:year  " + year);
        Log.e("TAG", "Start onDateSet:monthOfYear  " + monthOfYear);
        Log.e("TAG", "Start onDateSet:dayOfMonth  " + dayOfMonth);
        // monthOfYear is stored plus one, so picker values 0 to 11 show as months 1 to 12; day and
        // month are not padded here.
        startDate = year + "/" + (monthOfYear +1) + "/" + dayOfMonth;
        // zero-padded yyyyMMdd so that numeric comparison follows date order
        startDateCode = String.format(Locale.US, "%d%02d%02d", year, monthOfYear + 1, dayOfMonth);
        startDateText.setText(startDate);
    }
    //endregion

    //region ShowEndDatePicker
    private void showEndDatePicker(View view) {
        PersianCalendar now = new PersianCalendar();
        DatePickerDialog dpd = DatePickerDialog
                .newInstance(endDateListener, now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());
        dpd.show(getActivity().getFragmentManager(), "datePickerDialog");
    }
    //endregion

    //region OnEndDateSet
    private void onEndDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "End onDateSet:year  " + year);
        Log.e("TAG", "End onDateSet:monthOfYear  " + monthOfYear);
        Log.e("TAG", "End onDateSet:dayOfMonth  " + dayOfMonth);
        // Mirrors onStartDateSet for the end of the range.
        endDate = year + "/" + (monthOfYear +1)+ "/" + dayOfMonth;
        // zero-padded yyyyMMdd so that numeric comparison follows date order
        endDateCode = String.format(Locale.US, "%d%02d%02d", year, monthOfYear + 1, dayOfMonth);

        // Only the label and the fields change here; nothing is checked until search.
        endDateText.setText(endDate);

    }
    //endregion

}
