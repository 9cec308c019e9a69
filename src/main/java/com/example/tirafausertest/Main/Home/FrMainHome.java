/*
 * Shows the user's home screen and records attendance ("presence") with the server. onCreateView
 * starts a profile request with the stored token, and the ListenerInfo callbacks fill the views
 * and keep the reply in responseInfo. A tap on the authentication button first gets one location
 * fix and stores it in latitude and longitude. It then runs the check named by the user's auth
 * value; each path that posts presence ends in sendPresence. The server can answer 408 to ask for
 * a shift or 407 to ask for a location; each choice is re-posted through sendShiftPresence or
 * sendLocationPresence, which share shiftSelected and shiftId. On success the login and logout
 * times are refreshed, and updateReminder starts or cancels the reminder in MyService.
 */
package com.example.tirafausertest.Main.Home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.Dialogs.DialogCallBack;
import com.example.tirafausertest.Component.Dialogs.DialogLoading;
import com.example.tirafausertest.Component.Dialogs.DialogLoadingCustom;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.Home.Authentication.AcFingerPrint;
import com.example.tirafausertest.Main.Home.Authentication.FaceRecognition.AcFaceRecognition;
import com.example.tirafausertest.Main.Home.InfoModel.ListenerInfo;
import com.example.tirafausertest.Main.Home.InfoModel.ResponseInfo;
import com.example.tirafausertest.Main.Home.InfoModel.WebServiceRequestInfo;
import com.example.tirafausertest.Main.Home.Location.LocationManagerHandler;
import com.example.tirafausertest.Main.Home.Location.OnListenerLocation;
import com.example.tirafausertest.Main.Home.Presence.ListenerPresence;
import com.example.tirafausertest.Main.Home.Presence.PresenceLocations;
import com.example.tirafausertest.Main.Home.Presence.PresenceShifts;
import com.example.tirafausertest.Main.Home.Presence.ResponsePresence;
import com.example.tirafausertest.Main.Home.Presence.WebServiceRequestPresence;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeave;
import com.example.tirafausertest.Main.Profile.MessageManager.AcMassage;
import com.example.tirafausertest.Notification.MyService;
import com.example.tirafausertest.R;
import com.github.clans.fab.FloatingActionButton;
import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FrMainHome extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback, DialogCallBack, ListenerInfo {
    /**
     * Only fine location is asked for. It is requested with request code 1 when the location
     * handler reports the permission is missing.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    ImageView authenticationButton, profilePic;
    TextViewCustom profileName, profileShift, profileTime, loginInfoTime, logoutInfoTime;
    ImageButton messageButton;
    View rootView;
    WebServiceRequestPresence presenceRequest;
    WebServiceRequestInfo infoRequest;
    DialogLoading loadingDialog;
    DialogLoadingCustom loadingDialogCustom;
    ResponseInfo responseInfo;
    /**
     * latitude and longitude hold the last fix as strings, written by storeLocation and read by
     * every presence post. shiftId holds the shift picked in the 408 dialog for a later location
     * post.
     */
    String latitude, longitude, shiftId;
    LocationManagerHandler locationHandler;
    FloatingActionButton addLeaveButton;
    LocationManager locationManager;
    private NotificationBadge messageBadge;
    /**
     * True only between sendShiftPresence and the next sendPresence. It decides whether
     * sendLocationPresence adds shift_id.
     */
    private Boolean shiftSelected = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_main_home, container, false);
        // Must run after inflation because every view lookup in initComponent goes through
        // rootView.
        initComponent();
        HashMap<String, String> postBody = new HashMap<>();
        // If no token is stored, the literal text "null" is sent as the token.
        postBody.put("token", G.sharedPreferenceManager.get("token", "null"));
        // The fragment is the listener, so the reply comes back through SuccessResponseInfo,
        // ErrorCodeResponseInfo or onFailureInfo.
        infoRequest = new WebServiceRequestInfo(postBody, FrMainHome.this);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is only logged and no location request is retried, so the user has to
        // tap the authentication button again after granting.
        Log.e("Constraints", "onRequestPermissionsResult: " + requestCode);
        Log.e("Constraints", "onRequestPermissionsResult: " + permissions[0]);
        Log.e("Constraints", "onRequestPermissionsResult: " + grantResults[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.e("Constraints", "onActivityResult: " + requestCode);
            Log.e("Constraints", "onActivityResult: " + resultCode);
            // With a null data Intent nothing happens at all, not even the failure toast.
            if (data != null) {
                // setFingerPrint and setFaceRecognition both start their activity with code 1, so
                // both checks end in this branch.
                if (requestCode == 1) {
                    Log.e("Constraints", "onActivityResult:requestCode " + requestCode);
                    Log.e("Constraints", "onActivityResult:resultCode " + resultCode);
                    // Any other result counts as a failed authentication and no presence is sent.
                    if (resultCode == Activity.RESULT_OK) {
                        sendPresence();
                    } else
                        Toasty.error(getContext(), "احراز هویت ناموفق", Toast.LENGTH_SHORT).show();

                } else if (requestCode == 2) {
                    if (resultCode == Activity.RESULT_OK) {
                        sendPresence();
                    } else
                        Toasty.error(getContext(), "احراز هویت ناموفق", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            Toasty.error(getContext(), "Exception Authentication unsuccessful", Toast.LENGTH_SHORT).show();
            Log.e("Constraints", "onActivityResult:Exception " + ex.getMessage());
        }
    }

    public void initComponent() {
        locationHandler = new LocationManagerHandler();
        // Needs getActivity() to be non-null, which holds while onCreateView runs.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        messageBadge = rootView.findViewById(R.id.badg_mainFrHomeBadgeMessage);
        loadingDialogCustom = new DialogLoadingCustom(getContext());
        authenticationButton = rootView.findViewById(R.id.img_frHomeAuthenticationButtonContent);
        profilePic = rootView.findViewById(R.id.img_frHomeProfilePic);
        profileName = rootView.findViewById(R.id.tv_frHomeProfileName);
        profileShift = rootView.findViewById(R.id.tv_frHomeProfileShift);
        profileTime = rootView.findViewById(R.id.tv_frHomeProfileTime);
        loginInfoTime = rootView.findViewById(R.id.tv_frHomeLoginInfoTime);
        logoutInfoTime = rootView.findViewById(R.id.tv_frHomeLogoutInfoTime);
        messageButton = rootView.findViewById(R.id.img_mainFrHomeMessage);
        loadingDialog = new DialogLoading();
        addLeaveButton = rootView.findViewById(R.id.fab_frHomeAddLeave);
        // All three click handlers are bound here, so initComponent must run once per created
        // view.
        authenticationButton.setOnClickListener(this::onAuthClicked);
        messageButton.setOnClickListener(this::onMessageClicked);
        addLeaveButton.setOnClickListener(this::onAddLeaveClicked);
    }

    private void onAuthClicked(View view) {
        Log.e("Constraints", "onClick: Authentication Button");
        // Without the profile there is no authentication method to run.
        if (responseInfo == null) return;
        // The handler reports its progress and each failure case through these callbacks. Only
        // onNewLocationAvailable goes on to authentication.
        locationHandler.RequestSingleUpdate(getContext(), new OnListenerLocation() {
            @Override
            public void onNewLocationAvailable(double lat, double lng) {
                // Closes the dialog opened in onStartProgress before any authentication screen is
                // launched.
                loadingDialog.dismiss();
                Log.e("Constraints", "onNewLocationAvailable:  " + lat);
                Log.e("Constraints", "onNewLocationAvailable:  " + lng);
                // Stored before the switch, because sendPresence reads latitude and longitude
                // later, either at once for LOCATION or after a RESULT_OK in onActivityResult.
                storeLocation(lat, lng);
                // Start the authentication method configured for the user
                switch (responseInfo.getData().getUser().getAuth()) {
                    case G.FINGER_PRINT:
                        setFingerPrint();
                        break;
                    case G.FACE:
                        setFaceRecognition();
                        break;
                    case G.QR_CODE:
                        setQrCode();
                        break;
                    case G.LOCATION:
                        setLocation();
                        break;
                    case G.NONE:
                        setNone();
                        break;
                }
            }

            @Override
            public void onStartProgress() {
                assert getFragmentManager() != null;
                loadingDialog.show(getFragmentManager(), "onStartProgress");
                Log.e("Constraints", "onStartProgress");
            }

            @Override
            public void onFinishProgress() {
                loadingDialog.dismiss();
                Log.e("Constraints", "onFinishProgress ");
            }

            @Override
            public void onGetPermission() {
                // Only asks for the permission; no fix is requested afterwards.
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), locationPermissions, 1);
                Log.e("Constraints", "onGetPermission");
            }

            @Override
            public void onProviderDisabled() {
                // Opens the system location settings. The user returns and taps again once a
                // provider is on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                Log.e("Constraints", "onProviderDisabled");
            }

            @Override
            public void onMockLocation() {
                // A mock location stops the flow here, so no presence is sent.
                Toasty.error(Objects.requireNonNull(getContext()), R.string.tost_main_home_mock_location, Toast.LENGTH_SHORT).show();
                Log.e("Constraints", "onMockLocation");
            }

            @Override
            public void onNotAvailable() {
                Toasty.error(Objects.requireNonNull(getContext()), R.string.tost_main_home_not_location, Toast.LENGTH_SHORT).show();
                Log.e("Constraints", "onNotAvailable");
            }
        });
    }

    private void onMessageClicked(View view) {
        startActivity(new Intent(getActivity(), AcMassage.class));
    }

    private void onAddLeaveClicked(View view) {
        startActivity(new Intent(getActivity(), AcAddLeave.class));
    }

    private void sendPresence() {
        Log.e("Constraints", "setPresence: ");
        // A new attempt starts with no shift chosen.
        shiftSelected = false;
        HashMap<String, String> postBody = new HashMap<>();
        postBody.put("token", G.sharedPreferenceManager.get("token", "null"));
        postBody.put("lat", latitude);
        postBody.put("lng", longitude);
        // Every request here uses its own listener. loadingDialogCustom is shown and hidden
        // through InProgressPresence and OutProgressPresence.
        presenceRequest = new WebServiceRequestPresence(postBody, new ListenerPresence() {
            @Override
            public void PresenceSuccessResponsePresence(ResponsePresence response) {
                Toasty.success(Objects.requireNonNull(getActivity()), response.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("Constraints", response.getMessage());
                Log.e("Constraints", response.getData().getPresence().getLoginTime());
                Log.e("Constraints", response.getData().getPresence().getLogoutTime());
                loginInfoTime.setText(response.getData().getPresence().getLoginTime());
                logoutInfoTime.setText(response.getData().getPresence().getLogoutTime());
                // responseInfo is non-null here, since onAuthClicked returns before any location
                // request when it is null.
                updateAuthIcon(responseInfo.getData().getUser().getAuth());
                updateReminder(response);
            }

            @Override
            public void ErrorCodeResponsePresence(int code, String message, ResponsePresence response) {
                // A 408 reply carries the shifts to choose from. Picking one re-posts through
                // sendShiftPresence, which can still get a 407 and then ask for a location.
                if (code == 408) {
                    Log.e("Constraints", "ErrorCodeResponsePresence: 408");
                    List<PresenceShifts> shiftsList = new ArrayList<>(response.getData().getShifts());
                    ShiftsDialogAdapter adapter = new ShiftsDialogAdapter(getActivity(), shiftsList);
                    new LovelyChoiceDialog(getActivity())
                            .setTopTitle(R.string.dialog_home_choise_shift)
                            .setTopColorRes(R.color.dialog_info)
                            .setMessage(R.string.dialog_home_choise_shift_text)
                            .setItems(adapter, ((position, item) -> {
                                onShiftSelected(position, item);
                            })).show();
                } else if (code == 407) {
                    Log.e("Constraints", "ErrorCodeResponsePresence: 407e");
                    List<PresenceLocations> locationsList = new ArrayList<>(response.getData().getLocations());
                    LocationDialogAdapter adapter = new LocationDialogAdapter(getActivity(), locationsList);
                    new LovelyChoiceDialog(getActivity())
                            .setTopTitle(R.string.dialog_home_choise_location)
                            .setTopColorRes(R.color.dialog_info)
                            .setMessage(R.string.dialog_home_choise_loaction_text)
                            .setItems(adapter, ((position, item) -> {
                                onLocationSelected(position, item);
                            })).show();
                } else {
                    // Any other code only shows the server message.
                    Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
                }
            }

            private void onShiftSelected(int position, PresenceShifts item) {
                // The id is sent as a string; a shift id of 7 becomes "7".
                sendShiftPresence(String.valueOf(item.getId()));
                Log.e("Constraints", "onItemSelected: PresenceShifts Name => " + item.getName());
                Log.e("Constraints", "onItemSelected: PresenceShifts ID => " + item.getId());
            }

            private void onLocationSelected(int position, PresenceLocations item) {
                // Passes the location id on; the lat and lng of the same fix are sent again with
                // it.
                sendLocationPresence(String.valueOf(item.getId()));
                Log.e("Constraints", "onItemSelected: PresenceShifts Name => " + item.getAddress());
                Log.e("Constraints", "onItemSelected: PresenceShifts ID => " + item.getId());
            }

            @Override
            public void onFailurePresence(String message) {
                Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void InProgressPresence() {
                loadingDialogCustom.Show();
            }

            @Override
            public void OutProgressPresence() {
                loadingDialogCustom.Dismiss();
            }
        });
    }

    /**
     * Sets shiftSelected and shiftId before the request so that a 407 reply, answered with a
     * location pick, sends the same shift_id again. The next plain attempt clears shiftSelected.
     */
    private void sendShiftPresence(String shiftId) {
        // Unlike sendPresence, this post has no 408 branch, so a second shift request is only
        // toasted.
        Log.e("Constraints", "setShiftPresence: ");
        shiftSelected = true;
        this.shiftId = shiftId;
        HashMap<String, String> postBody = new HashMap<>();
        postBody.put("token", G.sharedPreferenceManager.get("token", "null"));
        postBody.put("lat", latitude);
        postBody.put("lng", longitude);
        // Sent together with the same stored lat and lng.
        postBody.put("shift_id", shiftId);
        presenceRequest = new WebServiceRequestPresence(postBody, new ListenerPresence() {
            @Override
            public void PresenceSuccessResponsePresence(ResponsePresence response) {
                Toasty.success(Objects.requireNonNull(getActivity()), response.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("Constraints", response.getMessage());
                Log.e("Constraints", response.getData().getPresence().getLoginTime());
                Log.e("Constraints", response.getData().getPresence().getLogoutTime());
                loginInfoTime.setText(response.getData().getPresence().getLoginTime());
                logoutInfoTime.setText(response.getData().getPresence().getLogoutTime());
                updateAuthIcon(responseInfo.getData().getUser().getAuth());
                updateReminder(response);
            }

            @Override
            public void ErrorCodeResponsePresence(int code, String message, ResponsePresence response) {
                try {
                    // Only 407 opens a dialog here. Every other code, 408 included, ends in the
                    // toast.
                    if (code == 407) {
                        Log.e("Constraints", "ErrorCodeResponsePresence: 407e");
                        List<PresenceLocations> locationsList = new ArrayList<>(response.getData().getLocations());
                        LocationDialogAdapter adapter = new LocationDialogAdapter(getActivity(), locationsList);
                        new LovelyChoiceDialog(getActivity())
                                .setTopTitle(R.string.dialog_home_choise_location)
                                .setTopColorRes(R.color.dialog_info)
                                .setMessage(R.string.dialog_home_choise_loaction_text)
                                .setItems(adapter, ((position, item) -> {
                                    onLocationSelected(position, item);
                                })).show();
                    } else {
                        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    Toasty.error(Objects.requireNonNull(getActivity()), "Set Shift => " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            private void onLocationSelected(int position, PresenceLocations item) {
                Log.e("Constraints", "onItemSelected: PresenceShifts Name => " + item.getAddress());
                Log.e("Constraints", "onItemSelected: PresenceShifts ID => " + item.getId());
                // shiftSelected is true at this point, so the location post also carries this
                // shift's id.
                sendLocationPresence(String.valueOf(item.getId()));
            }

            @Override
            public void onFailurePresence(String message) {
                Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void InProgressPresence() {
                loadingDialogCustom.Show();
            }

            @Override
            public void OutProgressPresence() {
                loadingDialogCustom.Dismiss();
            }
        });
    }

    /**
     * Last step of the chain. Errors here are only toasted and never open another dialog.
     */
    private void sendLocationPresence(String locationId) {
        Log.e("Constraints", "setLocationPresence: ");
        HashMap<String, String> postBody = new HashMap<>();
        postBody.put("token", G.sharedPreferenceManager.get("token", "null"));
        postBody.put("lat", latitude);
        postBody.put("lng", longitude);
        postBody.put("loc_id", locationId);
        // Example: after picking shift 7 and then location 3, the body holds shift_id "7" and
        // loc_id "3". After a direct 407 from sendPresence, only loc_id is sent.
        if (shiftSelected)
            postBody.put("shift_id", shiftId);
        presenceRequest = new WebServiceRequestPresence(postBody, new ListenerPresence() {
            @Override
            public void PresenceSuccessResponsePresence(ResponsePresence response) {
                Log.e("Constraints", response.getMessage());
                Log.e("Constraints", response.getData().getPresence().getLoginTime());
                Log.e("Constraints", response.getData().getPresence().getLogoutTime());
                Toasty.success(Objects.requireNonNull(getActivity()), response.getMessage(), Toast.LENGTH_SHORT).show();
                loginInfoTime.setText(response.getData().getPresence().getLoginTime());
                logoutInfoTime.setText(response.getData().getPresence().getLogoutTime());
                // Refreshes the auth icon from the stored profile, the same as the other two
                // success paths.
                updateAuthIcon(responseInfo.getData().getUser().getAuth());
                updateReminder(response);
            }

            @Override
            public void ErrorCodeResponsePresence(int code, String message, ResponsePresence response) {
                Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailurePresence(String message) {
                Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void InProgressPresence() {
                loadingDialogCustom.Show();
            }

            @Override
            public void OutProgressPresence() {
                loadingDialogCustom.Dismiss();
            }
        });
    }

    /**
     * Type 1 (login) starts MyService with extra test "noti" and the shift's logout time. Type 0
     * (logout) starts it with "cancel_noti". Any other type starts nothing.
     */
    private void updateReminder(ResponsePresence response) {
        if (response.getData().getPresence().getType() == 1) {
            Log.e("Constraints", "PresenceSuccessResponsePresence: LOGIN ");
            Intent serviceIntent = new Intent(getActivity(), MyService.class);
            serviceIntent.putExtra("test", "noti");
            serviceIntent.putExtra("time", response.getData().getPresence().getShiftLogoutTime());
            // Uses getActivity() without a null check, so the fragment must still be attached when
            // the reply arrives.
            getActivity().startService(serviceIntent);
        } else if (response.getData().getPresence().getType() == 0) {
            Log.e("Constraints", "PresenceSuccessResponsePresence: LOGOUT ");
            Intent serviceIntent = new Intent(getActivity(), MyService.class);
            serviceIntent.putExtra("test", "cancel_noti");
            getActivity().startService(serviceIntent);
        }
    }

    @Override
    public void SuccessResponseInfo(ResponseInfo response) {
        // Keeping the profile enables the authentication button, because onAuthClicked returns
        // early while responseInfo is null.
        responseInfo = response;
        Log.e("Constraints", response.getData().getPresence().getLoginTime());
        Log.e("Constraints", response.getData().getPresence().getLogoutTime());
        profileName.setText(response.getData().getUser().getName());
        // Only the first shift is shown. With none, the shift text stays empty.
        if (!response.getData().getShifts().isEmpty())
            profileShift.setText(response.getData().getShifts().get(0).getName());
        profileTime.setText(response.getData().getToday());
        loginInfoTime.setText(response.getData().getPresence().getLoginTime());
        logoutInfoTime.setText(response.getData().getPresence().getLogoutTime());
        Log.e("Constraints", "SuccessResponseInfo:LOGIN " + response.getData().getPresence().getLoginTime());
        Log.e("Constraints", "SuccessResponseInfo:LOGOUT " + response.getData().getPresence().getLogoutTime());
        // If the picture fails to load, the default user icon is shown.
        Picasso.get()
                .load(response.getData().getUser().getPic())
                .error(R.drawable.user_icon)
                .into(profilePic);
        // Sets the message badge to the unread count sent by the server.
        messageBadge.setNumber(response.getData().getUnreadMessages());
        updateAuthIcon(response.getData().getUser().getAuth());
    }

    // Shows the icon of the user's authentication method: 1 fingerprint, 2 face, 3 QR code, 4 location, 5 none
    private void updateAuthIcon(String auth) {
        // A null auth throws NullPointerException from the string switch. A value that matches no
        // case keeps the previous image. LOCATION and NONE share the placeholder icon.
        switch (auth) {
            case G.FINGER_PRINT:
                authenticationButton.setImageResource(R.drawable.ic_fingerprint);
                break;
            case G.FACE:
                authenticationButton.setImageResource(R.drawable.ic_facial_recognition);
                break;
            case G.QR_CODE:
                authenticationButton.setImageResource(R.drawable.ic_qr_code);
                break;
            case G.LOCATION:
                authenticationButton.setImageResource(R.drawable.ic_placeholder);
                break;
            case G.NONE:
                authenticationButton.setImageResource(R.drawable.ic_placeholder);
                break;
        }
    }

    @Override
    public void ErrorCodeResponseInfo(int code, String message) {
        Log.e("Constraints", "ErrorCodeResponseInfo: " + code);
        // A 400 reply marks the app start as "newUser" and opens the login screen. Other codes
        // only show the message.
        if (code == 400) {
            Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
            G.sharedPreferenceManager.set("start", "newUser");
            startActivity(new Intent(getActivity(), AcLogin.class));
        } else {
            Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailureInfo(String message) {
        // Any request failure is handled like a 400: the start flag is reset and login opens.
        Toasty.error(Objects.requireNonNull(getActivity()), message, Toast.LENGTH_SHORT).show();
        G.sharedPreferenceManager.set("start", "newUser");
        startActivity(new Intent(getActivity(), AcLogin.class));
    }

    @Override
    public void InProgressInfo() {
        assert getFragmentManager() != null;
        // The same loadingDialog is used for location progress, so the two flows share one dialog.
        loadingDialog.show(getFragmentManager(), "aclogin_loading");
    }

    @Override
    public void OutProgressInfo() {
        assert getFragmentManager() != null;
        loadingDialog.dismiss();
    }

    private void storeLocation(Double lat, Double lng) {
        // String.valueOf on the boxed Double, so 35.7 becomes "35.7". This is the text posted as
        // lat and lng.
        latitude = String.valueOf(lat);
        longitude = String.valueOf(lng);
    }

    /**
     * The DialogCallBack methods up to Dismiss only log. The tap flow calls the set* methods
     * below, not these.
     */
    @Override
    public void FingerPrint() {
        Log.e("Constraints", "FingerPrint: ");
    }

    @Override
    public void FaceRecognition() {
        Log.e("Constraints", "FaceRecognition: ");
    }

    @Override
    public void QrCode() {
        Log.e("Constraints", "QrCode: ");
    }

    @Override
    public void Loction() {
        Log.e("Constraints", "Loction: ");
    }

    @Override
    public void None() {
        Log.e("Constraints", "None: ");
    }

    @Override
    public void Dismiss() {

    }

    public void setFingerPrint() {
        Log.e("Constraints", "FingerPrint: ");
        // Request code 1 routes the result to the first branch of onActivityResult.
        startActivityForResult(new Intent(getActivity(), AcFingerPrint.class), 1);
    }

    public void setFaceRecognition() {
        Log.e("Constraints", "FaceRecognition: ");
        // Also uses code 1, so a face result is handled like a fingerprint result.
        startActivityForResult(new Intent(getContext(), AcFaceRecognition.class), 1);
    }

    public void setQrCode() {
        // Only logs, so a QR_CODE user posts no presence.
        Log.e("Constraints", "QrCode: ");
    }

    public void setLocation() {
        Log.e("Constraints", "Loction: ");
        // No extra check is done for location users. The fix stored just before is posted at once.
        sendPresence();
    }

    public void setNone() {
        // Only logs, so a NONE user posts no presence.
        Log.e("Constraints", "None: ");
    }
}
