/*
 * Profile tab fragment. Each time its view is created, it binds the views and then requests the
 * profile with the stored token, filling in the name, first job title and picture when the reply
 * arrives. The cards open the message, leave and mission screens, a text view opens the password
 * change screen, and the exit card asks for confirmation before sending a logout request. The
 * profile and logout requests share one loading dialog and report through two listener interfaces.
 * A successful logout writes the start entry and returns to the login screen.
 */
package com.example.tirafausertest.Main.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.Dialogs.DialogLoading;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.Profile.ChangePass.AcChangePass;
import com.example.tirafausertest.Main.Profile.LeaveManager.AcLeaveManager;
import com.example.tirafausertest.Main.Profile.MessageManager.AcMassage;
import com.example.tirafausertest.Main.Profile.MissionManager.AcMissionManager;
import com.example.tirafausertest.Main.Profile.Model.Listenerprofile;
import com.example.tirafausertest.Main.Profile.Model.ResponseProfile;
import com.example.tirafausertest.Main.Profile.Model.WebServiceRequestProfile;
import com.example.tirafausertest.Main.Profile.ModelLogout.ListenerLogout;
import com.example.tirafausertest.Main.Profile.ModelLogout.ResponseLogout;
import com.example.tirafausertest.Main.Profile.ModelLogout.WebServiceRequestLogout;
import com.example.tirafausertest.R;
import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Objects;

public class FrMainProfile extends Fragment implements Listenerprofile, ListenerLogout {
    View rootView;
    WebServiceRequestProfile webServiceRequest;
    WebServiceRequestLogout logoutRequest;
    ImageView userPic;
    TextViewCustom userName, userJobTitle, changePassText;
    CardView messageManagerCard, missionManagerCard, leaveManagerCard, exitCard;
    /**
     * One instance shared by the profile and logout requests; both show it under the same tag and
     * both dismiss it.
     */
    DialogLoading loadingDialog;

    public FrMainProfile() {
        Log.e("Constraints", "FrMainProfile: ");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the request is built, since the request starts at once and
        // its callbacks use the dialog and text views.
        rootView = inflater.inflate(R.layout.fr_main_profile2, container, false);
        initViews();
        // This runs on every view creation, so coming back to this tab after its view was
        // destroyed fetches the profile again.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", G.sharedPreferenceManager.get("token", "null"));
        webServiceRequest = new WebServiceRequestProfile(map, this);
        return rootView;
    }

    private void initViews() {
        // A new dialog is made with each view, replacing any earlier instance held in the field.
        loadingDialog = new DialogLoading();
        userPic = rootView.findViewById(R.id.img_frProfileUserPic);
        userName = rootView.findViewById(R.id.tv_frProfileUserName);
        userJobTitle = rootView.findViewById(R.id.tv_frProfileUserJobTitle);
        changePassText = rootView.findViewById(R.id.tv_frProfileUserChangePass);
        leaveManagerCard = rootView.findViewById(R.id.crd_frProfileLeaveManager);
        missionManagerCard = rootView.findViewById(R.id.crd_frProfileMissionManager);
        messageManagerCard = rootView.findViewById(R.id.crd_frProfileMessageManager);
        exitCard = rootView.findViewById(R.id.crd_frProfileExit);

        messageManagerCard.setOnClickListener(this::onMessageManagerClick);
        leaveManagerCard.setOnClickListener(this::onLeaveManagerClick);
        missionManagerCard.setOnClickListener(this::onMissionManagerClick);
        exitCard.setOnClickListener(this::onExitClick);
        changePassText.setOnClickListener(this::onChangePassClick);
    }

    private void onMessageManagerClick(View view) {
        Log.e("Constraints", "onClick:card view ");
        startActivity(new Intent(getActivity(), AcMassage.class));
    }

    private void onLeaveManagerClick(View view) {
        startActivity(new Intent(getActivity(), AcLeaveManager.class));
    }

    private void onMissionManagerClick(View view) {
        startActivity(new Intent(getActivity(), AcMissionManager.class));
    }

    private void onExitClick(View view) {
        // Nothing is sent until the user confirms; the negative button has no listener of its own.
        new LovelyStandardDialog(getContext())
                .setTopColorRes(R.color.dialog_warning)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(R.drawable.ic_warning)
                .setTitle(R.string.dialog_frprofile_logout)
                .setMessage(R.string.dialog_frprofile_logout_text)
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the same token entry as the profile request. FrMainProfile.this is
                        // passed because a plain this here would be the click listener, not the
                        // fragment that handles the logout callbacks.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", G.sharedPreferenceManager.get("token", "null"));
                        logoutRequest = new WebServiceRequestLogout(map, FrMainProfile.this);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void onChangePassClick(View view) {
        startActivity(new Intent(getActivity(), AcChangePass.class));
    }

    @Override
    public void SuccessResponse(ResponseProfile response) {
        // The reply is followed through data and user with no null checks, so a reply missing
        // either fails here.
        userName.setText(response.getData().getUser().getName());
        // Only the first job is shown. With none, the job title stays empty.
        if (!response.getData().getUser().getJobs().isEmpty())
            userJobTitle.setText(response.getData().getUser().getJobs().get(0).getTitle());
        Log.e("Constraints", "" + response.getData().getUser().getPic());
        // Picasso loads the picture address asynchronously into the image view and shows user_icon
        // instead if loading fails.
        Picasso.get().load(response.getData().getUser().getPic()).error(R.drawable.user_icon).into(userPic);
    }

    @Override
    public void ErrorCodeResponse(int errorCode, String message) {
        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // reply arrives.
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure(String message) {
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgress() {
        assert getFragmentManager() != null;
        // Shown on the fragment manager of the host activity, under the same tag the logout path
        // uses.
        loadingDialog.show(getFragmentManager(), "aclogin_loading");
    }

    @Override
    public void OutProgress() {
        // Dismisses the shared dialog; the logout path dismisses the same instance.
        loadingDialog.dismiss();
    }

    @Override
    public void SuccessResponseLogout(ResponseLogout response) {
        // Writes newUser under start before the login screen is opened.
        G.sharedPreferenceManager.set("start", "newUser");
        startActivity(new Intent(getActivity(), AcLogin.class));
        // Finishing the host activity removes it from the back stack, so Back from the login
        // screen does not return here.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void ErrorCodeResponseLogout(int errorCode, String message) {
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailureLogout(String message) {
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressLogout() {
        assert getFragmentManager() != null;
        // Same dialog and tag as InProgress, so a profile load and a logout can't show two dialogs
        // at once under different tags.
        loadingDialog.show(getFragmentManager(), "aclogin_loading");
    }

    @Override
    public void OutProgressLogout() {
        // Dismisses the same shared dialog as OutProgress.
        loadingDialog.dismiss();
    }
}
