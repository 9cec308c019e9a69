/*
 * Checks that the mission list shows each of the user's missions with its reason, start and end
 * times and description. Each row's status icon and label come from its passed value: 1 gives the
 * verified icon and "انجام شده", 0 gives the clock and "باید انجام شود". The back image must
 * finish the activity.
 */
package com.example.tirafausertest.Main.Profile.MissionManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcMissionManagerTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads, through the Robolectric shadow, which drawable resource the status image was created
     * from, so icons can be compared by resource id.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img_addMissiontatus)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsUsersMissionsWithTheirStatusAndBackClosesIt() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // These are the same missions the screen loads, fetched first so rows can be matched by
        // index.
        JsonArray sent = Backend.post("missions", "token", token).getAsJsonObject("data").getAsJsonArray("missions");
        AcMissionManager screen = Robolectric.buildActivity(AcMissionManager.class).setup().get();
        Backend.awaitCalls();

        RecyclerView list = screen.findViewById(R.id.rcv_missionManagerList);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            JsonObject mission = sent.get(i).getAsJsonObject();
            assertEquals(mission.get("reasons").getAsString(), text(row, R.id.tv_rowMissionTitleReason));
            assertEquals(mission.get("start_time").getAsString(), text(row, R.id.tv_rowAddMissionStartDateValue));
            assertEquals(mission.get("end_time").getAsString(), text(row, R.id.tv_rowAddMissionEndDateValue));
            assertEquals(mission.get("description").getAsString(), text(row, R.id.tv_rowMissionsDec));
        }
        View done = list.findViewHolderForAdapterPosition(0).itemView;
        View toDo = list.findViewHolderForAdapterPosition(1).itemView;
        // These checks on the fetched data make the test fail plainly if the stored missions no
        // longer have one passed and one not passed, before the icon checks run.
        assertEquals(1, sent.get(0).getAsJsonObject().get("passed").getAsInt());
        assertEquals(R.drawable.ic_verified, icon(done));
        assertEquals("انجام شده", text(done, R.id.tv_rowAddMissiontatus));
        assertEquals(0, sent.get(1).getAsJsonObject().get("passed").getAsInt());
        assertEquals(R.drawable.ic_clock, icon(toDo));
        assertEquals("باید انجام شود", text(toDo, R.id.tv_rowAddMissiontatus));

        screen.findViewById(R.id.img_mission_manager_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
