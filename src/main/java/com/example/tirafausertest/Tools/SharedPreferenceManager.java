/*
 * Wraps the private SharedPreferences file "Pref" with string get and set, clear and remove. One
 * editor, created in the constructor, is reused for every write. set and clear write with apply,
 * which returns at once, while remove uses commit, which writes to disk before returning.
 */
package com.example.tirafausertest.Tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        this.preferences = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        this.editor.apply();
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void set(String key, String value) {
        this.editor.putString(key, value);
        this.editor.apply();
    }

    public void clear() {
        this.editor.clear();
        this.editor.apply();
    }

    public void remove(String key) {
        this.editor.remove(key);
        this.editor.commit();
    }
}
