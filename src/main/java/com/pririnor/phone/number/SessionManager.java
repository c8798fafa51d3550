package com.pririnor.phone.number;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Keeps the chosen number, its country and flag, single values such as the "time" window, and the
 * ad unit ids, in SharedPreferences.
 */
public class SessionManager {
    // The order of Retrieve_data's list: number, country, flag as a Base64 PNG.
    private static final String[] NUMBER_KEYS = {"number", "country", "flag"};

    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public static void Save_data(Context context, String number, String country, String flag) {
        pref(context).edit().putString(NUMBER_KEYS[0], number).putString(NUMBER_KEYS[1], country)
                .putString(NUMBER_KEYS[2], flag).apply();
    }

    public static ArrayList<String> Retrieve_data(Context context) {
        ArrayList<String> data = new ArrayList<>();
        for (String key : NUMBER_KEYS)
            data.add(singledata(context, key));
        return data;
    }

    public static void Savedata(Context context, String key, String value) {
        pref(context).edit().putString(key, value).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public static String singledata(Context context, String key) {
        return pref(context).getString(key, null);
    }

    /**
     * Returns null when no ad unit id is stored. Otherwise a missing id is empty, so the screens
     * skip only that ad.
     */
    public static AdsModel getAds(Context context) {
        String bannerId = singledata(context, "banner_id");
        String interstitialId = singledata(context, "interstitial_id");
        if (bannerId == null && interstitialId == null)
            return null;
        return new AdsModel(bannerId == null ? "" : bannerId, interstitialId == null ? "" : interstitialId);
    }
}
