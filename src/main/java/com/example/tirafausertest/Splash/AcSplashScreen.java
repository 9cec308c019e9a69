/*
 * Startup activity that reads the stored start flag and language, starts a version check and then
 * routes the user. A user whose flag is "newUser" goes to AcLogin at once; others wait for the
 * server's reply through the ListenerVersion methods. On success, version codes choose between a
 * forced-update dialog, an optional-update dialog or going straight on. An error reply or a failed
 * call only shows a toast and leaves the splash screen open.
 */
package com.example.tirafausertest.Splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.AcLogin;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.R;
import com.example.tirafausertest.Splash.Model.ListenerVersion;
import com.example.tirafausertest.Splash.Model.ResponseVersion;
import com.example.tirafausertest.Splash.Model.WebServiceRequestVersion;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcSplashScreen extends AppCompatActivity implements ListenerVersion {

    //local
    private String startFlag;

    /*--------- WEbServices---------------*/
    private WebServiceRequestVersion versionRequest;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no stored "start" value the default "newUser" sends the user to login here, without
        // waiting for the version check.
        startFlag = G.sharedPreferenceManager.get("start", "newUser");

        //For language
        String languageToLoad = G.sharedPreferenceManager.get("sp_language", "fa");
        Log.e("TAG", "onCreate:Language "+languageToLoad);
        G.ChangeLanguage(this, languageToLoad);

        setContentView(R.layout.ac_splash_screen);

        HashMap<String, String> requestVersionHashmap = new HashMap<>();
        // If no token is stored, the literal text "null" is sent rather than leaving the key out.
        requestVersionHashmap.put("token", G.sharedPreferenceManager.get("token", "null"));
        // The constructor enqueues the request immediately, so the reply arrives later through the
        // callbacks below, not inside onCreate.
        versionRequest = new WebServiceRequestVersion(requestVersionHashmap, this);

        // The request is already in flight when a new user is sent on, which is why the success
        // callback checks isFinishing.
        if (startFlag.equals("newUser")) {
            startActivity(new Intent(AcSplashScreen.this, AcLogin.class));
            this.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any layout is inflated, lets ViewPump intercept
        // this activity's view inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * The forced code is checked first, then the current code, each parsed from a string and
     * compared with 6. Force "7" shows the forced dialog whatever the current code is; force "5"
     * with current "8" shows the optional dialog; force "5" with current "6" goes straight on. A
     * null or non-numeric code makes parseInt throw, so no screen is opened.
     */
    @Override
    public void SuccessResponseVersion(ResponseVersion responseVersion) {
        // A new user has already been sent to login from onCreate.
        if (isFinishing()) return;

        /*-------------- APP_VERSION --------------*/

        if (Integer.parseInt(responseVersion.getData().getVersionCodeForce()) > 6) {
            //do checking version
            new LovelyStandardDialog(this)
                    .setTopColor(getResources().getColor(R.color.dialog_warning))
                    .setIcon(R.drawable.ic_warning)
                    .setTopColorRes(R.color.dialog_warning)
                    .setTitle("نسخه " + responseVersion.getData().getVersionNameNow() + " منتشر شده است")
                    .setPositiveButtonColor(getResources().getColor(R.color.green))
                    .setPositiveButton("دانلود", view -> openDownloadUrl(responseVersion, view))
                    .show();
        } else if (Integer.parseInt(responseVersion.getData().getVersionCodeNow()) > 6) {
            // For an optional update, cancel carries on through openNextScreen, while download
            // opens the app URL with this activity still open.
            new LovelyStandardDialog(this)
                    .setTopColor(getResources().getColor(R.color.dialog_info))
                    .setIcon(R.drawable.ic_info)
                    .setTitle("نسخه " + responseVersion.getData().getVersionNameNow() + " منتشر شده است")
                    .setNegativeButton("انصراف", this::openNextScreen)
                    .setPositiveButtonColor(getResources().getColor(R.color.green))
                    .setPositiveButton("دانلود", view -> openDownloadLink(responseVersion, view))
                    .show();
        } else {

            //--------------open next screen-----------------//
            if (startFlag.equals("newUser")) {
                startActivity(new Intent(AcSplashScreen.this, AcLogin.class));
                this.finish();
            } else {
                // finish() keeps Back from returning to the splash screen, and because it does not
                // return early, the log lines below still run.
                startActivity(new Intent(AcSplashScreen.this, AcMain.class));
                this.finish();
            }
        }

        /*-------------- ALL --------------*/
        Log.e("TAG", "SuccessResponseVersion: " + responseVersion.getData().getAppUrl());
        Log.e("TAG", "SuccessResponseVersion: " + responseVersion.getData().getVersionNameNow());
    }

    /**
     * This is the forced dialog's only button, so that dialog offers no way on to AcLogin or
     * AcMain. ACTION_VIEW lets the system pick an app for the URL.
     */
    private void openDownloadUrl(ResponseVersion responseVersion, View view) {
        Uri uri = Uri.parse(responseVersion.getData().getAppUrl());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Takes a View only so it can serve as the dialog's click listener; it routes by startFlag as
     * the no-update branch does.
     */
    private void openNextScreen(View view) {
        //-----------go to open activity-------------//
        if (startFlag.equals("newUser")) {
            startActivity(new Intent(AcSplashScreen.this, AcLogin.class));
            this.finish();
        } else {
            startActivity(new Intent(AcSplashScreen.this, AcMain.class));
            this.finish();
        }
    }

    private void openDownloadLink(ResponseVersion responseVersion, View view) {
        Uri uri = Uri.parse(responseVersion.getData().getAppUrl());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void ErrorCodeResponseVersion(int errorCode, String error) {
        // Both error callbacks only show the message; nothing here resends the request or
        // navigates away.
        Toasty.error(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureVersion(String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InProgressVersion() {

    }

    @Override
    public void OutProgressVersion() {

    }
}
