/*
 * Robolectric tests for the add-leave screen. They drive it only through its views, dialogs and
 * public listener fields, and use the Backend rule to log in, wait for requests and read stored
 * leaves back. The static helpers (pickToday, chooseReason, today, text, toastOnTap and the shared
 * save-rule check) are also imported by AcEditLeaveTest, so changing how they tap or wait affects
 * both screens. A test logs in, opens the screen, waits for its startup requests, fills the form,
 * saves, waits again, and then checks the toast, the reset form and the stored record.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.Profile.LeaveManager.AcLeaveManager;
import com.example.tirafausertest.R;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcAddLeaveTest {
    /**
     * JUnit only applies a rule held in a public field, and it builds a fresh Backend for each
     * test method.
     */
    @Rule
    public Backend backend = new Backend();

    /** Taps a date row and OK in the Persian date picker it opens, which keeps today's date. */
    public static void pickToday(Activity screen, int row, String tag) {
        // The tap only schedules the picker; idling the main looper commits the fragment so
        // findFragmentByTag can find it under the tag the screen shows it with.
        screen.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling again lets the date-set callback run, so the row text shows the date before the
        // caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the reason row and the reason at this position in the choice it opens. */
    public static void chooseReason(Activity screen, int row, int position) {
        screen.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Formats today as year/month/day with no zero padding, because the screen's date text uses
     * the same form. getPersianMonth counts from 0, hence the +1; for example, the 3rd of the 2nd
     * month of 1403 gives "1403/2/3".
     */
    public static String today() {
        PersianCalendar now = new PersianCalendar();
        return now.getPersianYear() + "/" + (now.getPersianMonth() + 1) + "/" + now.getPersianDay();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsTheLeaveAndResetsTheForm() throws Exception {
        // The returned token is only needed to read the stored leave back with Backend.post.
        String token = Backend.logIn(Backend.LOCATION_USER);
        AcAddLeave screen = Robolectric.buildActivity(AcAddLeave.class).setup().get();
        // Waits for the startup requests so the reason list is loaded before the reason row is
        // tapped.
        Backend.awaitCalls();

        chooseReason(screen, R.id.cons_addLeaveReason, 1);
        assertEquals("استعلاجی", text(screen, R.id.tv_addLeaveReasonValue));
        // Start and end both keep today, so they are equal and pass the start-not-after-end check.
        pickToday(screen, R.id.cons_addLeaveStartDate, "start_datePickerDialog");
        pickToday(screen, R.id.cons_addLeaveEndDate, "end_datePickerDialog");
        assertEquals(today(), text(screen, R.id.tv_addLeaveStartDateValue));
        screen.descriptionEdit.setText("سفر");
        screen.findViewById(R.id.btn_AddLeaveSave).performClick();
        Backend.awaitCalls();

        assertEquals("درخواست مرخصی ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.tv_add_leave_date_nosetdate), text(screen, R.id.tv_addLeaveStartDateValue));
        assertEquals(screen.getString(R.string.tv_add_leave_date_nosetdate), text(screen, R.id.tv_addLeaveEndDateValue));
        assertEquals(screen.getString(R.string.tv_add_leave_reason_hint), text(screen, R.id.tv_addLeaveReasonValue));
        assertEquals("", text(screen, R.id.tv_addLeaveDescriptionValue));
        // the reset form sends nothing until it is filled in again
        assertEquals(screen.getString(R.string.tost_frselectdate_date_set), toastOnTap(screen, R.id.btn_AddLeaveSave));

        // The assertions below only pass if the leave with id 7 is the one this save created.
        JsonObject leave = Backend.post("leave", "token", token, "id", "7").getAsJsonObject("data").getAsJsonObject("leave");
        assertEquals("استعلاجی", leave.get("reasons").getAsString());
        assertEquals(today(), leave.get("start_date").getAsString());
        assertEquals(today(), leave.get("end_date").getAsString());
        assertEquals("سفر", leave.get("description").getAsString());
        assertEquals("1", leave.get("status").getAsString());

        // The list screen opens with the login made above, so it lists this user's leaves,
        // including the new one.
        AcLeaveManager list = Robolectric.buildActivity(AcLeaveManager.class).setup().get();
        Backend.awaitCalls();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rcv_leaveManagerList)).getAdapter().getItemCount());
    }

    /** Taps a view, lets the screen answer, and gives the toast it shows. */
    public static String toastOnTap(Activity screen, int id) {
        // If the tap shows no new toast, this returns the text of an earlier one, so callers
        // compare against a message different from the last one expected.
        screen.findViewById(id).performClick();
        Backend.awaitCalls();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void saveNeedsBothDatesInOrderAndAReason() {
        // not logged in: the reasons are refused, and a request that got through would be refused too
        AcAddLeave screen = Robolectric.buildActivity(AcAddLeave.class).setup().get();
        Backend.awaitCalls();
        // The screen's own date listeners are passed in so dates can be set directly, without
        // opening picker dialogs.
        assertSaveNeedsBothDatesInOrderAndAReason(screen, R.id.cons_addLeaveReason, R.id.btn_AddLeaveSave,
                screen.startDateListener, screen.endDateListener);
    }

    /**
     * The save rules that AcAddLeave and AcEditLeave each check: with no reasons listed, save asks
     * for both dates, then for a start not after the end, then for a reason.
     */
    public static void assertSaveNeedsBothDatesInOrderAndAReason(Activity screen, int reason, int save,
            DatePickerDialog.OnDateSetListener start, DatePickerDialog.OnDateSetListener end) {
        // With no reasons loaded, tapping the reason row shows this toast instead of a chooser.
        assertEquals("لیست دلایل خالی می باشد!", toastOnTap(screen, reason));

        assertEquals(screen.getString(R.string.tost_frselectdate_date_set), toastOnTap(screen, save));
        // The view argument is null and the month is zero-based, so this sets the start to
        // 1403/3/1. A start date alone still gets the both-dates toast.
        start.onDateSet(null, 1403, 2, 1);
        assertEquals(screen.getString(R.string.tost_frselectdate_date_set), toastOnTap(screen, save));
        // 1403/3/1 is after 1403/2/31, the last day of Ordibehesht
        end.onDateSet(null, 1403, 1, 31);
        assertEquals(screen.getString(R.string.tost_frselectdate_start_end), toastOnTap(screen, save));
        // Month 9 is 1403/10/1, after the start, so the order check passes and the missing reason
        // is reported next.
        end.onDateSet(null, 1403, 9, 1);
        assertEquals(screen.getString(R.string.tost_add_leave_not_reason), toastOnTap(screen, save));
    }
}
