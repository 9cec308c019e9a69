/*
 * Logs a seeded user in through Backend before building AcMain, so the screen's startup calls
 * carry a valid token. The test then checks which fragment fills frame_main_content at first and
 * after each tab click, waiting for the app's calls after every step.
 */
package com.example.tirafausertest.Main;

import android.support.v4.app.Fragment;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Main.Home.FrMainHome;
import com.example.tirafausertest.Main.Profile.FrMainProfile;
import com.example.tirafausertest.Main.Report.FrMainReport;
import com.example.tirafausertest.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AcMainTest {
    @Rule
    public Backend backend = new Backend();

    private AcMain main;

    @Test
    public void showsHomeFirstAndTabsSwitchContent() throws IOException {
        // This registers Picasso's content provider, which Robolectric does not create by itself,
        // so any Picasso use in the screens finds its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Backend.logIn(Backend.LOCATION_USER);
        main = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();
        assertEquals(FrMainHome.class, shown());

        clickTab(R.id.tv_mainTabReport);
        assertEquals(FrMainReport.class, shown());
        clickTab(R.id.tv_mainTabProfile);
        assertEquals(FrMainProfile.class, shown());
        clickTab(R.id.tv_mainTabHome);
        assertEquals(FrMainHome.class, shown());
    }

    private void clickTab(int id) {
        main.findViewById(id).performClick();
        // Waiting after each click lets the requests and callbacks of the newly shown fragment
        // finish before the next assertion.
        Backend.awaitCalls();
    }

    private Class<?> shown() {
        // This returns the fragment currently in the container; if none is there, shown() throws
        // when reading its class.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.frame_main_content);
        return fragment.getClass();
    }
}
