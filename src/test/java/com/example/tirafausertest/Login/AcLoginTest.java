/*
 * Drives AcLogin through its form against Backend's server, checking behaviour from outside: the
 * stored preferences, the toast, the permission request and the started activity. With the
 * phone-state permission granted, a right login stores a token the server accepts and opens
 * AcMain. Without the permission, AcLogin requests it and sends the login only after the grant
 * callback. Empty fields get field errors, and a wrong password shows the server's own message.
 */
package com.example.tirafausertest.Login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcLoginTest {
    /**
     * This permission is granted before setup in the tests that expect the login to be sent at
     * once, and withheld in the permission test.
     */
    private static final String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    @Rule
    public Backend backend = new Backend();

    private AcLogin login;

    @Test
    public void rightNumberAndPasswordStoreTokenAndOpenMain() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        login = Robolectric.buildActivity(AcLogin.class).setup().get();

        logIn(Backend.LOCATION_USER, Backend.PASSWORD);
        Backend.awaitCalls();

        String token = G.sharedPreferenceManager.get(G.USER_TOKEN, "null");
        // The stored token is checked by the server itself: posting it to info must give result 1.
        assertEquals(1, Backend.post("info", "token", token).get("result").getAsInt());
        // The default passed in differs from the expected value, so this fails if SP_START was
        // never written.
        assertEquals(G.SP_START_OLD, G.sharedPreferenceManager.get(G.SP_START, G.SP_START_NEW));
        assertOpensMain();
    }

    @Test
    public void missingPhoneStateIsAskedForAndGrantResumesLogin() {
        login = Robolectric.buildActivity(AcLogin.class).setup().get();
        ShadowTelephonyManager telephony = shadowOf(login.getSystemService(TelephonyManager.class));
        // Here both the application-level grant and the telephony shadow's flag start off, and
        // both are turned on before the grant callback below.
        telephony.setReadPhoneStatePermission(false);

        logIn(Backend.LOCATION_USER, Backend.PASSWORD);
        Backend.awaitCalls();

        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // The request code must be 1, the same code the test hands back to
        // onRequestPermissionsResult.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{PHONE_STATE}, asked.requestedPermissions);
        assertNull("nothing was sent", G.sharedPreferenceManager.get(G.USER_TOKEN, null));
        // This clears anything started so far, so assertOpensMain reads only what follows the
        // grant.
        shadowOf(login).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        telephony.setReadPhoneStatePermission(true);
        // The test calls the handler directly, as the framework would after the user allows the
        // request.
        login.onRequestPermissionsResult(1, new String[]{PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Backend.awaitCalls();
        assertOpensMain();
    }

    @Test
    public void emptyFieldsAreFlaggedAndWrongPasswordShowsServerMessage() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        login = Robolectric.buildActivity(AcLogin.class).setup().get();

        logIn("", Backend.PASSWORD);
        assertEquals(login.getString(R.string.edt_aclogin_check_userneme), field(R.id.edt_loginUsername).getError());
        // This call puts a valid number back into the username field, so this check concerns only
        // the empty password.
        logIn(Backend.LOCATION_USER, "");
        assertEquals(login.getString(R.string.edt_aclogin_check_password), field(R.id.edt_loginPassword).getError());
        Backend.awaitCalls();
        // A toast would mean a reply arrived, so its absence shows the empty fields stopped the
        // login before any call.
        assertNull("nothing was sent", ShadowToast.getTextOfLatestToast());

        logIn(Backend.LOCATION_USER, "wrong-password");
        Backend.awaitCalls();
        // The expected text is fetched from the server with the same wrong password, so the test
        // does not hard-code the message.
        String message = Backend.post("login", "mobile_number", Backend.LOCATION_USER,
                "password", "wrong-password", "IMEI", "test").get("message").getAsString();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(G.sharedPreferenceManager.get(G.USER_TOKEN, null));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private EditText field(int id) {
        return login.findViewById(id);
    }

    /**
     * Each call overwrites both fields before clicking, so no value carries over from an earlier
     * call.
     */
    private void logIn(String mobile, String password) {
        field(R.id.edt_loginUsername).setText(mobile);
        field(R.id.edt_loginPassword).setText(password);
        login.findViewById(R.id.btn_loginLogin).performClick();
    }

    private void assertOpensMain() {
        // If nothing was started, getNextStartedActivity returns null and the chained call throws,
        // which also fails the test.
        assertEquals(AcMain.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
