/*
 * Lists leave records in a RecyclerView and lets the user go back or open AcAddLeave to add a new
 * one. The records are requested through WebServiceRequestLeaveManager with the saved token, and
 * this activity is passed in as its listener. The progress callbacks show and dismiss one loading
 * dialog. The success callback builds a LeavesListAdapter over the returned leaves and attaches
 * it. The error and failure callbacks show the message in a toast. The request object is built in
 * both onCreate and onResume, so returning from AcAddLeave builds it again.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.Model.ListenerLeaveManager;
import com.example.tirafausertest.Main.Profile.LeaveManager.Model.ResponseLeaveManager;
import com.example.tirafausertest.Main.Profile.LeaveManager.Model.WebServiceRequestLeaveManager;
import com.example.tirafausertest.R;
import com.github.clans.fab.FloatingActionMenu;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcLeaveManager extends AppCompatActivity implements ListenerLeaveManager {

    ImageView backButton;
    RecyclerView leaveList;
    FloatingActionMenu addLeaveMenu;
    WebServiceRequestLeaveManager leaveRequest;
    /**
     * Created in initViews before any request object exists, so the progress callbacks always find
     * it non-null.
     */
    DialogLoadingCustom loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_leave_manager);

        // Must run before the request is built, because the callbacks use loadingDialog and
        // leaveList, which are assigned here.
        initViews();

        HashMap<String, String> hashMap = new HashMap<>();
        // If no token is stored, the literal string "null" is sent as the token value.
        hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        leaveRequest = new WebServiceRequestLeaveManager(hashMap, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", G.sharedPreferenceManager.get("token", "null"));
        // Runs every time the screen comes back to the foreground, for example after AcAddLeave
        // finishes, so a fresh request object with the current token replaces the previous one in
        // leaveRequest.
        leaveRequest = new WebServiceRequestLeaveManager(hashMap, this);
    }

    private void initViews() {
        loadingDialog = new DialogLoadingCustom(this);
        backButton = findViewById(R.id.img_leave_manager_back);
        leaveList = findViewById(R.id.rcv_leaveManagerList);

        backButton.setOnClickListener(this::onBackClick);

        addLeaveMenu = findViewById(R.id.float_leaveManagerAddLeave);
        // The listener is on the floating menu's main button, not on a menu item, so one tap opens
        // AcAddLeave directly.
        addLeaveMenu.setOnMenuButtonClickListener(this::onAddLeaveClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddLeaveClick(View view) {
        startActivity(new Intent(this, AcAddLeave.class));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void SuccessResponseLeaveManager(ResponseLeaveManager responseLeaveManager) {
        // Each success builds a new adapter, layout manager and animator and replaces the previous
        // ones rather than updating them in place. getData().getLeaves() must be non-null, because
        // the adapter calls size() on it.
        LeavesListAdapter adapter = new LeavesListAdapter(this, responseLeaveManager.getData().getLeaves());
        LinearLayoutManager leaveLayoutManager = new LinearLayoutManager(getApplicationContext());
        leaveList.setLayoutManager(leaveLayoutManager);
        leaveList.setItemAnimator(new DefaultItemAnimator());
        leaveList.setAdapter(adapter);
    }

    @Override
    public void ErrorCodeResponseLeaveManager(int error_code, String message) {
        Log.e("TAG", "ErrorCodeResponseChangePass: ");
        // Only the message is shown to the user; error_code is not used.
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureLeaveManager(String message) {
        Log.e("TAG", "onFailureChangePass: ");
        Toasty.error(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressLeaveManager() {
        loadingDialog.Show();
    }

    @Override
    public void OutProgressLeaveManager() {
        Log.e("TAG", "OutProgressChangePass: ");
        // Pairs with InProgressLeaveManager, which shows the same dialog instance.
        loadingDialog.Dismiss();
    }
}
