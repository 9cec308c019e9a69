/*
 * Checks the result the face-recognition screen finishes with once the shadowed BiometricPrompt
 * settles its session. Each case builds and sets up a fresh AcFaceRecognition, resolves the prompt
 * with a success or a lockout error, then lets assertFinishedWith run the queued main-looper work
 * and read the finish state.
 */
package com.example.tirafausertest.Main.Home.Authentication.FaceRecognition;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcFaceRecognitionTest {

    /**
     * Passes only if the screen has called finish, set exactly this result code and attached a
     * result intent, even an empty one.
     */
    private static void assertFinishedWith(Activity screen, int resultCode) {
        // The screen reacts to the prompt's callback through work posted to the main looper, so
        // that work must run before isFinishing or the result code can be read.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        assertNotNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void matchingFaceReturnsOkAndFailedCheckCanceled() {
        AcFaceRecognition matched = Robolectric.buildActivity(AcFaceRecognition.class).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertFinishedWith(matched, Activity.RESULT_OK);

        // A second activity is built so the refused case starts with a new prompt instead of one
        // already settled by the success above.
        AcFaceRecognition refused = Robolectric.buildActivity(AcFaceRecognition.class).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked out");
        assertFinishedWith(refused, Activity.RESULT_CANCELED);
    }
}
