/*
 * The Application class builds global state when the process starts. It stores the application
 * context, creates the shared SharedPreferenceManager and applies the saved language, falling back
 * to fa. It also installs a ViewPump Calligraphy interceptor with iran_sans as the default font,
 * and applies Toasty's configuration. The static constants are preference keys and values that
 * AcLogin and other screens read and write through sharedPreferenceManager.
 */
package com.example.tirafausertest;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.example.tirafausertest.Tools.SharedPreferenceManager;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

public class G extends Application {
  /**
   * Assigned in onCreate and stays null until then. AcLogin uses it statically to read the
   * language and to store the token.
   */
  public static SharedPreferenceManager sharedPreferenceManager;
  private static Context appContext;
  /**
   * When true, AcLogin fills the login fields with fixed test values.
   */
  public static final Boolean test=false;


  public static final String SP_PRESENCE_IN = "presence_in";
  public static final String SP_PRESENCE_OUT = "presence_out";
  public static final String SP_PRESENCE_TIME = "presence_time";
  public static final String SP_LANGUAGE = "sp_language";
  public static final String SP_DEFULT_LANGUAGE = "fa";
  public static final String SP_LANGUAGE_EN = "en";
  public static final String SP_LANGUAGE_FA = "fa";
  public static final String SP_START = "start";
  public static final String SP_START_NEW = "newUser";
  public static final String SP_START_OLD = "oldUser";

  /**
   * These string codes identify the authentication methods, one for each of fingerprint, face, QR
   * code, location and none.
   */
  public static final String FINGER_PRINT = "1";
  public static final String FACE = "2";
  public static final String QR_CODE = "3";
  public static final String LOCATION = "4";
  public static final String NONE = "5";
  /**
   * A preference key with its two possible login-state values.
   */
  public static final String SP_LOG_STATUS = "loginStatus";
  public static final String SP_LOG_IN = "login";
  public static final String SP_LOG_OUT = "logout";


  //leave
  public static final String LEAVE_ID="leaveID";
  public static final String START_DATE="startDate";
  public static final String END_DATE="endDate";

  /**
   * The preference key under which AcLogin saves the access token after a successful login.
   */
  public static final String USER_TOKEN ="token" ;



  @Override
  public void onCreate() {
    super.onCreate();
    appContext=getApplicationContext();
    sharedPreferenceManager=new SharedPreferenceManager(appContext);
    // The saved language code, or fa when none is stored, is applied to the application context
    // before any activity starts.
    G.ChangeLanguage(appContext,sharedPreferenceManager.get(SP_LANGUAGE,SP_DEFULT_LANGUAGE));

      // Views inflated through a context wrapped by ViewPumpContextWrapper get the iran_sans asset
      // unless they set fontPath themselves. AcLogin wraps its context in attachBaseContext for
      // this reason.
      ViewPump.init(ViewPump.builder()
              .addInterceptor(new CalligraphyInterceptor(
                      new CalligraphyConfig.Builder()
                              .setDefaultFontPath("fonts/iran_sans.ttf")
                              .setFontAttrId(R.attr.fontPath)
                              .build()))
              .build());

      Toasty.Config.getInstance()
              .apply();
  }

  public static Context getContext() {
    return appContext;
  }


  public static void ChangeLanguage(Context activity,String  lang)
  {
    // Builds a Locale from a code such as "en", makes it the JVM default and updates only the
    // given context's resources. This is why AcLogin calls it again with itself in onStart and
    // onResume.
    Locale locale = new Locale(lang);
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    activity.getResources().updateConfiguration(config,
            activity.getResources().getDisplayMetrics());
  }



}
