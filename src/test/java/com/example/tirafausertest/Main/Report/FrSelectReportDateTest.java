/*
 * Tests the report date selector reached from the report tab's image. Its pickers must open on
 * today, a search must replace it with FrMainReport for the picked range, searches without both
 * dates or with the start after the end must be refused, and back must restore this month's
 * report. The @Before method logs in without checking in and sets main and select for each test.
 */
package com.example.tirafausertest.Main.Report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.tirafausertest.Main.Report.FrMainReportTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrSelectReportDateTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Both are set again before every test and used by pick and the assertions.
     */
    private AcMain main;
    private FrSelectReportDate select;

    @Before
    public void openSelectScreen() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        main = FrMainReportTest.openReportTab();
        main.findViewById(R.id.img_frReportSelectImage).performClick();
        Backend.awaitCalls();
        select = (FrSelectReportDate) content(main);
    }

    /** Opens the picker behind dateLayout, checks it shows today, picks this month's day and presses OK. */
    private void pick(int dateLayout, int day) {
        main.findViewById(dateLayout).performClick();
        Backend.awaitCalls();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) shadowOf(dialog).getView();
        PersianCalendar today = new PersianCalendar();
        int[] shown = {today.getPersianYear(), today.getPersianMonth() + 1, today.getPersianDay()};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i], ((NumberPicker) row.getChildAt(i)).getValue());
        }
        ((NumberPicker) row.getChildAt(2)).setValue(day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.awaitCalls();
    }

    @Test
    public void searchOpensReportForPickedRange() {
        PersianCalendar today = new PersianCalendar();
        // This uses the same unpadded year/month/day form as the date text, for example
        // "1405/2/1".
        String first = today.getPersianYear() + "/" + (today.getPersianMonth() + 1) + "/1";

        pick(R.id.cons_frSelectDateStartDate, 1);
        // Both ends are the 1st, so the range is a single day.
        pick(R.id.cons_frSelectDateEndDate, 1);
        assertEquals(first, select.startDateText.getText().toString());
        assertEquals(first, select.endDateText.getText().toString());
        main.findViewById(R.id.btn_frSelectDateSearch).performClick();
        Backend.awaitCalls();

        // the 1st of the month only: the seeded approved leave
        FrMainReport report = (FrMainReport) content(main);
        assertEquals(first, report.startDate);
        assertEquals(first, report.endDate);
        // This class never checks in, so the single day counts only as the leave.
        assertEquals("0", report.presentValue.getText().toString());
        assertEquals("1", report.leaveValue.getText().toString());
        assertEquals("0", report.absentValue.getText().toString());
    }

    @Test
    public void searchNeedsBothDatesAndStartNotAfterEnd() {
        String bothDates = main.getString(R.string.tost_frselectdate_date_set);
        select.searchButton.performClick();
        assertEquals(bothDates, ShadowToast.getTextOfLatestToast());
        // The next tap shows the same text again; clearing the toast shows that it really appears
        // a second time.
        ShadowToast.reset();
        // The month is zero-based, so the start is 1405/2/15.
        select.startDateListener.onDateSet(null, 1405, 1, 15);
        select.searchButton.performClick();
        assertEquals(bothDates, ShadowToast.getTextOfLatestToast());

        // The end, 1405/1/31, is before the start, so search is refused and the selector stays
        // shown.
        select.endDateListener.onDateSet(null, 1405, 0, 31);
        select.searchButton.performClick();
        assertEquals(main.getString(R.string.tost_frselectdate_start_end), ShadowToast.getTextOfLatestToast());
        assertTrue(content(main) instanceof FrSelectReportDate);

        // 1405/2/15 to 1405/12/1: in order although "1405215" > "1405121"
        select.endDateListener.onDateSet(null, 1405, 11, 1);
        select.searchButton.performClick();
        Backend.awaitCalls();
        // The search replaced the content, and the new report carries the end date as picked.
        assertEquals("1405/12/1", ((FrMainReport) content(main)).endDate);
    }

    @Test
    public void backOpensThisMonthsReport() {
        // Back shows the report with the default "0" range, not the picked dates.
        main.findViewById(R.id.img_frSelectDateBack).performClick();
        Backend.awaitCalls();

        FrMainReport report = (FrMainReport) content(main);
        assertEquals("0", report.startDate);
        // no check-in: the 1st is the leave, every later day up to today absent
        assertEquals("1", report.leaveValue.getText().toString());
        // For example, on the 10th this expects "9".
        assertEquals(String.valueOf(new PersianCalendar().getPersianDay() - 1), report.absentValue.getText().toString());
    }
}
