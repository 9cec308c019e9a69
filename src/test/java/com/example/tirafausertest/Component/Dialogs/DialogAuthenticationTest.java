package com.example.tirafausertest.Component.Dialogs;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.tirafausertest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogAuthenticationTest {

    @Test
    public void buttonsReachTheCallBack() {
        List<String> calls = new ArrayList<>();
        DialogAuthentication dialog = new DialogAuthentication(new DialogCallBack() {
            public void FingerPrint() { calls.add("finger"); }
            public void FaceRecognition() { calls.add("face"); }
            public void Dismiss() { calls.add("cancel"); }
            public void QrCode() { calls.add("qr"); }
            public void None() { calls.add("none"); }
            public void Loction() { calls.add("location"); }
        });
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "auth");
        shadowOf(getMainLooper()).idle();

        View root = dialog.getView();
        root.findViewById(R.id.dialogFingerButton).performClick();
        root.findViewById(R.id.dialogFaceButton).performClick();
        root.findViewById(R.id.dialogCancelButton).performClick();
        assertEquals(Arrays.asList("finger", "face", "cancel"), calls);
    }
}
