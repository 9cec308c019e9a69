/*
 * Screen that shows one leave request and lets the user edit or cancel it. onCreate builds the
 * views, reads the leave id from the launching intent and starts the detail request. This activity
 * is the listener for that request: it fills six text fields on success and shows a loading dialog
 * while the request runs. Edit opens AcEditLeave with the id from the loaded reply, so it waits
 * for that reply. Cancel asks for confirmation, then sends a cancel request with the intent's id
 * and closes the screen when the server accepts it.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.AcEditLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel.ListenerCancelLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel.ResponseCancelLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel.WebServiceRequestCancelLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.ListenerLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.ResponseLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.WebServiceRequestLeaveShow;
import com.example.tirafausertest.R;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcLeaveShow extends AppCompatActivity implements ListenerLeaveShow {

    TextViewCustom tvStatus, tvStartTime, tvEndTime, tvReason, tvDesc, tvNote;
    ImageView imgBack;
    ButtonCustom btnEdit, btnCancel;
    /**
     * Null until SuccessResponseLeaveShow stores the reply, and openEditLeave checks it so that
     * edit does nothing before the details load.
     */
    ResponseLeaveShow responseLeaveShow;
    /**
     * Stays 0 when the intent has no leaveID extra, and the detail and cancel requests then send
     * id 0.
     */
    int leaveID = 0;

    WebServiceRequestLeaveShow webServiceLeaveShow;
    WebServiceRequestCancelLeave webServiceRequestCancelLeave;
    /**
     * Created in initViews and shared by the detail and cancel requests for their progress
     * callbacks.
     */
    DialogLoadingCustom dialogLoading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_leave_show);
        // Runs before the request below is created, so dialogLoading and the text views exist when
        // progress and result callbacks arrive.
        initViews();

        if (getIntent().hasExtra("leaveID")) {
            leaveID = getIntent().getIntExtra("leaveID", 0);
        }

        HashMap<String, String> mapLeaveShow = new HashMap<>();
        // If the stored value is absent and get returns its default, the token is sent as the text
        // null rather than left out.
        mapLeaveShow.put("token", G.sharedPreferenceManager.get("token", "null"));
        mapLeaveShow.put("id", String.valueOf(leaveID));

        // The request starts inside this constructor, and the field only keeps the object.
        webServiceLeaveShow = new WebServiceRequestLeaveShow(mapLeaveShow, AcLeaveShow.this);

    }

    private void initViews() {
        dialogLoading = new DialogLoadingCustom(this);
        tvStatus = findViewById(R.id.tv_leaveShowStatusValue);
        tvStartTime = findViewById(R.id.tv_leaveShowStartDateValue);
        tvEndTime = findViewById(R.id.tv_leaveShowEndDateValue);
        tvReason = findViewById(R.id.tv_leaveShowReasonValue);
        tvDesc = findViewById(R.id.tv_leaveShowDecValue);
        tvNote = findViewById(R.id.tv_leaveShowNoteValue);
        imgBack = findViewById(R.id.img_leaveShowBack);
        imgBack.setOnClickListener(this::closeScreen);
        btnEdit = findViewById(R.id.btn_leaveShowEdit);
        btnEdit.setOnClickListener(this::openEditLeave);
        btnCancel = findViewById(R.id.btn_leaveShowCancel);
        btnCancel.setOnClickListener(this::showCancelDialog);
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * This screen stays open underneath AcEditLeave, and its fields are filled only from the reply
     * requested in onCreate.
     */
    private void openEditLeave(View view) {
        if (responseLeaveShow != null) {
            Intent editLeaveIntent = new Intent(this, AcEditLeave.class);
            // Takes the id from the loaded reply rather than from the leaveID field.
            editLeaveIntent.putExtra("leaveID", responseLeaveShow.getData().getLeave().getId());
            startActivity(editLeaveIntent);
        }
    }

    private void showCancelDialog(View view) {
        // Only the positive button sends a request, because the negative button is given no
        // listener.
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.dialog_warning)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(R.drawable.ic_warning)
                .setTitle("لغو مرخصی")
                .setMessage("مطمن هستین که می خواهید مرخصی را لغو کنید؟")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View positiveView) {

                        HashMap<String, String> mapCancel = new HashMap<>();
                        mapCancel.put("token", G.sharedPreferenceManager.get("token", "null"));
                        // Uses leaveID from the intent, so cancelling does not depend on the
                        // details having loaded.
                        mapCancel.put("id", String.valueOf(leaveID));
                        mapCancel.put("status", "0");
                        // A new anonymous listener is made for each confirmation, and it reports
                        // through this activity's toasts and loading dialog.
                        webServiceRequestCancelLeave = new WebServiceRequestCancelLeave(mapCancel, new ListenerCancelLeave() {
                            @Override
                            public void SuccessResponseCancelLeave(ResponseCancelLeave model) {
                                Toasty.success(AcLeaveShow.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                                // Closing on success returns to the previous screen. On an error
                                // code or a failure the screen stays open, so the user can try
                                // again.
                                finish();
                            }

                            @Override
                            public void ErrorCodeResponseCancelLeave(int ErrorCode, String message) {
                                Log.e("TAG", "ErrorCodeResponseChangePass: ");
                                // The error code is ignored, and only the server's message is
                                // shown.
                                Toasty.error(AcLeaveShow.this, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailureCancelLeave(String message) {
                                Log.e("TAG", "onFailureChangePass: ");
                                Toasty.error(AcLeaveShow.this, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void InProgressCancelLeave() {
                                dialogLoading.Show();
                            }

                            @Override
                            public void OutProgressCancelLeave() {
                                Log.e("TAG", "OutProgressChangePass: ");
                                dialogLoading.Dismiss();
                            }
                        });

                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through ViewPump's inflation hooks.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void SuccessResponseLeaveShow(ResponseLeaveShow modelLeaveShow) {
        // Stored first so the edit button works once the details are shown.
        responseLeaveShow = modelLeaveShow;
        Log.e("TAG", "SuccessResponseLeaveShow: " + modelLeaveShow.getData().getLeave().getReasons());
        // Status name, start and end time, reasons, description and notes are shown exactly as the
        // server sends them, with no formatting.
        tvStatus.setText(modelLeaveShow.getData().getLeave().getStatusName());
        tvStartTime.setText(modelLeaveShow.getData().getLeave().getStartTime());
        tvEndTime.setText(modelLeaveShow.getData().getLeave().getEndTime());
        tvReason.setText(modelLeaveShow.getData().getLeave().getReasons());
        tvDesc.setText(modelLeaveShow.getData().getLeave().getDescription());
        tvNote.setText(modelLeaveShow.getData().getLeave().getNotes());
    }

    @Override
    public void ErrorCodeResponseLeaveShow(int ErrorCode, String message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        // The code is ignored, the message appears as an error toast, and the screen stays open
        // with its fields unfilled.
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureLeaveShow(String message) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressLeaveShow() {
        // Called by the detail request; the cancel request's listener shows the same dialog.
        dialogLoading.Show();
    }

    @Override
    public void OutProgressLeaveShow() {
        Log.e("TAG", "OutProgressChangePass: ");
        dialogLoading.Dismiss();
    }
}
