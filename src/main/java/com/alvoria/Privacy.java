package com.alvoria;

import android.content.Context;

/**
 * Context for the privacy options, set by AboSaleh.init.
 */
public class Privacy {
    public static Context pctx;
}
