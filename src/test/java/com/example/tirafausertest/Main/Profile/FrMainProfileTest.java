/*
 * Opens AcMain, switches to the profile tab and checks the user card, its navigation cards and the
 * logout dialog against the Backend server. Picture loads go through Picasso on a background
 * thread, so pictureRes polls the main looper until a drawable lands. forgetPictures clears
 * Picasso's memory and HTTP caches through reflection, which forces the next picture to be fetched
 * again. A one-shot idle callback on the shared OkHttp dispatcher stops the server between the
 * profile reply and the picture request.
 */
package com.example.tirafausertest.Main.Profile;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.Main.Profile.ChangePass.AcChangePass;
import com.example.tirafausertest.Main.Profile.LeaveManager.AcLeaveManager;
import com.example.tirafausertest.Main.Profile.MessageManager.AcMassage;
import com.example.tirafausertest.Main.Profile.MissionManager.AcMissionManager;
import com.example.tirafausertest.R;
import com.example.tirafausertest.Tools.WebService.APIClient;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrMainProfileTest {
    /**
     * Tests can stop the server or override one reply through this field.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Activities started during setup are cleared so opened() only sees launches from the clicks
     * under test.
     */
    private AcMain startMain() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        Backend.awaitCalls();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static void showProfile(AcMain main) {
        main.findViewById(R.id.tv_mainTabProfile).performClick();
        // The tab click sends the profile request; the test waits for its reply before reading the
        // views.
        Backend.awaitCalls();
    }

    /** Runs the main looper until Picasso has put a picture (or its error image) into the view. */
    private static int pictureRes(ImageView view) {
        // Uses wall-clock time because the download runs on real threads; the looper is advanced
        // in 100 ms steps until a drawable arrives or 10 seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(view.getDrawable());
        // Returns the resource the drawable came from, which lets a test tell the user_icon
        // fallback from a downloaded picture.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Picasso keeps what it fetched, in memory and on disk, for the whole run: forget it. */
    private static void forgetPictures() throws Exception {
        ((Cache) read(Picasso.get(), "cache")).clear();
        ((okhttp3.Cache) read(read(read(Picasso.get(), "dispatcher"), "downloader"), "cache")).evictAll();
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses, and
     * throws if no field has that name.
     */
    private static Object read(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String opened(AcMain main) {
        // Takes the next started activity off the queue; fails with a NullPointerException if
        // nothing was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static int result(String token) throws Exception {
        // 1 while the token is still valid, 0 once the logout has invalidated it.
        return Backend.post("profile", "token", token).get("result").getAsInt();
    }

    @Test
    public void profileTabShowsUserAndItsCardsOpenTheirScreens() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        AcMain main = startMain();
        showProfile(main);

        assertEquals("علی رضایی", ((TextView) main.findViewById(R.id.tv_frProfileUserName)).getText().toString());
        assertEquals("کارشناس فروش", ((TextView) main.findViewById(R.id.tv_frProfileUserJobTitle)).getText().toString());
        // Anything other than user_icon means the picture was actually downloaded.
        assertNotEquals(R.drawable.user_icon, pictureRes(main.findViewById(R.id.img_frProfileUserPic)));

        main.findViewById(R.id.crd_frProfileMessageManager).performClick();
        assertEquals(AcMassage.class.getName(), opened(main));
        main.findViewById(R.id.crd_frProfileMissionManager).performClick();
        assertEquals(AcMissionManager.class.getName(), opened(main));
        main.findViewById(R.id.crd_frProfileLeaveManager).performClick();
        assertEquals(AcLeaveManager.class.getName(), opened(main));
        main.findViewById(R.id.tv_frProfileUserChangePass).performClick();
        assertEquals(AcChangePass.class.getName(), opened(main));
    }

    @Test
    public void pictureThatCannotLoadShowsUserIcon() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        AcMain main = startMain();
        // Waits for the home card's picture to finish, so no load is still running when the caches
        // are cleared.
        pictureRes(main.findViewById(R.id.img_frHomeProfilePic));
        forgetPictures();
        // The server goes away once the profile has been answered, before the picture is asked for.
        Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        // OkHttp calls the idle callback once no calls are running, which here is just after the
        // profile reply.
        calls.setIdleCallback(() -> {
            // Removing the callback first makes it fire only once, so the server is stopped a
            // single time.
            calls.setIdleCallback(null);
            backend.stop();
        });
        showProfile(main);

        assertEquals("علی رضایی", ((TextView) main.findViewById(R.id.tv_frProfileUserName)).getText().toString());
        // With the server gone the picture cannot load, and the view falls back to user_icon.
        assertEquals(R.drawable.user_icon, pictureRes(main.findViewById(R.id.img_frProfileUserPic)));
    }

    @Test
    public void userWithoutJobOrPictureStillGetsTheProfile() throws Exception {
        Backend.logIn(Backend.LOCATION_USER);
        AcMain main = startMain();
        // A profile with a null picture and an empty jobs array must still show the name, with an
        // empty job title.
        backend.answerOnly("profile", "{\"result\":1,\"message\":\"\",\"data\":{\"user\":{\"name\":\"علی رضایی\",\"pic\":null,\"jobs\":[]}}}");
        showProfile(main);

        assertEquals("علی رضایی", ((TextView) main.findViewById(R.id.tv_frProfileUserName)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_frProfileUserJobTitle)).getText().toString());
    }

    @Test
    public void exitCardLogsOutOnlyAfterOk() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        AcMain main = startMain();
        showProfile(main);

        main.findViewById(R.id.crd_frProfileExit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button closes the dialog and does nothing else: the token stays valid,
        // nothing is started and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.awaitCalls();
        assertFalse(dialog.isShowing());
        assertEquals(1, result(token));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.crd_frProfileExit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.awaitCalls();
        // After logout the token is rejected, the start preference is reset to SP_START_NEW,
        // AcLogin is opened and AcMain finishes.
        assertEquals(0, result(token));
        assertEquals(G.SP_START_NEW, G.sharedPreferenceManager.get(G.SP_START, ""));
        assertEquals(AcLogin.class.getName(), opened(main));
        assertTrue(main.isFinishing());
    }
}
