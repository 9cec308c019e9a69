/*
 * Checks AcLeaveManager's list of leave requests against what the Backend returns for the same
 * token, plus its navigation and reload behaviour. Rows are made to exist by measuring and laying
 * out the RecyclerView by hand, then read through their view holders. Leaves are added or changed
 * by posting to the server directly, and the screen is brought back through the lifecycle so it
 * asks for the list again.
 */
package com.example.tirafausertest.Main.Profile.LeaveManager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.AcAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.AcLeaveShow;
import com.example.tirafausertest.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcLeaveManagerTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; the 1080x5000
     * exact size is tall enough for every row in these tests, so findViewHolderForAdapterPosition
     * does not return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        ImageView status = row.findViewById(R.id.img_addLeaveStatus);
        // The resource id the status drawable was created from, used to compare icons by resource.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsLeavesOpensThemAndAsksAgainOnReturn() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        ActivityController<AcLeaveManager> controller = Robolectric.buildActivity(AcLeaveManager.class).setup();
        Backend.awaitCalls();
        AcLeaveManager screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rcv_leaveManagerList);

        // The same list as fetched straight from the server, so each row can be compared field by
        // field.
        JsonArray leaves = Backend.post("leaves", "token", token).getAsJsonObject("data").getAsJsonArray("leaves");
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            JsonObject leave = leaves.get(i).getAsJsonObject();
            View row = row(list, i);
            assertEquals(leave.get("reasons").getAsString(), text(row, R.id.tv_rowLeavesTitleReason));
            assertEquals(leave.get("start_time").getAsString(), text(row, R.id.tv_rowAddLeaveStartDateValue));
            assertEquals(leave.get("end_time").getAsString(), text(row, R.id.tv_rowAddLeaveEndDateValue));
            assertEquals(leave.get("status_name").getAsString(), text(row, R.id.tv_rowAddLeaveStatus));
        }

        row(list, 1).performClick();
        Intent show = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcLeaveShow.class.getName(), show.getComponent().getClassName());
        // The second row carries the leave id 2 in the "leaveID" extra; 0 is only the default when
        // the extra is missing.
        assertEquals(2, show.getIntExtra("leaveID", 0));

        ViewGroup menu = screen.findViewById(R.id.float_leaveManagerAddLeave);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The menu group holds other children as well; only FloatingActionButton children are
            // clicked, and that click opens AcAddLeave.
            if (menu.getChildAt(i) instanceof FloatingActionButton) menu.getChildAt(i).performClick();
        }
        assertEquals(AcAddLeave.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A leave is added behind the screen's back, so only a reload can make it appear.
        Backend.post("add_leave", "token", token, "start_date", "1403/1/1", "end_date", "1403/1/2",
                "reasons", "3", "description", "");
        // Stopping and restarting the activity is like coming back from another screen, and the
        // list is fetched again on the way back to resumed.
        controller.pause().stop().restart().start().resume();
        Backend.awaitCalls();
        assertEquals(3, list.getAdapter().getItemCount());
        // The new third row shows the reason name for reason code "3".
        assertEquals("اضطراری", text(row(list, 2), R.id.tv_rowLeavesTitleReason));
    }

    @Test
    public void eachStatusHasItsIcon() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // Three new leaves are added next to the user's existing ones; with them the leaves
        // addressed below by ids 1, 2, 7, 8 and 9 all exist.
        for (int i = 0; i < 3; i++) {
            Backend.post("add_leave", "token", token, "start_date", "1403/1/1", "end_date", "1403/1/1",
                    "reasons", "1", "description", "");
        }
        String[] ids = {"1", "2", "7", "8", "9"};
        for (int status = 0; status < 5; status++) {
            // Leave ids[i] is given status i, so statuses 0 to 4 are each set once, for example id
            // "7" gets status 2.
            Backend.post("cancel_leave", "token", token, "id", ids[status], "status", String.valueOf(status));
        }

        AcLeaveManager screen = Robolectric.buildActivity(AcLeaveManager.class).setup().get();
        Backend.awaitCalls();
        RecyclerView list = screen.findViewById(R.id.rcv_leaveManagerList);

        // The expected icon for each status, indexed by status; row i is expected to show the
        // leave that got status i.
        int[] icons = {R.drawable.ic_cancel, R.drawable.ic_clock, R.drawable.ic_cancel, R.drawable.ic_verified,
                R.drawable.ic_clock};
        for (int status = 0; status < 5; status++) {
            assertEquals("status " + status, icons[status], icon(row(list, status)));
        }
    }
}
