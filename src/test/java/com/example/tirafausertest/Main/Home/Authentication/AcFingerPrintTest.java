/*
 * Sets up a device with fingerprint hardware and one enrolled finger before each test. It then
 * checks that AcFingerPrint finishes with RESULT_OK on a matched finger and RESULT_CANCELED on a
 * refused one, with a result intent both times.
 */
package com.example.tirafausertest.Main.Home.Authentication;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcFingerPrintTest {
    private ShadowFingerprintManager sensor;

    @Before
    public void enrolledSensor() {
        Application app = RuntimeEnvironment.getApplication();
        // The feature flag, detected hardware and one enrolled fingerprint together describe a
        // usable sensor for each activity the tests build.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    private static void assertFinishedWith(Activity screen, int resultCode) {
        assertTrue(screen.isFinishing());
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        // Both outcomes must attach an intent, so this checks that setResult was given one on each
        // path.
        assertNotNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void matchingFingerReturnsOkAndOtherFingerCanceled() {
        AcFingerPrint matched = Robolectric.buildActivity(AcFingerPrint.class).setup().get();
        // The shadow answers the authentication that the activity started during setup, so setup
        // must come first.
        sensor.authenticationSucceeds();
        assertFinishedWith(matched, Activity.RESULT_OK);

        // A second activity is needed because the first has already finished; authenticationFails
        // answers this one's own pending authentication.
        AcFingerPrint refused = Robolectric.buildActivity(AcFingerPrint.class).setup().get();
        sensor.authenticationFails();
        assertFinishedWith(refused, Activity.RESULT_CANCELED);
    }
}
