/*
 * Static helpers that read and write one integer, the stored version code, in the app's private
 * preferences file.
 */
package nl.selvalia.cak.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

    //==================================================================================================================
    // Variable
    //==================================================================================================================
    private static final String SHARED_PREFERENCES = "nl.selvalia.cak.sharedpreferences";
    private static final String PREFS_VERSION_CODE = "version_code";

    public static int getVersionCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns 0 when no value has been stored yet.
        return prefs.getInt(PREFS_VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Always stores the fixed value 10, whatever the installed version is; apply writes to
        // disk in the background.
        prefs.edit().putInt(PREFS_VERSION_CODE, 10).apply();
    }
}
