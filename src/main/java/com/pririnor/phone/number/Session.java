package com.pririnor.phone.number;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether setup still has to run. It is a first launch until the number screen opens,
 * and again after Add Number.
 */
public class Session {
    SharedPreferences pref;

    public Session(Context context) {
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean("IsFirstTimeLaunch", isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean("IsFirstTimeLaunch", true);
    }
}
