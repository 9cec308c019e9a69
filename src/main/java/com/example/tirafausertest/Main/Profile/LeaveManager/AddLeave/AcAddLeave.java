/*
 * Collects a leave request made of a start date, an end date, a reason and a description, then
 * submits it. onCreate requests the list of reasons, and the reason picker can only open once
 * SuccessResponseReasonsList has stored them. The Persian date pickers fill two values for each
 * date: a display string, and a zero-padded numeric key used only for the order check. onSaveClick
 * checks that both dates are set, that the start is not after the end, and that a reason was
 * chosen. It then builds a WebServiceAddLeave with the token and the form fields. Both web calls
 * share one loading dialog, and a successful add clears the form.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.Component.EditTextCustom;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model.ListenerAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model.ResponseAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model.WebServiceAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ListenerReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.Reason;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ResponseReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.WebServiceRequestReasons;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class AcAddLeave extends AppCompatActivity implements ListenerAddLeave, ListenerReasons {

    ImageView backButton;
    ConstraintLayout startDateLayout, endDateLayout, reasonLayout;
    EditTextCustom descriptionEdit;
    TextViewCustom startDateText, endDateText, reasonText;
    ButtonCustom saveButton;
    String logTag;
    /**
     * An empty string means "not chosen yet". onSaveClick tests for "" and SuccessResponseAddLeave
     * resets all three to "".
     */
    String startDate = "", endDate = "", reasonId = "";
    WebServiceAddLeave addLeaveRequest;
    WebServiceRequestReasons reasonsRequest;
    /**
     * Stays null until the reasons response arrives, and onReasonClick guards against that.
     */
    ArrayList<Reason> reasons;
    DialogLoadingCustom loadingDialog;
    DatePickerDialog.OnDateSetListener startDateListener;
    DatePickerDialog.OnDateSetListener endDateListener;
    /**
     * Each key is assigned only together with its display date, so once startDate or endDate is
     * non-empty, the matching key is non-null.
     */
    String startDateKey, endDateKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_leave);
        logTag = getLocalClassName();

        initViews();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        // The reasons are fetched once per onCreate, with this activity as listener for the reason
        // callbacks.
        reasonsRequest = new WebServiceRequestReasons(hashMap, this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {
        loadingDialog = new DialogLoadingCustom(this);
        startDateLayout = findViewById(R.id.cons_addLeaveStartDate);
        endDateLayout = findViewById(R.id.cons_addLeaveEndDate);
        reasonLayout = findViewById(R.id.cons_addLeaveReason);

        descriptionEdit = findViewById(R.id.tv_addLeaveDescriptionValue);

        startDateText = findViewById(R.id.tv_addLeaveStartDateValue);
        endDateText = findViewById(R.id.tv_addLeaveEndDateValue);
        reasonText = findViewById(R.id.tv_addLeaveReasonValue);

        saveButton = findViewById(R.id.btn_AddLeaveSave);

        backButton = findViewById(R.id.img_addLeaveBack);
        backButton.setOnClickListener(this::onBackClick);

        reasonLayout.setOnClickListener(this::onReasonClick);
        startDateLayout.setOnClickListener(this::showStartDatePicker);
        endDateLayout.setOnClickListener(this::showEndDatePicker);

        // Kept in fields so the new picker built on every tap reports to the same handler.
        startDateListener = this::onStartDateSet;
        endDateListener = this::onEndDateSet;

        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onReasonClick(View view) {
        // Covers both the case where the response has not arrived yet (null) and an empty list;
        // either way a toast appears instead of the dialog.
        if (reasons != null && !reasons.isEmpty()) {

            ReasonDialogAdapter dialogAdapter = new ReasonDialogAdapter(this, reasons);

            // The dialog renders the reasons through ReasonDialogAdapter and passes the tapped
            // index and Reason to onReasonSelected.
            new LovelyChoiceDialog(this)
                    .setTopTitle("\u062f\u0644\u0627\u06cc\u0644")
                    .setTopColorRes(R.color.dialog_info)
                    .setMessage("\u0644\u0637\u0641\u0627 \u062f\u0644\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f")

                    .setItems(dialogAdapter, this::onReasonSelected)
                    .show();

        } else {
            Toasty.error(this, "\u0644\u06cc\u0633\u062a \u062f\u0644\u0627\u06cc\u0644 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f!", Toast.LENGTH_SHORT).show();
        }
    }

    private void onReasonSelected(int index, Reason reason) {
        // The name is only displayed; the id is what onSaveClick sends under "reasons". The colour
        // change replaces the hint styling.
        reasonText.setText(reason.getName());
        reasonText.setTextColor(getResources().getColor(R.color.grayDark));
        reasonId = reason.getId();
        Log.e(logTag, "onItemSelected: PresenceShifts Name => " + reason.getName());
        Log.e(logTag, "onItemSelected: PresenceShifts ID => " + reason.getId());
    }

    private void showStartDatePicker(View view) {
        // A new PersianCalendar on each tap opens the picker at today's Persian date, not at the
        // date chosen earlier.
        PersianCalendar persianCalendar = new PersianCalendar();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                startDateListener,
                persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay()
        );

        datePickerDialog.show(getFragmentManager(), "start_datePickerDialog");
    }

    private void showEndDatePicker(View view) {
        PersianCalendar persianCalendar = new PersianCalendar();

        DatePickerDialog endDatePickerDialog = DatePickerDialog.newInstance(
                endDateListener,
                persianCalendar.getPersianYear(),
                persianCalendar.getPersianMonth(),
                persianCalendar.getPersianDay()
        );

        endDatePickerDialog.show(getFragmentManager(), "end_datePickerDialog");
    }

    private void onStartDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "Start onDateSet:year " + " " + year);
        Log.e("TAG", "Start onDateSet:monthOfYear " + " " + monthOfYear);
        Log.e("TAG", "Start onDateSet:dayOfMonth " + " " + dayOfMonth);
        // monthOfYear arrives zero-based, as the +1 shows, and the display text is not padded. For
        // example, month index 8 and day 3 give display text ending "/9/3" and a key ending
        // "0903".
        startDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        // zero-padded key so that dates compare correctly as numbers
        startDateKey = String.format(Locale.US, "%d%02d%02d", year, monthOfYear + 1, dayOfMonth);
        startDateText.setText(startDate);
        startDateText.setTextColor(getResources().getColor(R.color.grayDark));
    }

    private void onEndDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "End onDateSet:year " + " " + year);
        Log.e("TAG", "End onDateSet:monthOfYear " + " " + monthOfYear);
        Log.e("TAG", "End onDateSet:dayOfMonth " + " " + dayOfMonth);
        // Same scheme as onStartDateSet; only the key from here is compared against startDateKey.
        endDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        endDateKey = String.format(Locale.US, "%d%02d%02d", year, monthOfYear + 1, dayOfMonth);
        endDateText.setText(endDate);
        endDateText.setTextColor(getResources().getColor(R.color.grayDark));
    }

    private void onSaveClick(View view) {
        // Dates are checked first, so by the time parseInt runs, both keys are non-null. The
        // reason check comes last.
        if (startDate.equals("") || endDate.equals("")) {
            Toasty.error(this, R.string.tost_frselectdate_date_set, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(startDateKey) > Integer.parseInt(endDateKey)) {
            Toasty.error(this, R.string.tost_frselectdate_start_end, Toast.LENGTH_SHORT).show();
        } else if (reasonId.equals("")) {
            Toasty.error(this, R.string.tost_add_leave_not_reason, Toast.LENGTH_SHORT).show();
        } else {
            Log.e(logTag, "initComponent:ADD LEAVE => startdate " + startDate);
            Log.e(logTag, "initComponent:ADD LEAVE => endDate " + endDate);
            Log.e(logTag, "initComponent:ADD LEAVE => reason " + reasonId);
            // May be empty; no check is made on the description.
            String edt_describtion = descriptionEdit.getText().toString();
            Log.e(logTag, "initComponent:ADD LEAVE => edt_describtion " + edt_describtion);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
            // The server receives the unpadded display strings, not the comparison keys.
            hashMap.put("start_date", startDate);
            hashMap.put("end_date", endDate);
            hashMap.put("reasons", reasonId);
            hashMap.put("description", edt_describtion);

            // Kept in a field, with this activity as listener for the add-leave callbacks.
            addLeaveRequest = new WebServiceAddLeave(hashMap, this);
        }
    }

    @Override
    public void SuccessResponseReasonsList(ResponseReasons reason) {
        // Stored as a new ArrayList built from the response list, and used by onReasonClick from
        // then on.
        reasons = new ArrayList<>(reason.getData().getReasons());
    }

    @Override
    public void ErrorCodeResponseReasonsList(int error_code, String message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureReasonsList(String message) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressReasonsList() {
        // Shares loadingDialog with the add-leave callbacks.
        loadingDialog.Show();
    }

    @Override
    public void OutProgressReasonsList() {
        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }

    @Override
    public void SuccessResponseAddLeave(ResponseAddLeave addLeave) {
        // The message comes from the server response.
        Toasty.success(this, addLeave.getMessage(), Toast.LENGTH_SHORT).show();
        // The form is reset after a successful submit, so saving again needs new choices.
        startDate = endDate = reasonId = "";
        // startDateKey and endDateKey keep their old values, but they are not read again until
        // both dates are picked anew, because the empty-date check comes first.
        startDateText.setText(getResources().getString(R.string.tv_add_leave_date_nosetdate));
        endDateText.setText(getResources().getString(R.string.tv_add_leave_date_nosetdate));
        reasonText.setText(getResources().getString(R.string.tv_add_leave_reason_hint));
        // requireNonNull throws if getText() returns null instead of silently skipping the clear.
        Objects.requireNonNull(descriptionEdit.getText()).clear();
    }

    @Override
    public void ErrorCodeResponseAddLeave(int error_code, String message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureAddLeave(String message) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressAddLeave() {
        loadingDialog.Show();
    }

    @Override
    public void OutProgressAddLeave() {
        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }
}
