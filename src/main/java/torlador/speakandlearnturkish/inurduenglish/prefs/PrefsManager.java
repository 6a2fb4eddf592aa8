/*
 * Wraps the private "SharedPref" preferences file in one shared instance, created on the first
 * getInstance call, with typed reads and a boolean write.
 */
package torlador.speakandlearnturkish.inurduenglish.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    Context context;
    int mode = Context.MODE_PRIVATE;

    public static PrefsManager instance = null;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private PrefsManager(Context context) {
        // The application context is kept so the static instance does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();

        // Private mode, so only this app can read the file.
        prefs = this.context.getSharedPreferences("SharedPref", mode);
        editor = prefs.edit();
    }

    public static PrefsManager getInstance(Context context) {
        // The first caller's context builds the instance, and the context passed on later calls is
        // ignored.
        if (instance == null) {
            instance = new PrefsManager(context);
        }

        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously before returning, and its success result is not passed back.
        editor.commit();
    }
}
