// Small stand-in for es.dmoral.toasty.Toasty from the Toasty library, which no registry here
// serves: only the members the app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Each method gives a plain android.widget.Toast made with Toast.makeText, without Toasty's
 * coloured background and icon, so the caller's show() works.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * Toasty's look settings. The app applies the defaults; plain toasts have none to change.
     */
    public static class Config {

        public static Config getInstance() {
            return new Config();
        }

        /**
         * This stub's apply() does nothing, whereas Toasty's apply() copies the Config's settings
         * into the static fields that its later toasts read.
         */
        public void apply() {
        }
    }
}
