/*
 * Static singleton over one SharedPreferences file, with synchronous int writes and int and long
 * reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
    private static PreferenceStore instance;
    private static String preferenceName = "default_shared_preference_name";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * The name and context matter only on the first call; later calls return the same instance
     * whatever name they pass, and a null or blank name falls back to the default.
     */
    public static PreferenceStore getInstance(Context context, String name)
    {
        if (instance == null) {
            if (name != null && name.trim().length() > 0) {
                preferenceName = name;
            }
            instance = new PreferenceStore(context, preferenceName);
        }
        return instance;
    }

    private PreferenceStore(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE; the one editor made here is reused by every putInt.
        preferences = context.getSharedPreferences(name, 0);
        editor = preferences.edit();
    }

    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
