/*
 * Robolectric tests for the leave detail screen opened by "leaveID". It shows the stored leave's
 * status, times, reason, description and note. Edit starts AcEditLeave with the same id. Cancel
 * asks in a dialog first and only changes the leave's status and closes the screen when confirmed.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.AcEditLeave;
import com.example.tirafausertest.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcLeaveShowTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Waits for the screen's load request, so callers can read the views at once.
     */
    private static AcLeaveShow open(int leaveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcLeaveShow.class).putExtra("leaveID", leaveId);
        AcLeaveShow screen = Robolectric.buildActivity(AcLeaveShow.class, intent).setup().get();
        Backend.awaitCalls();
        return screen;
    }

    private static String text(AcLeaveShow screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject leave(String token, String id) throws Exception {
        return Backend.post("leave", "token", token, "id", id).getAsJsonObject("data").getAsJsonObject("leave");
    }

    /**
     * The button always belongs to the most recent dialog. Idling the looper runs whatever the
     * click posts before the test continues.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheLeaveAndOpensItsEdit() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        AcLeaveShow screen = open(1);

        JsonObject leave = leave(token, "1");
        assertEquals(leave.get("status_name").getAsString(), text(screen, R.id.tv_leaveShowStatusValue));
        // This screen shows the start_time and end_time fields, not the start_date and end_date
        // that the edit screen uses.
        assertEquals(leave.get("start_time").getAsString(), text(screen, R.id.tv_leaveShowStartDateValue));
        assertEquals(leave.get("end_time").getAsString(), text(screen, R.id.tv_leaveShowEndDateValue));
        assertEquals("استحقاقی", text(screen, R.id.tv_leaveShowReasonValue));
        assertEquals("مرخصی سالانه", text(screen, R.id.tv_leaveShowDecValue));
        assertEquals("تایید شد", text(screen, R.id.tv_leaveShowNoteValue));

        screen.findViewById(R.id.btn_leaveShowEdit).performClick();
        // Robolectric records the started intent instead of launching it, so only its target class
        // and extras can be checked.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcEditLeave.class.getName(), edit.getComponent().getClassName());
        // The default is 0, so a missing extra makes this fail instead of passing by accident.
        assertEquals(1, edit.getIntExtra("leaveID", 0));
    }

    @Test
    public void cancelAsksFirstThenCancelsAndCloses() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        AcLeaveShow screen = open(2);

        screen.findViewById(R.id.btn_leaveShowCancel).performClick();
        // The negative button must leave the stored status at "1" and keep the screen open.
        press(AlertDialog.BUTTON_NEGATIVE);
        Backend.awaitCalls();
        assertEquals("1", leave(token, "2").get("status").getAsString());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_leaveShowCancel).performClick();
        // The positive button sends the cancel request. Waiting for it lets the status change, the
        // toast and finish() all happen before the checks.
        press(AlertDialog.BUTTON_POSITIVE);
        Backend.awaitCalls();
        assertEquals("0", leave(token, "2").get("status").getAsString());
        assertEquals("وضعیت مرخصی تغییر کرد", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
