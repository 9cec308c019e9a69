/*
 * Robolectric tests for the edit-leave screen, which is opened with an int "leaveID" extra. It
 * loads that leave into its form and saves changes under the same id. They reuse the
 * AcAddLeaveTest helpers, so picking, choosing and the save rules are checked the same way as on
 * the add screen. A reply without a result is checked separately and must show the server-error
 * toast.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave;

import android.content.Intent;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.assertSaveNeedsBothDatesInOrderAndAReason;
import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.chooseReason;
import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.pickToday;
import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.text;
import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.today;
import static com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeaveTest.toastOnTap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AcEditLeaveTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * setup() runs the activity up to resumed, but its load requests still need Backend.awaitCalls
     * before the views are filled.
     */
    private static AcEditLeave open(int leaveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcEditLeave.class).putExtra("leaveID", leaveId);
        return Robolectric.buildActivity(AcEditLeave.class, intent).setup().get();
    }

    /**
     * Reads a stored leave with the given token. The data.leave path must match the reply shape,
     * or getAsJsonObject fails.
     */
    private static JsonObject leave(String token, String id) throws Exception {
        return Backend.post("leave", "token", token, "id", id).getAsJsonObject("data").getAsJsonObject("leave");
    }

    @Test
    public void loadsTheLeaveAndSavesTheChangesUnderItsId() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // The record is read before the screen opens, so the unchanged start date can be compared
        // after saving.
        JsonObject before = leave(token, "2");
        AcEditLeave screen = open(2);
        Backend.awaitCalls();

        assertEquals(before.get("start_date").getAsString(), text(screen, R.id.tv_EditLeaveStartDateValue));
        assertEquals(before.get("end_date").getAsString(), text(screen, R.id.tv_EditLeaveEndDateValue));
        assertEquals("استعلاجی", text(screen, R.id.tv_EditLeaveReasonValue));
        assertEquals("ویزیت پزشک", text(screen, R.id.tv_EditLeaveDescriptionValue));

        // Position 2 is the third reason in the chooser, and the stored value is expected to
        // become "اضطراری".
        chooseReason(screen, R.id.cons_EditLeaveReason, 2);
        // Only the end date is changed, so the saved start must still equal the loaded one.
        pickToday(screen, R.id.cons_EditLeaveEndDate, "end_datePickerDialog");
        screen.descriptionEdit.setText("نوبت دوم");
        screen.findViewById(R.id.btn_EditLeaveSave).performClick();
        Backend.awaitCalls();

        assertEquals("مرخصی ویرایش شد", ShadowToast.getTextOfLatestToast());
        // the reset form sends nothing until it is filled in again
        assertEquals(screen.getString(R.string.tost_frselectdate_date_set), toastOnTap(screen, R.id.btn_EditLeaveSave));
        JsonObject after = leave(token, "2");
        assertEquals("اضطراری", after.get("reasons").getAsString());
        assertEquals(before.get("start_date").getAsString(), after.get("start_date").getAsString());
        assertEquals(today(), after.get("end_date").getAsString());
        assertEquals("نوبت دوم", after.get("description").getAsString());
    }

    @Test
    public void replyWithoutResultIsReportedAsFailure() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        AcEditLeave screen = open(2);
        Backend.awaitCalls();
        // This is set after the load has finished, so only the save request gets the empty object
        // back.
        backend.answerOnly("edit_leave", "{}");

        assertEquals("خطا در پاسخ دریافتی از سمت سرور", toastOnTap(screen, R.id.btn_EditLeaveSave));
    }

    @Test
    public void saveNeedsBothDatesInOrderAndAReason() {
        // not logged in: the leave and the reasons are refused, so nothing is filled in
        AcEditLeave screen = open(2);
        Backend.awaitCalls();
        // The same listener fields as on the add screen let the helper set dates without dialogs.
        assertSaveNeedsBothDatesInOrderAndAReason(screen, R.id.cons_EditLeaveReason, R.id.btn_EditLeaveSave,
                screen.startDateListener, screen.endDateListener);
    }
}
