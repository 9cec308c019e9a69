/*
 * Runs one fingerprint check through FingerprintManagerCompat as soon as the screen is created and
 * turns its outcome into an activity result. The cancellationSignal field ties the running check
 * to the lifecycle: it exists only while a check is pending, and finishWithResult clears it so
 * that onDestroy cancels only a check that never ended.
 */
package com.example.tirafausertest.Main.Home.Authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.tirafausertest.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Asks the fingerprint sensor once and finishes with RESULT_OK on a match, RESULT_CANCELED
 * otherwise. Both results carry a data Intent, as FrMainHome.onActivityResult needs one.
 */
public class AcFingerPrint extends AppCompatActivity {
    CancellationSignal cancellationSignal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_finger_print);

        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
        // With no sensor or no enrolled finger no check can run, so the screen ends at once as
        // cancelled.
        if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            Log.e("Constraints", "onCreate: no fingerprint sensor or no enrolled fingerprint");
            finishWithResult(RESULT_CANCELED);
            // finish does not stop onCreate, so this return keeps authenticate from starting on a
            // screen that is already finishing.
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Passes no crypto object, flags 0 and no handler of its own, so the check only matches a
        // finger.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                Log.e("Constraints", "onAuthenticationSucceeded: ");
                finishWithResult(RESULT_OK);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                Log.e("Constraints", "onAuthenticationError: " + errString);
                finishWithResult(RESULT_CANCELED);
            }

            @Override
            public void onAuthenticationFailed() {
                Log.e("Constraints", "onAuthenticationFailed: ");
                // A single unmatched finger ends the screen as cancelled; this screen gives no
                // second try.
                finishWithResult(RESULT_CANCELED);
            }
        }, null);
    }

    private void finishWithResult(int resultCode) {
        // The check is over, so onDestroy has nothing left to cancel.
        cancellationSignal = null;
        // An empty Intent is still passed, so this path always returns a non-null data object.
        setResult(resultCode, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so views inflated here get the app font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
