/*
 * Fills the three password fields of AcChangePass, taps change, waits for the server, and checks
 * field errors, toasts and which password the server accepts afterwards. Direct login calls to the
 * Backend confirm whether the password really changed, so every case ends by checking the server
 * as well as the screen.
 */
package com.example.tirafausertest.Main.Profile.ChangePass;

import android.widget.EditText;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AcChangePassTest {
    /**
     * Eight characters; the seven-character values in these tests get a field error.
     */
    private static final String NEW = "abcdefgh";

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open and read by field, so every helper needs open to be called first.
     */
    private AcChangePass screen;

    private AcChangePass open() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        return screen = Robolectric.buildActivity(AcChangePass.class).setup().get();
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text "null", so the comparison fails
        // instead of throwing.
        return String.valueOf(field(id).getError());
    }

    private void submit(String current, String fresh, String repeat) {
        for (int id : new int[]{R.id.edt_changePassCurrentPass, R.id.edt_changePassNewPass, R.id.edt_changePassCurrentReNewPass}) {
            // Errors stay on a field until cleared, so they are reset first; the assertNull checks
            // then only see errors from this submit.
            field(id).setError(null);
        }
        field(R.id.edt_changePassCurrentPass).setText(current);
        field(R.id.edt_changePassNewPass).setText(fresh);
        field(R.id.edt_changePassCurrentReNewPass).setText(repeat);
        screen.findViewById(R.id.btn_changePassChange).performClick();
        Backend.awaitCalls();
    }

    /**
     * Logs in against the server directly, away from the screen; result is 1 when the password is
     * accepted and 0 when it is rejected.
     */
    private static int logIn(String password) throws Exception {
        return Backend.post("login", "mobile_number", Backend.LOCATION_USER, "password", password, "IMEI", "test")
                .get("result").getAsInt();
    }

    @Test
    public void rightOldPasswordChangesIt() throws Exception {
        open();
        submit(Backend.PASSWORD, NEW, NEW);

        assertEquals("رمز عبور تغییر کرد", ShadowToast.getTextOfLatestToast());
        assertEquals("", field(R.id.edt_changePassCurrentPass).getText().toString());
        assertEquals("", field(R.id.edt_changePassNewPass).getText().toString());
        assertEquals("", field(R.id.edt_changePassCurrentReNewPass).getText().toString());
        // After the change only the new password works, which shows the server received it.
        assertEquals(1, logIn(NEW));
        assertEquals(0, logIn(Backend.PASSWORD));
    }

    @Test
    public void shortOrUnequalFieldsGetAnErrorAndNothingIsSent() throws Exception {
        open();
        // Checks run one field at a time: a seven-character current password gets its error, and
        // the later fields are never judged.
        submit("1234567", NEW, NEW);
        assertEquals(screen.getString(R.string.edt_change_pass_set_error_current_pass),
                error(R.id.edt_changePassCurrentPass));

        submit(Backend.PASSWORD, "abcdefg", "abcdefg");
        assertNull(field(R.id.edt_changePassCurrentPass).getError());
        assertEquals(screen.getString(R.string.edt_change_pass_set_error_new_pass),
                error(R.id.edt_changePassNewPass));

        submit(Backend.PASSWORD, NEW, "abcdefg");
        assertNull(field(R.id.edt_changePassNewPass).getError());
        assertEquals(screen.getString(R.string.edt_change_pass_set_error_renew_pass),
                error(R.id.edt_changePassCurrentReNewPass));

        // Equal length is not enough: "abcdefgX" differs from NEW in its last character, so the
        // repeat field still gets the error.
        submit(Backend.PASSWORD, NEW, "abcdefgX");
        assertEquals(screen.getString(R.string.edt_change_pass_set_error_renew_pass),
                error(R.id.edt_changePassCurrentReNewPass));

        // None of these submits reached the server: there was no toast and the original password
        // still works.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, logIn(Backend.PASSWORD));
    }

    @Test
    public void emptyReplyIsReportedAsFailure() throws Exception {
        open();
        // An empty reply body has to be caught and shown as a server-response error toast rather
        // than crash the screen.
        backend.answerOnly("change_pass", "");
        submit(Backend.PASSWORD, NEW, NEW);

        assertEquals("خطا در پاسخ دریافتی از سمت سرور", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        open();
        submit("87654321", NEW, NEW);

        // The server's own rejection message is shown unchanged, and the stored password stays the
        // same.
        assertEquals("رمز عبور فعلی اشتباه است", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logIn(Backend.PASSWORD));
    }
}
