/*
 * Wraps the system ShortcutManager and publishes one dynamic launcher shortcut that opens
 * Settings, labelled with the string AboSaleh.getAboSalehModsID gives. The private constructor
 * makes callers use the factory, which returns null when the service is missing, so callers must
 * null-check before calling loadShortcuts.
 */
package com.alvoria;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.Collections;

/**
 * Publishes the launcher shortcut that opens the mod's Settings screen. Needs API 25 or higher.
 */
public class ShortcutsManager {

    private final Context context;
    private final ShortcutManager shortcutManager;

    private ShortcutsManager(Context context, ShortcutManager shortcutManager) {
        this.context = context;
        this.shortcutManager = shortcutManager;
    }

    /**
     * Returns null when the system has no ShortcutManager.
     */
    public static ShortcutsManager getShortcutsManager(Context context) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        return shortcutManager == null ? null : new ShortcutsManager(context, shortcutManager);
    }

    public void loadShortcuts() {
        // An explicit class with ACTION_VIEW, since a shortcut intent must carry an action.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(context, Settings.class);
        ShortcutInfo settings = new ShortcutInfo.Builder(context, "settings")
                .setShortLabel(context.getString(AboSaleh.getAboSalehModsID()))
                .setIntent(intent)
                .build();
        // setDynamicShortcuts replaces every existing dynamic shortcut, so repeated calls still
        // leave exactly one, kept under the stable id "settings".
        shortcutManager.setDynamicShortcuts(Collections.singletonList(settings));
    }
}
