/*
 * Shows the user's missions in a list, and the activity itself serves as the ListenerMissionList.
 * On create it reads the stored token and builds a WebServiceRequestMissionList with itself as the
 * listener. The callbacks show and hide the loading dialog, fill the RecyclerView with a
 * MissionsListAdapter on success, or show an error toast with the given text. The back image
 * finishes the activity.
 */
package com.example.tirafausertest.Main.Profile.MissionManager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.Profile.MissionManager.Model.ListenerMissionList;
import com.example.tirafausertest.Main.Profile.MissionManager.Model.ResponseMissionList;
import com.example.tirafausertest.Main.Profile.MissionManager.Model.WebServiceRequestMissionList;
import com.example.tirafausertest.R;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcMissionManager extends AppCompatActivity implements ListenerMissionList {


    DialogLoadingCustom loadingDialog;
    RecyclerView missionList;
    ImageView backButton;

    WebServiceRequestMissionList missionRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mission_manager);

        // The loading dialog is created before the request object, because the progress callbacks
        // that show and hide it can be reached once the request is built.
        loadingDialog=new DialogLoadingCustom(AcMissionManager.this);
        missionList=findViewById(R.id.rcv_missionManagerList);
        backButton=findViewById(R.id.img_mission_manager_back);

        backButton.setOnClickListener(this::onBackClick);

        HashMap<String,String> getMissionListRequest=new HashMap<>();
        // If no token is stored, the fallback is the literal string "null", and that value is
        // still sent.
        getMissionListRequest.put("token",G.sharedPreferenceManager.get("token","null"));
        missionRequest=new WebServiceRequestMissionList(getMissionListRequest,AcMissionManager.this);

    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void SuccessResponseMissionList(ResponseMissionList response) {

        // A new adapter is built for each successful response, with this activity passed as its
        // context.
        MissionsListAdapter adapter=new MissionsListAdapter(AcMissionManager.this,response.getData().getMissions());
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());

        missionList.setLayoutManager(linearLayoutManager);
        missionList.setItemAnimator(new DefaultItemAnimator());
        missionList.setAdapter(adapter);

    }

    @Override
    public void ErrorCodeResponseMissionList(int ErrorCode, String message) {

        Toasty.error(AcMissionManager.this,message).show();
    }

    @Override
    public void onFailureMissionList(String message) {

        Toasty.error(AcMissionManager.this,message).show();

    }

    @Override
    public void InProgressMissionList() {

        loadingDialog.Show();
    }

    @Override
    public void OutProgressMissionList() {

        loadingDialog.Dismiss();
    }
}
