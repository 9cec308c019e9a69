/*
 * The login screen. It checks the length of the mobile number and the password, gets a device id
 * (the IMEI, or Build.SERIAL as a fallback) and sends all three through WebServiceRequestLogin,
 * with this activity as the ListenerLogin. The listener callbacks show and hide one shared loading
 * dialog, report errors as toasts, or on success store the token, mark the user as old and replace
 * this screen with AcMain. If the id cannot be read because READ_PHONE_STATE is missing, the
 * request is sent from onRequestPermissionsResult once the permission is granted.
 */
package com.example.tirafausertest.Login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tirafausertest.Component.ButtonCustom;
import com.example.tirafausertest.Component.Dialogs.DialogLoading;
import com.example.tirafausertest.Component.EditTextCustom;
import com.example.tirafausertest.Component.TextViewCustom;
import com.example.tirafausertest.G;
import com.example.tirafausertest.Login.Model.ListenerLogin;
import com.example.tirafausertest.Login.Model.ResponseLogin;
import com.example.tirafausertest.Login.Model.WebServiceRequestLogin;
import com.example.tirafausertest.Main.AcMain;
import com.example.tirafausertest.R;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;

public class AcLogin extends AppCompatActivity implements ListenerLogin , DatePickerDialog.OnDateSetListener {

  EditTextCustom usernameEdit;
  EditTextCustom passwordEdit;
  ButtonCustom loginButton;
  TextViewCustom forgetPasswordView;
  ImageView visibilityIcon;
  /**
   * A new instance is created in sendLoginRequest for each attempt, with the form values and this
   * activity as listener. No other call is made on it here.
   */
  WebServiceRequestLogin loginRequest;

  DialogLoading loadingDialog;
  /**
   * Both permission requests use request code 1, which onRequestPermissionsResult checks for.
   */
  private static String[] permissions={Manifest.permission.READ_PHONE_STATE};
  /**
   * The device id sent with the login. An empty string means getUniqueIMEIId caught an exception.
   */
  String imei;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_login);
    bindViews();
    if(G.test){
      usernameEdit.setText("09120000000");
      passwordEdit.setText("1234");
    }
    loginButton.setOnClickListener(v -> attemptLogin(v));

  }

  private void attemptLogin(View view) {
    try {
      // The username needs at least 5 characters and the password at least 8. For example, a
      // 4-character username puts an error only on the username field and stops there, so only the
      // first failing field is flagged per tap.
      if (usernameEdit.length() == 0 || usernameEdit.length() < 5)
        usernameEdit.setError(getString(R.string.edt_aclogin_check_userneme));
      else if (passwordEdit.length() == 0 || passwordEdit.length() < 8)
        passwordEdit.setError(getString(R.string.edt_aclogin_check_password));
      else {
        imei=getUniqueIMEIId(this);
        // An empty id usually comes from getDeviceId throwing a SecurityException without the
        // permission. The login is then deferred to the permission callback instead of being sent.
        if(imei.equals("")){
          Log.e("TAG", "IMEI is nnull");
          ActivityCompat.requestPermissions(this, permissions, 1);
        }
        else{
          sendLoginRequest();
          Log.e("TAG", "IMEI is Okay");

        }
      }
    }catch (Exception ex){}
  }

  /**
   * Uses whatever imei holds at the time of the call. Both callers assign it from getUniqueIMEIId
   * just before calling.
   */
  private void sendLoginRequest() {
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("mobile_number", usernameEdit.getText().toString());
    hashMap.put("password", passwordEdit.getText().toString());
    hashMap.put("IMEI",imei);
    loginRequest = new WebServiceRequestLogin(hashMap, this);
  }

  private void bindViews() {
    usernameEdit = findViewById(R.id.edt_loginUsername);
    passwordEdit = findViewById(R.id.edt_loginPassword);
    loginButton = findViewById(R.id.btn_loginLogin);
    forgetPasswordView = findViewById(R.id.tv_loginForgetPassword);
    visibilityIcon = findViewById(R.id.img_loginVisibilityIcon);
    assert getFragmentManager() != null;
    // This single instance is reused by InProgress and OutProgress for every request.
    loadingDialog = new DialogLoading();

  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets the Calligraphy interceptor set up in G apply fonts to this
    // activity's views.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    Log.e("TAG", "onDateSet:year  " + year);
  }

  @Override
  public void SuccessResponse(ResponseLogin responseLogin) {
    Log.e("TAG", "SuccessResponse");
    // The token and the old-user flag are saved before AcMain starts. finish removes the login
    // screen, so Back from AcMain does not return here.
    G.sharedPreferenceManager.set(G.USER_TOKEN,responseLogin.getData().getAccessToken());
    G.sharedPreferenceManager.set(G.SP_START,G.SP_START_OLD);
    Intent intent = new Intent(this, AcMain.class);
    startActivity(intent);
    this.finish();
  }

  @Override
  public void ErrorCodeResponse(int errorCode, String error) {
    Log.e("TAG", "ERROR" + errorCode);
    // Only the server's message is shown to the user, as a long error toast. The numeric code goes
    // only to the log.
    Toasty.error(this, error, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onFailure(String message) {
    Log.e("TAG", "onFailure");
    Toasty.error(this, message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void InProgress() {
    // Shown under a fixed tag. OutProgress dismisses this same instance.
    loadingDialog.show(getSupportFragmentManager(), "aclogin_loading");
    Log.e("TAG", "InProgress: ");
  }

  @Override
  public void OutProgress() {
    loadingDialog.dismiss();
    Log.e("TAG", "OutProgress: ");

  }

  @Override
  public void onStart() {
    super.onStart();
    // Reapplied on every start and resume, so this activity's resources use the saved language
    // even if it changed after G.onCreate.
    G.ChangeLanguage(this,G.sharedPreferenceManager.get(G.SP_LANGUAGE,G.SP_DEFULT_LANGUAGE));
  }
  @Override
  public void onResume() {
    super.onResume();
    G.ChangeLanguage(this,G.sharedPreferenceManager.get(G.SP_LANGUAGE,G.SP_DEFULT_LANGUAGE));

  }

  /**
   * Returns the telephony device id, or Build.SERIAL when that id is null or empty. It returns an
   * empty string if anything throws, for example getDeviceId without the permission.
   */
  public static String getUniqueIMEIId(Context context) {
    try {
      TelephonyManager telephonyManager = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );

      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        // The request does not block, so getDeviceId still runs right away. Without the permission
        // it throws, and the result is the empty string. The cast requires context to be an
        // Activity whenever the permission is missing.
        ActivityCompat.requestPermissions((Activity) context, permissions, 1);
      }
      String imei = telephonyManager.getDeviceId();
      Log.e("imei","="+imei);
      if(imei!=null && !imei.isEmpty()){
        return imei;
      }
      else{
        return Build.SERIAL;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 1) {
      // An empty grantResults means the request was interrupted. It is handled like a denial and
      // shows the warning toast. On a grant, the id is read again and the login is sent straight
      // away.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        imei=getUniqueIMEIId(this);
        sendLoginRequest();
        // permission granted
      } else {
        Toasty.warning(this,"Please give the permission!",Toast.LENGTH_SHORT).show();
        // permission denied
      }
    }
  }

  /**
   * The override is empty, so Back does nothing on the login screen.
   */
  @Override
  public void onBackPressed() {
  }
}
