/*
 * Robolectric tests that drive the launcher Main, HomeActivity and Settings through Robolectric
 * shadows, which record started activities, menus, alarms and toasts instead of acting on them.
 * mod() writes switches into the AboSaleh preference file, and start() reproduces the launcher's
 * hand-off to the home screen. The tests cover startup setup (contexts, shortcut, default
 * preferences), layout switches, each home menu item, and the settings screen's options.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.hmwhatsapp.Conversation;
import com.hmwhatsapp.HomeActivity;
import com.hmwhatsapp.Main;
import com.hmwhatsapp.R;
import com.hmwhatsapp.data.MessageStore;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Callers finish with commit, not apply, so the write is on disk before the code under test
     * reads it.
     */
    private SharedPreferences.Editor mod() {
        return app.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).edit();
    }

    /** Starts the launcher and opens the screen it asks for, as the system would. */
    private HomeActivity start() {
        // Main does not show home itself; the shadow only records the intent it started, so start
        // builds HomeActivity from exactly that intent.
        Robolectric.buildActivity(Main.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @Test
    public void startShowsHomeWithTheModMenu() {
        HomeActivity home = start();
        assertTrue(AboSaleh.sql instanceof MessageStore);
        assertNotNull(home.findViewById(R.id.home));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < shadowOf(home).getOptionsMenu().size(); i++) {
            titles.add(shadowOf(home).getOptionsMenu().getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Mods", "Restart", "New chat"), titles);
    }

    @Test
    public void layoutChoiceFollowsTheSwitches() {
        // Clearing ctx shows that actionbar returns 0 before any context is set.
        AboSaleh.ctx = null;
        assertEquals(0, AboSaleh.actionbar());
        // Both switches on; start runs Main, which sets the context again before the layout is
        // picked.
        mod().putBoolean("oldui", true).putBoolean("actionbar", true).commit();
        assertNotNull(start().findViewById(R.id.homeo));
        assertEquals(R.layout.homeo, AboSaleh.oldui());
        assertEquals(R.layout.wamod_style_stockcentered_conversation_actionbar, AboSaleh.actionbar());
        // The switches take effect on the next call with no restart, so the layout getters read
        // the file on each call.
        mod().putBoolean("oldui", false).putBoolean("actionbar", false).commit();
        assertEquals(R.layout.home, AboSaleh.oldui());
        assertEquals(R.layout.conversation_actionbar, AboSaleh.actionbar());
    }

    @Test
    public void initSetsContextsShortcutAndDefaults() {
        // Setting up Main stores the application context, not the activity, in all three static
        // fields.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertSame(app, AboSaleh.ctx);
        assertSame(app, Privacy.pctx);
        assertSame(app, Settings.sctx);
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("Mods", shortcuts.get(0).getShortLabel().toString());
        assertEquals(Settings.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        // These defaults go to the default shared preferences, not the AboSaleh file.
        assertEquals(0, defaults.getInt("gif_provider", -1));
        assertEquals("csv,pdf,txt,doc,docx,xls,xlsx,ppt,pptx,apk,zip,rar,unknown", defaults.getString("documents", null));
        assertEquals(1024, defaults.getInt("document_limit_mb", 0));
        assertEquals(1025, defaults.getInt("participants_size_limit", 0));
        assertEquals(72, defaults.getInt("media_limit_mb", 0));
        assertEquals(1, defaults.getInt("status_v2", 0));
        // Turning tgchoose on and calling init again changes gif_provider from 0 to 1, so init
        // rewrites this default on every call.
        mod().putBoolean("tgchoose", true).commit();
        AboSaleh.init(main);
        assertEquals(1, defaults.getInt("gif_provider", -1));
    }

    @Test
    public void init1KeepsTheContextAndSpotsTheModPackage() {
        // Built but not set up, so onCreate has not run and ctx is set only by the direct init1
        // call.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        AboSaleh.IsAboSaleh = false;
        AboSaleh.init1(home);
        assertSame(home, AboSaleh.ctx);
        assertSame(home, Settings.sctx);
        assertFalse(AboSaleh.IsAboSaleh);
        // A wrapper that reports another package name; init1 sets IsAboSaleh from the application
        // info's package name.
        AboSaleh.init1(new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                ApplicationInfo info = new ApplicationInfo();
                info.packageName = "com.AboSaleh.app";
                return info;
            }
        });
        assertTrue(AboSaleh.IsAboSaleh);
    }

    @Test
    public void modsItemOpensSettings() {
        HomeActivity home = start();
        shadowOf(home).clickMenuItem(R.id.AboSalehmods);
        assertEquals(Settings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartItemSchedulesTheLauncherAndExits() {
        HomeActivity home = start();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws so System.exit cannot end the test JVM; the empty checkPermission lets
        // every other check pass. The old manager is restored in finally, even if the exit never
        // happens.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(home).clickMenuItem(R.id.restart);
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // The status travels in the exception message, so "exit 0" proves the menu item asked
            // for a normal exit.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The restart works by a scheduled alarm whose PendingIntent relaunches Main.
        Intent launch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void newChatOpensADigitNumberAndRefusesOthers() {
        HomeActivity home = start();
        shadowOf(home).clickMenuItem(R.id.openc);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("5551234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the positive button posted to the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        // An all-digit entry becomes a jid by adding the suffix shown.
        assertEquals("5551234@s.gawhatsapp.net", chat.getStringExtra("jid"));

        shadowOf(home).clickMenuItem(R.id.openc);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("+1 555");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so null means no new start since the
        // first chat.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsListsEveryOptionAndWritesTheModFile() {
        // init first, so AboSaleh has a context when Settings loads its preference XML through
        // getResID.
        AboSaleh.init(app);
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        String[] switches = {"oldui", "actionbar", "chat_hide_contact_pic_check", "Multi_chats", "Auto_restart",
                "Auto_update", "statuschat", "att_btn", "call_btn", "tgchoose", "GBHideCam_check",
                "disable_audioheads_ch", "Pop_Heds", "Up_size_limit", "AboSaleh_hideinfo", "AboSalehHideReadC",
                "AboSalehHideReadG", "AboSalehHideReadB", "AboSalehHidePlayC", "AboSalehHidePlayG",
                "AboSalehHidePlayB", "AboSalehHideReceiptC", "AboSalehHideReceiptG", "AboSalehHideReceiptB",
                "AboSalehHideCompose", "AboSalehHideRecord", "AboSalehHideSeen", "Archv_chats", "Audio_ears",
                "Audio_sensor", "show_my_name_check", "show_my_number_check", "TxtSelect", "Hide_div",
                "onlinechat", "contact_online_toast", "Locked", "ges"};
        for (String key : switches) {
            assertTrue(key, settings.findPreference(key) instanceof CheckBoxPreference);
        }
        for (String key : new String[]{"bubble_style", "tick_style", "notifybar_colors_list"}) {
            // Each of the three lists must offer exactly 20 values.
            assertEquals(key, 20, ((ListPreference) settings.findPreference(key)).getEntryValues().length);
        }
        assertTrue(settings.findPreference("master_pass") instanceof EditTextPreference);
        ((CheckBoxPreference) settings.findPreference("Locked")).setChecked(true);
        assertTrue(AboSaleh.getBoolean("Locked"));
    }
}
