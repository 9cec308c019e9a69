/*
 * Shows one system biometric prompt when the screen is created and turns its outcome into an
 * activity result. The cancellationSignal field is set only just before the prompt starts and is
 * cleared once a result is set, so onDestroy cancels the prompt only if the screen goes away in
 * the middle of a check.
 */
package com.example.tirafausertest.Main.Home.Authentication.FaceRecognition;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.tirafausertest.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Asks the system's face check (BiometricPrompt, API 28+) and finishes with RESULT_OK on a match,
 * RESULT_CANCELED on an error or the prompt's cancel button. Both results carry a data Intent, as
 * FrMainHome.onActivityResult needs one.
 */
public class AcFaceRecognition extends AppCompatActivity {
    CancellationSignal cancellationSignal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_face_recognition);

        // BiometricPrompt and getMainExecutor exist from API 28 on; older systems have no face check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Log.e("Constraints", "onCreate: no BiometricPrompt before API 28");
            // Below API 28 the screen ends as cancelled, and the return keeps the API 28 calls
            // below from running.
            finishWithResult(RESULT_CANCELED);
            return;
        }
        cancellationSignal = new CancellationSignal();
        // BiometricPrompt.Builder requires a title and a negative button before build. The
        // negative button ends the screen as cancelled through the same path as an error, and
        // getMainExecutor delivers every callback on the main thread, where setResult and finish
        // are called.
        new BiometricPrompt.Builder(this)
                .setTitle(getString(R.string.tv_face_recognition_title))
                .setNegativeButton(getString(R.string.btn_face_recognition_cancel), getMainExecutor(),
                        (dialog, which) -> finishWithResult(RESULT_CANCELED))
                .build()
                .authenticate(cancellationSignal, getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        Log.e("Constraints", "onAuthenticationSucceeded: ");
                        finishWithResult(RESULT_OK);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        Log.e("Constraints", "onAuthenticationError: " + errString);
                        // Errors, including the user dismissing the prompt, end the screen as
                        // cancelled.
                        finishWithResult(RESULT_CANCELED);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // One bad try: the system keeps the prompt open for another.
                        Log.e("Constraints", "onAuthenticationFailed: ");
                    }
                });
    }

    private void finishWithResult(int resultCode) {
        // The check is over, so onDestroy has nothing left to cancel.
        cancellationSignal = null;
        // An empty Intent is still passed, so the caller always gets a non-null data object from
        // this path.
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
