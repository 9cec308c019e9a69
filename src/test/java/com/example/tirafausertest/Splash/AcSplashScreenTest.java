/*
 * Checks what the splash screen does on launch: where it sends a new or returning user, which UI
 * language it applies, and how it reacts to the server's version answer. A custom rule builds one
 * Backend per test, taking the now and force version codes from a @Codes annotation on the test
 * method when there is one. It keeps that Backend in server so a test can stop it. The
 * returning-user tests set SP_START to the old-user value, build AcSplashScreen and wait for its
 * calls. They then inspect the started intent, the latest AlertDialog or the latest toast.
 */
package com.example.tirafausertest.Splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.AcMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcSplashScreenTest {
    /** The server's version codes for one test: new Backend(now, force). */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Codes {
        String now();

        String force();
    }

    /**
     * Set by the rule just before each test body runs, so a test can reach its running Backend,
     * for example to stop it.
     */
    private Backend server;

    /**
     * A lambda rule rather than a Backend field, because the Backend's arguments depend on which
     * test is about to run. It hands the statement wrapping to that Backend's own apply.
     */
    @Rule
    public TestRule backend = (test, description) -> {
        // getAnnotation only sees @Codes because it has RUNTIME retention. A test without it gets
        // null and the default Backend.
        Codes codes = description.getAnnotation(Codes.class);
        server = codes == null ? new Backend() : new Backend(codes.now(), codes.force());
        return server.apply(test, description);
    };

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensLoginForNewUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The application object must be the app's G class, which shows that the manifest's
        // application class is used.
        assertTrue(context instanceof G);
        // Resolves the MAIN/LAUNCHER activity from the manifest instead of naming it, so the test
        // also checks that AcSplashScreen is the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        // SP_START is never set in this test, and AcLogin must already be started before
        // awaitCalls, without the version answer.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(AcSplashScreen.class, launcher);
        assertEquals(AcLogin.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the version answer that comes after opens nothing more
        Backend.awaitCalls();
        // getNextStartedActivity removes each intent it returns, so null here means nothing was
        // started after AcLogin.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void oldUserWithoutUpdateOpensMainInStoredLanguage() throws IOException {
        // Stored before the screen is built, so the language is in place when it starts. The
        // resources' locale must then be English.
        G.sharedPreferenceManager.set(G.SP_LANGUAGE, G.SP_LANGUAGE_EN);

        Activity splash = openSplashAsOldUser();

        assertEquals("en", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals(AcMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @Codes(now = "6", force = "7")
    public void forceUpdateOffersOnlyDownload() throws IOException {
        Activity splash = openSplashAsOldUser();
        // getLatestDialog returns the last dialog shown anywhere; the cast requires it to be an
        // android.app.AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // No language is stored in this test, and the screen must still run in fa.
        assertEquals("fa", splash.getResources().getConfiguration().locale.getLanguage());
        assertTrue(dialog.isShowing());
        // With now 6 and force 7 the negative button must be hidden, so only the download is
        // offered. The next test swaps them to 7 and 6 and expects both buttons to work.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertOpensAppUrl(splash);
        // Opening the download link must leave the splash screen open.
        assertFalse(splash.isFinishing());
    }

    @Test
    @Codes(now = "7", force = "6")
    public void nowUpdateOffersDownloadOrGoingOn() throws IOException {
        Activity splash = openSplashAsOldUser();
        assertNull(shadowOf(splash).getNextStartedActivity());
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertOpensAppUrl(splash);

        // A second screen is built to try the negative button, and its started intent is read from
        // this new activity only.
        splash = openSplashAsOldUser();
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(AcMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failureOrRefusalShowsToast() throws IOException {
        // The Backend is stopped before the screen opens. The test then expects the
        // connection-error toast and no started activity.
        server.stop();
        Activity splash = openSplashAsOldUser();
        assertEquals("خطا در برقراری ارتباط با سرور", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The stand-in server never refuses `version`, so the refusal comes straight to the callback.
        ((AcSplashScreen) splash).ErrorCodeResponseVersion(400, "refused");
        // The callback must show the given message itself as the toast and, as after a failure,
        // start nothing.
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * SP_START is set before the activity is built, so it is in place when the screen starts.
     * awaitCalls then lets the version answer arrive before the caller looks at the result.
     */
    private static Activity openSplashAsOldUser() {
        G.sharedPreferenceManager.set(G.SP_START, G.SP_START_OLD);
        Activity splash = Robolectric.buildActivity(AcSplashScreen.class).setup().get();
        Backend.awaitCalls();
        return splash;
    }

    /**
     * AlertDialog handles button clicks through a Handler message, so the main looper is idled to
     * let the click's effects, such as a started activity, happen before the asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The expected link comes from the Backend's own version answer, fetched with the token
     * "null". The screen must open exactly that URL with ACTION_VIEW.
     */
    private static void assertOpensAppUrl(Activity splash) throws IOException {
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String appUrl = Backend.post("version", "token", "null")
                .getAsJsonObject("data").get("app_url").getAsString();
        assertEquals(appUrl, view.getDataString());
    }
}
