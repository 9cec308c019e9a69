/*
 * Tests the report tab of AcMain after a check-in today. openReportTab and content are shared by
 * the other report tests: the first opens the main screen, switches to the report tab and waits
 * for its requests, and the second returns the fragment currently shown. The test checks the
 * default "0" range and the present, leave and absent counts both as text and as pie slices.
 */
package com.example.tirafausertest.Main.Report;

import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.R;
import com.github.mikephil.charting.data.PieDataSet;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FrMainReportTest {
    @Rule
    public Backend backend = new Backend();

    /** AcMain (as logged in before) with its report tab shown and answered. */
    public static AcMain openReportTab() {
        // Picasso's content provider is registered by hand so AcMain can use Picasso under
        // Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();
        // The report tab's requests only start after this tap, hence the second wait.
        main.findViewById(R.id.tv_mainTabReport).performClick();
        Backend.awaitCalls();
        return main;
    }

    public static Fragment content(AcMain main) {
        // The report tab and the date selector replace each other in frame_main_content, so this
        // returns whichever one is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_content);
    }

    @Test
    public void reportTabShowsThisMonthsCountsAndChart() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // Checks the user in today, so today counts as present.
        Backend.post("presence", "token", token, "lat", "35.7", "lng", "51.4");

        FrMainReport report = (FrMainReport) content(openReportTab());

        // "0" and "0": the 1st of this Persian month (the approved leave) to today (checked in)
        int day = new PersianCalendar().getPersianDay();
        // The leave is only counted once today is past the 1st, and absent covers the days
        // strictly between the 1st and today. On the 10th this gives present 1, leave 1, absent 8,
        // which together make 10 days.
        int leave = day > 1 ? 1 : 0, absent = day - 1 - leave;
        assertEquals("0", report.startDate);
        assertEquals("0", report.endDate);
        assertEquals("1", report.presentValue.getText().toString());
        assertEquals(String.valueOf(leave), report.leaveValue.getText().toString());
        assertEquals(String.valueOf(absent), report.absentValue.getText().toString());
        PieDataSet slices = report.pieChart.getData().getDataSet();
        // Slices are in the order present, leave, absent, coloured green, blue and red.
        float[] values = {1, leave, absent};
        int[] colors = {Color.rgb(0, 200, 0), Color.rgb(0, 0, 200), Color.rgb(200, 0, 0)};
        for (int i = 0; i < 3; i++) {
            assertEquals(values[i], slices.getEntryForIndex(i).getValue(), 0);
            assertEquals(colors[i], slices.getColor(i));
        }
    }
}
