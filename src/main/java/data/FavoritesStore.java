package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists of id strings kept in SharedPreferences, in the order and with the repeats they were
 * stored with.
 */
public final class FavoritesStore {

    /**
     * Null until open has run; getList and putList need it.
     */
    private static SharedPreferences preferences;

    public static void open(Context context) {
        preferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static ArrayList<String> getList(String key) {
        String stored = preferences.getString(key, "");
        // A missing key or "" gives an empty list, and an empty list is stored as "", so both
        // round trip. Items must not contain commas: "a,b" would come back as two items.
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split(",")));
    }

    public static void putList(String key, ArrayList<String> list) {
        // apply writes in the background, but getList in this process sees the new value at once.
        preferences.edit().putString(key, TextUtils.join(",", list)).apply();
    }
}
