/*
 * Reads and writes string values in a named, app-private SharedPreferences file. putStrings stages
 * every map entry in one editor and commits them together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 按文件名读写SharedPreferences中的字符串
 */
public class PrefsUtils {

    public static String getString(Context context, String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putStrings(Context context, String prefsName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // A single apply commits all staged entries at once. An empty map still applies an empty
        // edit.
        editor.apply();
    }
}
