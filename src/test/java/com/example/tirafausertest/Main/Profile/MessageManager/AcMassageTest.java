/*
 * Checks that the messages screen shows one row for each message the backend returns for the user,
 * in the same order. Each row shows the title, content, date and sender name. It also checks that
 * the back image finishes the activity.
 */
package com.example.tirafausertest.Main.Profile.MessageManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class AcMassageTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsUsersMessagesAndBackClosesIt() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        // The messages are fetched with the same token before the screen opens, so each row can be
        // compared field by field with what the screen should receive.
        JsonArray sent = Backend.post("messages", "token", token).getAsJsonObject("data").getAsJsonArray("messages");
        AcMassage screen = Robolectric.buildActivity(AcMassage.class).setup().get();
        Backend.awaitCalls();

        RecyclerView list = screen.findViewById(R.id.rec_acMessageList);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so both
            // rows must be on screen after setup.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            JsonObject message = sent.get(i).getAsJsonObject();
            assertEquals(message.get("title").getAsString(), text(row, R.id.tv_rowMessageListTitle));
            assertEquals(message.get("content").getAsString(), text(row, R.id.tv_rowMessageListContent));
            assertEquals(message.get("date").getAsString(), text(row, R.id.tv_rowMessageListTime));
            // The sender's user_name is shown in the view whose id mentions a job.
            assertEquals(message.get("user_name").getAsString(), text(row, R.id.tv_rowMessageListJob));
        }

        screen.findViewById(R.id.img_messageManagerBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
