/*
 * Robolectric test checking that DialogAuthentication's buttons reach the DialogCallBack of the
 * fragment that opened it. It checks this on first show and again after the activity is recreated.
 * Host records each callback's name in order, so the assertions compare whole lists.
 */
package com.example.tirafausertest.Component.Dialogs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.example.tirafausertest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogAuthenticationTest {

    /** A fragment that shows the dialog for itself and keeps what it is called with. */
    public static class Host extends Fragment implements DialogCallBack {
        /**
         * calls belongs to each Host instance, so after recreation the rebuilt Host starts empty,
         * which is why the last assertion expects only "face".
         */
        final List<String> calls = new ArrayList<>();
        public void FingerPrint() { calls.add("finger"); }
        public void FaceRecognition() { calls.add("face"); }
        public void Dismiss() { calls.add("cancel"); }
        public void QrCode() { calls.add("qr"); }
        public void None() { calls.add("none"); }
        public void Loction() { calls.add("location"); }
    }

    /**
     * The lookup by tag finds whichever dialog instance currently holds "auth", so the helper also
     * works on the rebuilt dialog. It throws if the dialog or its view is absent.
     */
    private static void tap(FragmentManager fragments, int button) {
        ((DialogAuthentication) fragments.findFragmentByTag("auth")).getView().findViewById(button).performClick();
    }

    @Test
    public void buttonsReachTheCallBackAlsoAfterRecreation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Host host = new Host();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // The host is committed synchronously under the "host" tag, so it is attached before the
        // dialog targets it and can be looked up again after recreation.
        fragments.beginTransaction().add(host, "host").commitNow();
        new DialogAuthentication(host).show(fragments, "auth");
        // show() commits asynchronously, so the looper must run before the dialog and its buttons
        // exist.
        shadowOf(getMainLooper()).idle();

        tap(fragments, R.id.dialogFingerButton);
        tap(fragments, R.id.dialogFaceButton);
        tap(fragments, R.id.dialogCancelButton);
        assertEquals(Arrays.asList("finger", "face", "cancel"), host.calls);

        // rotation: the framework builds the dialog and its fragment anew
        controller.recreate();
        // Running the looper here finishes restoring the fragments, so the lookups below find the
        // new instances.
        shadowOf(getMainLooper()).idle();
        fragments = controller.get().getSupportFragmentManager();
        tap(fragments, R.id.dialogFaceButton);
        // The rebuilt host is fetched by tag because the earlier host reference belongs to the
        // destroyed activity.
        assertEquals(Arrays.asList("face"), ((Host) fragments.findFragmentByTag("host")).calls);
    }
}
