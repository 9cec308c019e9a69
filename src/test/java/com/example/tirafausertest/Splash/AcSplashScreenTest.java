package com.example.tirafausertest.Splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcSplashScreenTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensLoginForNewUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof G);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(AcSplashScreen.class, launcher);
        assertEquals(AcLogin.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Backend.awaitCalls();
    }
}
