package com.alvoria;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The mod's settings screen. Every option is stored in the "AboSaleh" file that AboSaleh reads.
 */
public class Settings extends PreferenceActivity {

    public static Context sctx;

    public static void initContextVar(Context context) {
        sctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("AboSaleh");
        addPreferencesFromResource(AboSaleh.getResID("settings", "xml"));
    }
}
