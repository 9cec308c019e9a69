/*
 * Drives the home tab of AcMain against the Backend test server, from opening the screen through
 * check-in, check-out and its side effects. openHome logs in, keeps the token and waits for the
 * profile request. checkAt grants location, taps the authentication button and answers with one
 * GPS fix. choose reads and answers the choice dialogs for shift or location. serverPresence and
 * nextService then compare the screen with what the server stored and with the reminder service
 * that was started. Every network step is followed by Backend.awaitCalls, because the replies
 * arrive asynchronously.
 */
package com.example.tirafausertest.Main.Home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.Main.Home.Authentication.AcFingerPrint;
import com.example.tirafausertest.Main.Home.Authentication.FaceRecognition.AcFaceRecognition;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeave;
import com.example.tirafausertest.Main.Profile.MessageManager.AcMassage;
import com.example.tirafausertest.Notification.MyService;
import com.example.tirafausertest.R;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrMainHomeTest {
    /**
     * Toast texts the screen shows after a recorded check-in and a recorded check-out; AUTH_FAILED
     * is the toast after a refused fingerprint or face check.
     */
    private static final String CHECKED_IN = "ورود شما ثبت شد", CHECKED_OUT = "خروج شما ثبت شد";
    private static final String AUTH_FAILED = "احراز هویت ناموفق";
    /**
     * In these tests a NEAR fix checks in straight away, while a FAR fix leads to a shift or
     * location choice dialog first.
     */
    private static final double NEAR_LAT = 35.7000, NEAR_LNG = 51.4000, FAR_LAT = 35.7500, FAR_LNG = 51.3000;

    /**
     * The Backend rule starts the test server for each test; some tests stop it or override a
     * single reply through this field.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by openHome and read by serverPresence, so serverPresence only works after openHome.
     */
    private String token;

    /**
     * Login has to come before building the activity; without it the profile request is refused
     * and AcMain goes to AcLogin, as refusedOrFailedProfileSendsTheUserBackToLogin shows.
     */
    private AcMain openHome(String mobile) throws IOException {
        // Picasso gets its context from PicassoProvider, which has to be set up by hand under
        // Robolectric before any picture loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        token = Backend.logIn(mobile);
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        // Returns only once the profile reply has filled the home card.
        Backend.awaitCalls();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The application's location manager, whose shadow lets a test switch providers and push
     * fixes.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void tapAuthButton(Activity main) {
        main.findViewById(R.id.img_frHomeAuthenticationButtonContent).performClick();
    }

    /** Taps the check-in/out button with location allowed and answers the fix it asks for. */
    private static void checkAt(Activity main, double lat, double lng, boolean mock) {
        // Granted before the tap so the screen asks for a location fix instead of requesting the
        // permission, as it does in locationTroubleSendsNothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The tap must come first: simulateLocation only reaches listeners that are already
        // registered, and the tap is what registers them.
        tapAuthButton(main);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // A mock fix makes the screen toast and send nothing (see locationTroubleSendsNothing);
        // false gives an ordinary fix.
        fix.setMock(mock);
        shadowOf(locationManager()).simulateLocation(fix);
        // The fix can start a presence request or an authentication screen, so the test waits for
        // any network calls before asserting.
        Backend.awaitCalls();
    }

    /** Rows of the latest choice dialog as its adapter draws them; picks row {@code pick}. */
    private static String[] choose(int pick) {
        // Throws if the latest dialog is not an AlertDialog, for example when the screen checked
        // in without asking.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each row is rendered through the adapter so the text is what the user would see, not
            // the raw item objects.
            rows[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
        }
        // The view argument may be null here; pick is passed as both position and id. For example,
        // choose(1) on a two-row shift list selects the second shift.
        list.performItemClick(null, pick, pick);
        // A pick can trigger the next dialog or the presence request, so the test waits for calls
        // before returning.
        Backend.awaitCalls();
        return rows;
    }

    /**
     * The server's record of today's presence for the logged-in user, holding loginTime,
     * logoutTime and shiftLogoutTime.
     */
    private JsonObject serverPresence() throws IOException {
        return Backend.post("info", "token", token).getAsJsonObject("data").getAsJsonObject("presence");
    }

    /**
     * Takes the next service the app started off the queue; returns null when none is left, which
     * locationTroubleSendsNothing relies on.
     */
    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void profileCardShowsTheUsersInfo() throws Exception {
        AcMain main = openHome(Backend.FINGER_USER);

        // The date shown on the card is compared with the server's "today" value instead of a
        // fixed string, so the test does not depend on the current day.
        JsonObject info = Backend.post("info", "token", token).getAsJsonObject("data");
        assertEquals("مریم احمدی", text(main, R.id.tv_frHomeProfileName));
        assertEquals("شیفت صبح", text(main, R.id.tv_frHomeProfileShift));
        assertEquals(info.get("today").getAsString(), text(main, R.id.tv_frHomeProfileTime));
        // Both times show "--:--" until the user checks in or out.
        assertEquals("--:--", text(main, R.id.tv_frHomeLoginInfoTime));
        assertEquals("--:--", text(main, R.id.tv_frHomeLogoutInfoTime));
        TextView badge = main.findViewById(R.id.badg_mainFrHomeBadgeMessage);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        ImageView method = main.findViewById(R.id.img_frHomeAuthenticationButtonContent);
        // This user's authentication method is fingerprint, so the button shows ic_fingerprint.
        assertEquals(R.drawable.ic_fingerprint, shadowOf(method.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void userWithoutShiftStillGetsTheCard() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // No login here: answerOnly supplies the info reply directly, with an empty "shifts"
        // array, to show that the card still fills and the shift line stays empty.
        backend.answerOnly("info", "{\"result\":1,\"message\":\"\",\"data\":{\"user\":{\"name\":\"مریم احمدی\",\"auth\":\"4\"},"
                + "\"shifts\":[],\"today\":\"1403/1/1\",\"presence\":{\"loginTime\":\"--:--\",\"logoutTime\":\"--:--\"}}}");
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();

        assertEquals("مریم احمدی", text(main, R.id.tv_frHomeProfileName));
        assertEquals("", text(main, R.id.tv_frHomeProfileShift));
    }

    @Test
    public void refusedOrFailedProfileSendsTheUserBackToLogin() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The preference is set to SP_START_OLD first, so the later reset to SP_START_NEW can only
        // come from the screen.
        G.sharedPreferenceManager.set(G.SP_START, G.SP_START_OLD);
        // No login has happened, so the server refuses the profile request.
        AcMain refused = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();
        assertEquals(AcLogin.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        assertEquals(G.SP_START_NEW, G.sharedPreferenceManager.get(G.SP_START, ""));

        G.sharedPreferenceManager.set(G.SP_START, G.SP_START_OLD);
        // With the server stopped the request fails outright, which must lead to the same logout
        // path as a refusal.
        backend.stop();
        AcMain failed = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();
        assertEquals(AcLogin.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertEquals(G.SP_START_NEW, G.sharedPreferenceManager.get(G.SP_START, ""));

        // with no profile there is no method to run: the button does nothing
        shadowOf(failed).clearNextStartedActivities();
        checkAt(failed, NEAR_LAT, NEAR_LNG, false);
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void locationUserChecksInWithReminderAndOutCancellingIt() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);

        // The first check at a NEAR spot is a check-in: the login time appears and MyService is
        // started with "noti" and the shift's logout time.
        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        JsonObject presence = serverPresence();
        assertEquals(CHECKED_IN, ShadowToast.getTextOfLatestToast());
        assertEquals(presence.get("loginTime").getAsString(), text(main, R.id.tv_frHomeLoginInfoTime));
        Intent reminder = nextService();
        assertEquals(MyService.class.getName(), reminder.getComponent().getClassName());
        assertEquals("noti", reminder.getStringExtra("test"));
        assertEquals(presence.get("shiftLogoutTime").getAsString(), reminder.getStringExtra("time"));

        // Tapping again after a check-in records a check-out and starts MyService with
        // "cancel_noti".
        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        assertEquals(CHECKED_OUT, ShadowToast.getTextOfLatestToast());
        assertEquals(serverPresence().get("logoutTime").getAsString(), text(main, R.id.tv_frHomeLogoutInfoTime));
        assertEquals("cancel_noti", nextService().getStringExtra("test"));
    }

    @Test
    public void locationTroubleSendsNothing() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);

        // Without the location permission the first tap only requests ACCESS_FINE_LOCATION.
        tapAuthButton(main);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With GPS turned off, the tap opens the system location settings instead of waiting for a
        // fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tapAuthButton(main);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A mock fix over GPS alone, then over the network provider: each only toasts.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        checkAt(main, NEAR_LAT, NEAR_LNG, true);
        assertEquals(main.getString(R.string.tost_main_home_mock_location), ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes sure the next assertion sees a new toast from the
        // network-provider case, not the earlier one.
        ShadowToast.reset();
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        checkAt(main, NEAR_LAT, NEAR_LNG, true);
        assertEquals(main.getString(R.string.tost_main_home_mock_location), ShadowToast.getTextOfLatestToast());

        // After all of these cases the server still has no check-in and no reminder service was
        // started.
        assertEquals("--:--", serverPresence().get("loginTime").getAsString());
        assertNull(nextService());
    }

    @Test
    public void missingFixTimesOutAlsoAfterAnEarlierFix() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);
        // This check-in proves an earlier fix was delivered; the second tap below must still wait
        // for a new fix.
        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        assertEquals(CHECKED_IN, ShadowToast.getTextOfLatestToast());

        tapAuthButton(main);
        // No fix is pushed, so the screen gives up and shows the no-location toast within 61
        // simulated seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(main.getString(R.string.tost_main_home_not_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalWithoutErrorCodeIsShown() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);
        // A presence reply with result 0 and only a message, no error code; the screen must still
        // show that message.
        backend.answerOnly("presence", "{\"result\":0,\"message\":\"refused\"}");

        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerprintUserFarAwayPicksShiftThenLocation() throws Exception {
        AcMain main = openHome(Backend.FINGER_USER);

        // A FAR fix for a fingerprint user first opens AcFingerPrint for a result.
        checkAt(main, FAR_LAT, FAR_LNG, false);
        IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AcFingerPrint.class.getName(), check.intent.getComponent().getClassName());
        // The test sends RESULT_OK back as if the fingerprint matched, which lets the flow go on
        // to the choice dialogs.
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        Backend.awaitCalls();

        // This user has two shifts, so a shift list comes first; row 1 picks the second shift,
        // then row 1 of the location list picks the second place.
        assertArrayEquals(new String[]{"شیفت صبح", "شیفت عصر"}, choose(1));
        assertArrayEquals(new String[]{"دفتر مرکزی", "شعبه شمال"}, choose(1));
        assertEquals(CHECKED_IN, ShadowToast.getTextOfLatestToast());
        JsonObject presence = serverPresence();
        assertEquals(presence.get("loginTime").getAsString(), text(main, R.id.tv_frHomeLoginInfoTime));
        // shiftLogoutTime has the form "<date>, <time>": splitting on ", " and taking index 1
        // gives "22:00:00", the end of the chosen second shift.
        assertEquals("22:00:00", presence.get("shiftLogoutTime").getAsString().split(", ")[1]);
        assertEquals(presence.get("shiftLogoutTime").getAsString(), nextService().getStringExtra("time"));
    }

    @Test
    public void singleShiftUserFarAwayPicksLocation() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);

        checkAt(main, FAR_LAT, FAR_LNG, false);
        // With only one shift there is no shift dialog; the first dialog is already the location
        // list, with one row.
        assertArrayEquals(new String[]{"دفتر مرکزی"}, choose(0));

        assertEquals(CHECKED_IN, ShadowToast.getTextOfLatestToast());
        assertEquals(serverPresence().get("loginTime").getAsString(), text(main, R.id.tv_frHomeLoginInfoTime));
    }

    @Test
    public void faceUserFailedCheckSendsNothingAndPassedCheckChecksIn() throws Exception {
        AcMain main = openHome(Backend.FACE_USER);

        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AcFaceRecognition.class.getName(), check.intent.getComponent().getClassName());
        // RESULT_CANCELED from the face screen gives the AUTH_FAILED toast and no presence
        // request, so loginTime stays "--:--".
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_CANCELED, new Intent());
        Backend.awaitCalls();
        assertEquals(AUTH_FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("--:--", serverPresence().get("loginTime").getAsString());

        // The same user tries again and passes, which shows a failed check leaves nothing that
        // blocks a later check-in.
        checkAt(main, NEAR_LAT, NEAR_LNG, false);
        check = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        Backend.awaitCalls();
        assertEquals(CHECKED_IN, ShadowToast.getTextOfLatestToast());
        assertEquals(serverPresence().get("loginTime").getAsString(), text(main, R.id.tv_frHomeLoginInfoTime));
    }

    @Test
    public void messageAndAddLeaveButtonsOpenTheirScreens() throws Exception {
        AcMain main = openHome(Backend.LOCATION_USER);

        // Both buttons start their screens with plain startActivity calls, so
        // getNextStartedActivity returns them in click order.
        main.findViewById(R.id.img_mainFrHomeMessage).performClick();
        assertEquals(AcMassage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fab_frHomeAddLeave).performClick();
        assertEquals(AcAddLeave.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
