/*
 * Stand-in for the EasyPrefs library (not served by any registry): a small working replacement
 * with only the members this app calls. A Builder configures one SharedPreferences file, then the
 * static getters and setters read and write it.
 */
package lib.prefs.shared.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GenderPrefs {
    /**
     * Stays null until Builder.build() runs, so an earlier get or put throws NullPointerException,
     * where EasyPrefs throws its own RuntimeException.
     */
    private static SharedPreferences prefs;

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static class Builder {
        private Context context;
        private int mode;
        private String prefsName;
        private boolean useDefault;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            this.useDefault = useDefault;
            return this;
        }

        /** The default preferences win over the named file when both are given. */
        public void build() {
            // An unset prefsName goes through as null, whereas EasyPrefs falls back to the package
            // name.
            prefs = useDefault ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(prefsName, mode);
        }
    }
}
