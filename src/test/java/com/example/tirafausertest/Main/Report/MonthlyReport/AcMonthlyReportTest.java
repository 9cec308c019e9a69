/*
 * Tests the per-day report list. It is started from the report tab's details button, or directly,
 * with startDate and endDate extras. There is one row per day, showing the date and a status.
 * Absent days are shown in red, and only non-absent rows start AcReportDetails with their date.
 * The @Before method logs in and checks in today, so today's row is always present.
 */
package com.example.tirafausertest.Main.Report.MonthlyReport;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.Main.Report.FrMainReportTest;
import com.example.tirafausertest.Main.Report.Report_Details.AcReportDetails;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcMonthlyReportTest {
    /**
     * These are the status texts the list shows for a checked-in day and a missed day.
     */
    private static final String PRESENT = "حضور", ABSENT = "غیبت";

    @Rule
    public Backend backend = new Backend();

    @Before
    public void checkInToday() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        Backend.post("presence", "token", token, "lat", "35.7", "lng", "51.4");
    }

    /**
     * Uses the same unpadded form as the screen, with the month made 1-based.
     */
    private static String jalali(PersianCalendar day) {
        return day.getPersianYear() + "/" + (day.getPersianMonth() + 1) + "/" + day.getPersianDay();
    }

    private static TextView statusOf(ListView list, int position) {
        // The adapter builds a fresh row with a null convertView, so the check does not depend on
        // which rows are laid out.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.monthlyReportState);
    }

    @Test
    public void detailsButtonListsTheReportsDays() {
        AcMain main = FrMainReportTest.openReportTab();
        main.findViewById(R.id.btn_frReportDetails).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AcMonthlyReport.class.getName(), intent.getComponent().getClassName());
        // The report tab passes its default "0" range through unchanged.
        assertEquals("0", intent.getStringExtra("startDate"));
        assertEquals("0", intent.getStringExtra("endDate"));

        AcMonthlyReport monthly = Robolectric.buildActivity(AcMonthlyReport.class, intent).setup().get();
        Backend.awaitCalls();

        // the 1st of this Persian month to today, today checked in
        ListView list = monthly.findViewById(R.id.monthlyReportListView);
        int day = new PersianCalendar().getPersianDay();
        // One row per day from the 1st through today inclusive: on the 10th there are 10 rows, and
        // today is index 9.
        assertEquals(day, list.getAdapter().getCount());
        assertEquals(PRESENT, statusOf(list, day - 1).getText().toString());
        TextView label = list.getAdapter().getView(day - 1, null, list).findViewById(R.id.monthlyReportDate);
        // Only the end of the label is checked: a space and then today's date.
        assertTrue(label.getText().toString().endsWith(" " + jalali(new PersianCalendar())));
    }

    @Test
    public void absentDaysAreRedAndOnlyOtherDaysOpenDetails() {
        // two days before this Persian month (absent) to today (present)
        PersianCalendar today = new PersianCalendar(), start = new PersianCalendar();
        // Going back the day of the month plus one lands two days before the 1st. On the 10th,
        // going back 11 days gives the second-to-last day of the previous month.
        start.add(Calendar.DAY_OF_MONTH, -today.getPersianDay() - 1);
        // The intent has no component; buildActivity aims it at AcMonthlyReport.
        Intent intent = new Intent().putExtra("startDate", jalali(start)).putExtra("endDate", jalali(today));
        AcMonthlyReport monthly = Robolectric.buildActivity(AcMonthlyReport.class, intent).setup().get();
        Backend.awaitCalls();
        ListView list = monthly.findViewById(R.id.monthlyReportListView);
        // The last row is today, which is present because of the @Before check-in.
        int last = list.getAdapter().getCount() - 1;

        TextView absent = statusOf(list, 0), present = statusOf(list, last);
        assertEquals(ABSENT, absent.getText().toString());
        assertEquals(Color.RED, absent.getCurrentTextColor());
        assertEquals(PRESENT, present.getText().toString());
        assertNotEquals(Color.RED, present.getCurrentTextColor());

        list.performItemClick(null, 0, 0);
        // Tapping the absent row starts nothing, so no intent is recorded.
        assertNull(shadowOf(monthly).getNextStartedActivity());
        list.performItemClick(null, last, 0);
        Intent details = shadowOf(monthly).getNextStartedActivity();
        assertEquals(AcReportDetails.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped row's date in the same year/month/day form.
        assertEquals(jalali(today), details.getStringExtra("date"));
    }
}
