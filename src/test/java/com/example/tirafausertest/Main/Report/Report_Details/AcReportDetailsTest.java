/*
 * Runs the report-details screen under Robolectric against the Backend rule and checks that one
 * day's list shows a row for the login time and a row for the logout time. The test posts a
 * presence for a newly logged-in user and reads both times back from the answer. It then opens
 * AcReportDetails with today's Jalali date as the "date" extra, waits for the screen's calls, and
 * compares each row's texts, icon bitmap and tint with what was read. Recreating the activity must
 * load the same day again, so the list still holds two rows afterwards.
 */
package com.example.tirafausertest.Main.Report.Report_Details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.R;
import com.google.gson.JsonObject;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AcReportDetailsTest {
    /**
     * An instance rule, so JUnit wraps each test method in its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Posts a presence at a fixed latitude and longitude for the token and returns one field of
     * data.presence as a string, such as "loginTime". If the answer lacks data, presence or that
     * field, a null is dereferenced and the test fails with a NullPointerException.
     */
    private static String presence(String token, String time) throws Exception {
        JsonObject answer = Backend.post("presence", "token", token, "lat", "35.7", "lng", "51.4");
        return answer.getAsJsonObject("data").getAsJsonObject("presence").get(time).getAsString();
    }

    /** Checks one row: its type and time texts, icon and icon colour. */
    private static void assertRow(ListView list, int position, String type, String time, int icon, int color) {
        // Asks the adapter for the row with no view to reuse, so the check needs no layout pass of
        // the ListView and always gets a freshly bound row.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(type, ((TextView) row.findViewById(R.id.report_detail_type)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.report_detail_login)).getText().toString());
        ImageView image = row.findViewById(R.id.report_detail_icon);
        // Icons are compared pixel by pixel with sameAs, because the row's drawable and a newly
        // loaded one are different objects. Both must be BitmapDrawables, or the casts throw.
        Bitmap expected = ((BitmapDrawable) list.getContext().getDrawable(icon)).getBitmap();
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(expected));
        // The tint must be a PorterDuffColorFilter with SRC_ATOP in exactly this colour;
        // PorterDuffColorFilter.equals compares colour and mode.
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
    }

    @Test
    public void listsTheDaysCheckInsAndCheckOuts() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // Each call posts again. The row assertions hold only if the second post leaves the
        // loginTime read by the first one unchanged.
        String in = presence(token, "loginTime"), out = presence(token, "logoutTime");
        // The extra is year/month/day with no zero padding; getPersianMonth is zero-based, so
        // month 0 is sent as 1, and day 5 is sent as 5.
        PersianCalendar today = new PersianCalendar();
        Intent intent = new Intent().putExtra("date",
                today.getPersianYear() + "/" + (today.getPersianMonth() + 1) + "/" + today.getPersianDay());

        // setup drives the activity through create, start, postCreate, resume and visible, so
        // whatever the screen requests while opening has started before awaitCalls waits.
        ActivityController<AcReportDetails> details = Robolectric.buildActivity(AcReportDetails.class, intent).setup();
        Backend.awaitCalls();

        ListView list = details.get().findViewById(R.id.reportListView);
        // Exactly two rows are allowed for the day, so any extra row fails here before the rows
        // are checked one by one.
        assertEquals(2, list.getAdapter().getCount());
        // The order is part of the expectation: row 0 holds the login time with ic_log_in in
        // green, and row 1 holds the logout time with ic_logout in red.
        assertRow(list, 0, "ورود", in, R.drawable.ic_log_in, Color.GREEN);
        assertRow(list, 1, "خروج", out, R.drawable.ic_logout, Color.RED);

        // a recreated screen (rotation) asks for the same day again
        details.recreate();
        // After recreate, details.get() returns the new activity instance, so the list is looked
        // up again instead of reusing the earlier view.
        Backend.awaitCalls();
        assertEquals(2, ((ListView) details.get().findViewById(R.id.reportListView)).getAdapter().getCount());
    }
}
