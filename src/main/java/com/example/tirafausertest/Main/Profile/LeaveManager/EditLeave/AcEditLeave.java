/*
 * Screen for editing an existing leave, identified by the leaveID intent extra. On creation it
 * starts a leave-details request and a reasons-list request. The details reply prefills the form,
 * and the reasons reply fills the list behind the reason choice dialog. The user picks start and
 * end Jalali dates and a reason, and the save handler checks them before sending an edit request
 * with the token, the fields and the leave id. All three requests report through the listener
 * callbacks below and share one loading dialog, and a successful edit clears the form.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave;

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
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.Reason;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ResponseReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model.ListenerEditLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model.ResponseEditLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model.WebServiceEditLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.ModelReasons.ListenerReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.ModelReasons.WebServiceRequestReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.ListenerLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.ResponseLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.WebServiceRequestLeaveShow;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AcEditLeave extends AppCompatActivity implements
        ListenerEditLeave, ListenerReasons, ListenerLeaveShow {

    //component
    ImageView backButton;
    ConstraintLayout startDateLayout, endDateLayout, reasonLayout;
    EditTextCustom descriptionEdit;
    TextViewCustom startDateText, endDateText, reasonText;
    /**
     * Set in initViews and passed to the date pickers, which call them back when the user chooses
     * a date.
     */
    DatePickerDialog.OnDateSetListener startDateListener, endDateListener;
    ButtonCustom saveButton;

    /**
     * Chosen dates as year/month/day strings without zero padding; an empty string means no date
     * is chosen yet, and saving is refused.
     */
    String startDate = "", endDate = "";

    //tools
    WebServiceRequestReasons reasonsRequest;
    WebServiceEditLeave editLeaveRequest;
    DialogLoadingCustom loadingDialog;
    /**
     * Filled only by a successful reasons reply; while it is null or empty, the reason dialog
     * shows an error toast instead.
     */
    ArrayList<Reason> reasons;
    /**
     * Id of the chosen reason, sent as the reasons field; an empty string means none is chosen and
     * saving is refused.
     */
    String reasonId = "";
    String logTag;
    /**
     * Leave being edited; it stays 0 when the activity starts without the leaveID extra, and that
     * 0 is still sent with both requests.
     */
    int leaveId = 0;
    WebServiceRequestLeaveShow leaveShowRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_leave);

        //instantiation
        logTag = getLocalClassName();
        // Views, listeners and the loading dialog are set up before any request starts, because
        // the request callbacks use them.
        initViews();

        //get intent variable
        if (getIntent().hasExtra("leaveID"))
            leaveId = getIntent().getIntExtra("leaveID", 0);

        //leave show request
        HashMap<String, String> leaveShowMap = new HashMap<>();
        // If no token is stored, the literal text null is sent.
        leaveShowMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        leaveShowMap.put("id", String.valueOf(leaveId));
        // Its success callback fills startDate, endDate, reasonId and the description from the
        // stored leave.
        leaveShowRequest = new WebServiceRequestLeaveShow(leaveShowMap, this);

        //request reasons list
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        // The reasons arrive asynchronously, so the reason dialog offers choices only after this
        // request succeeds.
        reasonsRequest = new WebServiceRequestReasons(hashMap, this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initViews() {

        loadingDialog = new DialogLoadingCustom(this);
        startDateLayout = findViewById(R.id.cons_EditLeaveStartDate);
        endDateLayout = findViewById(R.id.cons_EditLeaveEndDate);
        reasonLayout = findViewById(R.id.cons_EditLeaveReason);
        descriptionEdit = findViewById(R.id.tv_EditLeaveDescriptionValue);
        startDateText = findViewById(R.id.tv_EditLeaveStartDateValue);
        endDateText = findViewById(R.id.tv_EditLeaveEndDateValue);
        reasonText = findViewById(R.id.tv_EditLeaveReasonValue);
        saveButton = findViewById(R.id.btn_EditLeaveSave);
        backButton = findViewById(R.id.img_EditLeaveBack);

        //component events
        backButton.setOnClickListener(this::onBackClicked);
        reasonLayout.setOnClickListener(this::showReasonDialog);
        startDateLayout.setOnClickListener(this::showStartDatePicker);
        endDateLayout.setOnClickListener(this::showEndDatePicker);
        // The pickers receive these listeners only when they are opened, so they are assigned
        // here, before any click can happen.
        startDateListener = this::onStartDateSet;
        endDateListener = this::onEndDateSet;
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showReasonDialog(View view) {
        if (reasons != null && !reasons.isEmpty()) {
            // The dialog lists the same Reason objects, so the chosen item hands its id straight
            // to onReasonSelected.
            ReasonDialogAdapter adapter = new ReasonDialogAdapter(this, reasons);
            new LovelyChoiceDialog(this)
                    .setTopTitle("دلایل")
                    .setTopColorRes(R.color.dialog_info)
                    .setMessage("لطفا دلیل خود را انتخاب کنید")
                    .setItems(adapter, (position, reason) -> onReasonSelected(position, reason))
                    .show();
        } else {
            //error
            Toasty.error(this, "لیست دلایل خالی می باشد!", Toast.LENGTH_SHORT).show();
        }
    }

    private void onReasonSelected(int position, Reason reason) {
        reasonText.setText(reason.getName());
        reasonText.setTextColor(getResources().getColor(R.color.grayDark));
        // Only the id is kept for saving; the name is only displayed.
        reasonId = reason.getId();
        Log.e(logTag, "onItemSelected: PresenceShifts Name => " + reason.getName());
        Log.e(logTag, "onItemSelected: PresenceShifts ID => " + reason.getId());
    }

    private void showStartDatePicker(View view) {
        // The picker always opens on today's Persian date, not on a date already chosen or loaded.
        PersianCalendar now = new PersianCalendar();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this.startDateListener,
                now.getPersianYear(),
                now.getPersianMonth(),
                now.getPersianDay()
        );
        datePickerDialog.show(getFragmentManager(), "start_datePickerDialog");
    }

    private void showEndDatePicker(View view) {
        PersianCalendar now = new PersianCalendar();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this.endDateListener,
                now.getPersianYear(),
                now.getPersianMonth(),
                now.getPersianDay()
        );
        datePickerDialog.show(getFragmentManager(), "end_datePickerDialog");
    }

    /**
     * monthOfYear arrives zero-based, so one is added: year 1398, monthOfYear 0 and day 5 give
     * 1398/1/5, with no padding.
     */
    private void onStartDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "Start onDateSet:year  " + year);
        Log.e("TAG", "Start onDateSet:monthOfYear  " + (monthOfYear));
        Log.e("TAG", "Start onDateSet:dayOfMonth  " + dayOfMonth);
        //result if(int) => yyyy/mm/dd
        startDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        startDateText.setText(startDate);
        startDateText.setTextColor(getResources().getColor(R.color.grayDark));
    }

    /**
     * Builds endDate the same way as startDate, so dateKey can compare the two.
     */
    private void onEndDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("TAG", "End onDateSet:year  " + year);
        Log.e("TAG", "End onDateSet:monthOfYear  " + (monthOfYear));
        Log.e("TAG", "End onDateSet:dayOfMonth  " + dayOfMonth);
        //result if(int) => yyyy/mm/dd
        endDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        endDateText.setText(endDate);
        endDateText.setTextColor(getResources().getColor(R.color.grayDark));

    }

    private void onSaveClicked(View view) {

        try {
            // Checks run in order: both dates set, start not after end, then a reason chosen. The
            // edit request is sent only when all three pass, and each failure shows its own toast.
            if (!startDate.equals("") && !endDate.equals("")) {
                // Jalali dates compared as yyyyMMdd numbers, so a start equal to the end is accepted.
                if (dateKey(startDate) > dateKey(endDate)) {
                    Log.e(logTag, "Compare date => AFTER");
                    Toasty.error(this, R.string.tost_frselectdate_start_end, Toast.LENGTH_SHORT).show();
                } else if (reasonId.equals("")) {
                    Toasty.error(this, R.string.tost_add_leave_not_reason, Toast.LENGTH_SHORT).show();
                } else {
                    Log.e(logTag, "initComponent:ADD LEAVE => startdate " + startDate);
                    Log.e(logTag, "initComponent:ADD LEAVE => endDate " + endDate);
                    Log.e(logTag, "initComponent:ADD LEAVE => reason " + reasonId);
                    String edt_describtion = descriptionEdit.getText().toString();
                    Log.e(logTag, "initComponent:ADD LEAVE => edt_describtion " + edt_describtion);

                    HashMap<String, String> hashMap = new HashMap<>();
                    // The full form is sent, including values that were only loaded from the
                    // server and not changed.
                    hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
                    hashMap.put("start_date", startDate);
                    hashMap.put("end_date", endDate);
                    hashMap.put("reasons", reasonId);
                    hashMap.put("description", edt_describtion);
                    hashMap.put("id", String.valueOf(leaveId));
                    // The request starts inside its constructor, and the ListenerEditLeave
                    // callbacks below report the outcome.
                    editLeaveRequest = new WebServiceEditLeave(hashMap, this);
                }
            } else
                Toasty.error(this, R.string.tost_frselectdate_date_set, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // A date that does not split into three numeric parts, such as one loaded in another
            // format, throws in dateKey and is only logged here, so the user sees no message.
            Log.e(logTag, "initComponent:ParseException " + ex.getMessage());
        }
    }

    /**
     * Turns year/month/day into year*10000 + month*100 + day, so numeric order matches calendar
     * order: 1398/1/5 gives 13980105 and 1398/12/1 gives 13981201. A string with fewer than three
     * parts, or with a part that is not a number, throws.
     */
    private static int dateKey(String date) {
        String[] parts = date.split("/");
        return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
    }

    @Override
    public void SuccessResponseReasonsList(ResponseReasons _response) {
        // Copies the reply's list into a new ArrayList for the dialog; if data or its reasons list
        // is missing, the ArrayList constructor throws a NullPointerException here.
        reasons = new ArrayList<>(_response.getData().getReasons());
    }

    @Override
    public void ErrorCodeResponseReasonsList(int ErrorCode, String Message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        // An error only shows a toast; the reasons list keeps whatever it held before.
        Toasty.error(this, Message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureReasonsList(String errorMessage) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressReasonsList() {

        // One loading dialog serves all three requests.
        loadingDialog.Show();
    }

    @Override
    public void OutProgressReasonsList() {

        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }

    @Override
    public void SuccessResponseEditLeave(ResponseEditLeave _response) {
        Toasty.success(this, _response.getMessage(), Toast.LENGTH_SHORT).show();

        // The form is reset, so saving again needs new choices. leaveId keeps its value.
        startDate = endDate = reasonId = "";
        // The views go back to their placeholder texts to match the emptied fields.
        startDateText.setText(getResources().getString(R.string.tv_add_leave_date_nosetdate));
        endDateText.setText(getResources().getString(R.string.tv_add_leave_date_nosetdate));
        reasonText.setText(getResources().getString(R.string.tv_add_leave_reason_hint));
        Objects.requireNonNull(descriptionEdit.getText()).clear();

    }

    @Override
    public void ErrorCodeResponseEditLeave(int ErrorCode, String Message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        Toasty.error(this, Message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureEditLeave(String errorMessage) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressEditLeave() {

        loadingDialog.Show();
    }

    @Override
    public void OutProgressEditLeave() {

        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }

    @Override
    public void SuccessResponseLeaveShow(ResponseLeaveShow _response) {
        // The loaded values are stored as well as shown, so saving without changes sends them
        // again; the dates then have to be slash-separated year/month/day for dateKey to parse
        // them.
        startDate = _response.getData().getLeave().getStartDate();
        endDate = _response.getData().getLeave().getEndDate();
        reasonId = _response.getData().getLeave().getReasons();

        startDateText.setText(startDate);
        endDateText.setText(endDate);
        // The reason view shows the stored reason value itself, not a name looked up in reasons,
        // which may not have arrived yet.
        reasonText.setText(reasonId);
        descriptionEdit.setText(_response.getData().getLeave().getDescription());
    }

    @Override
    public void ErrorCodeResponseLeaveShow(int ErrorCode, String Message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        Toasty.error(this, Message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureLeaveShow(String errorMessage) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressLeaveShow() {
        loadingDialog.Show();
    }

    @Override
    public void OutProgressLeaveShow() {
        Log.e("TAG", "OutProgressChangePass: ");
        loadingDialog.Dismiss();
    }
}
