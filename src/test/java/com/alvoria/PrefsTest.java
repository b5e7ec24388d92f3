/*
 * Checks, under Robolectric, that the static AboSaleh helpers read each setting from the right
 * SharedPreferences file. Mod switches and values come from the "AboSaleh" file, and host values
 * from "gawhatsapp_preferences" and "com.gawhatsapp_preferences". Each test first asserts what a
 * helper gives with nothing stored, then commits a value through file(...) and asserts again, so
 * the steps within a test must stay in that order. The host classes bd, ex, akj and HomeActivity
 * supply the objects the helpers take.
 */
package com.alvoria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hmwhatsapp.HomeActivity;
import com.hmwhatsapp.R;
import com.hmwhatsapp.akj;
import com.hmwhatsapp.data.bd;
import com.whatsapp.data.ex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    /**
     * The tests only hold if AboSaleh reads the same files that this application's
     * getSharedPreferences opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Runs before every test so that helpers taking no context, such as getBoolean(key), can
        // be called.
        AboSaleh.init(app);
    }

    /**
     * Each call opens a fresh editor on the named private file, and nothing is visible to AboSaleh
     * until the caller commits.
     */
    private SharedPreferences.Editor file(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    @Test
    public void modSwitchesReadTheModFile() throws Exception {
        // Each pair is {method name, key in the AboSaleh file}. Some differ: Attbtn reads att_btn,
        // and getHideInfo reads AboSaleh_hideinfo.
        String[][] switches = {{"Auto_restart", "Auto_restart"}, {"Auto_update", "Auto_update"},
                {"statuschat", "statuschat"}, {"Attbtn", "att_btn"}, {"CallBHide", "call_btn"},
                {"Up_size_limit", "Up_size_limit"}, {"Audio_ears", "Audio_ears"}, {"Audio_sensor", "Audio_sensor"},
                {"onlinechat", "onlinechat"}, {"contact_online_toast", "contact_online_toast"},
                {"Hide_AudioHeds", "disable_audioheads_ch"}, {"Pop_Heds", "Pop_Heds"},
                {"Archv_chats", "Archv_chats"}, {"AboSalehHideSeen", "AboSalehHideSeen"},
                {"getHideInfo", "AboSaleh_hideinfo"}};
        for (String[] s : switches) {
            // Looked up by reflection so that one loop covers all these no-argument boolean
            // getters; a renamed method fails here with NoSuchMethodException.
            Method method = AboSaleh.class.getDeclaredMethod(s[0]);
            // Must come before the put below, because the key stays true afterwards. Two pairs
            // sharing a key would fail this check for the second one.
            assertFalse(s[0], (Boolean) method.invoke(null));
            file("AboSaleh").putBoolean(s[1], true).commit();
            assertTrue(s[0], (Boolean) method.invoke(null));
        }
        // getBoolean, getBool and getPrefInt read any named key of the same file; a missing int
        // reads as 0.
        assertFalse(AboSaleh.getBoolean("Hide_div"));
        assertFalse(AboSaleh.getBool(app, "Hide_div"));
        assertEquals(0, AboSaleh.getPrefInt("level"));
        file("AboSaleh").putBoolean("Hide_div", true).putInt("level", 7).commit();
        assertTrue(AboSaleh.getBoolean("Hide_div"));
        assertTrue(AboSaleh.getBool(app, "Hide_div"));
        assertEquals(7, AboSaleh.getPrefInt("level"));
    }

    @Test
    public void hostValuesReadTheHostFilesOnly() {
        // With no host file written, these three give the empty string.
        assertEquals("", AboSaleh.MaMy_Number());
        assertEquals("", AboSaleh.MaMy_Name2());
        assertEquals("", AboSaleh.MaMy_status());
        // The same keys go into the AboSaleh file to show that getBoolean2, getPrefInt2 and
        // MaMy_Name2 ignore it.
        file("AboSaleh").putBoolean("flag", true).putInt("size", 5).putString("push_name", "Wrong").commit();
        assertFalse(AboSaleh.getBoolean2("flag"));
        assertEquals(0, AboSaleh.getPrefInt2("size"));
        assertEquals("", AboSaleh.MaMy_Name2());
        // Flags and ints come from gawhatsapp_preferences, while number, name and status come from
        // com.gawhatsapp_preferences, so the two files are not interchangeable.
        file("gawhatsapp_preferences").putBoolean("flag", true).putInt("size", 5).commit();
        file("com.gawhatsapp_preferences").putString("registration_jid", "5551234")
                .putString("push_name", "Ann").putString("my_current_status", "Busy").commit();
        assertTrue(AboSaleh.getBoolean2("flag"));
        assertEquals(5, AboSaleh.getPrefInt2("size"));
        assertEquals("5551234", AboSaleh.MaMy_Number());
        assertEquals("Ann", AboSaleh.MaMy_Name2());
        assertEquals("Busy", AboSaleh.MaMy_status());
    }

    @Test
    public void privacySwitchesFollowTheChatKind() {
        // Going by these asserts, a jid ending @g.us is G, status@broadcast is B, and both a full
        // user jid and a bare number are C.
        bd contact = new bd("5551234@s.gawhatsapp.net");
        bd group = new bd("5551234-1500000000@g.us");
        bd broadcast = new bd("status@broadcast");
        assertEquals("C", AboSaleh.GetType(contact));
        assertEquals("C", AboSaleh.GetType(new bd("5551234")));
        assertEquals("G", AboSaleh.GetType(group));
        assertEquals("B", AboSaleh.GetType(broadcast));
        // The read, play and receipt switches are keyed per chat kind by a C, G or B suffix.
        // Setting only AboSalehHideReadC therefore leaves group reads unhidden.
        file("AboSaleh").putBoolean("AboSalehHideReadC", true).putBoolean("AboSalehHidePlayG", true)
                .putBoolean("AboSalehHideReceiptB", true).putBoolean("AboSalehHideRecord", true).commit();
        assertTrue(AboSaleh.AboSalehHideRead(contact));
        assertFalse(AboSaleh.AboSalehHideRead(group));
        assertTrue(AboSaleh.AboSalehHidePlay(group));
        assertFalse(AboSaleh.AboSalehHidePlay(broadcast));
        assertTrue(AboSaleh.AboSalehHideReceipt(broadcast));
        assertFalse(AboSaleh.AboSalehHideReceipt(contact));
        // With AboSalehHideRecord set, the int argument decides: 1 gives true and 0 gives false.
        assertTrue(AboSaleh.AboSalehHideCR(1));
        assertFalse(AboSaleh.AboSalehHideCR(0));
    }

    @Test
    public void notificationIconIsTheStoredOne() {
        // With nothing stored, the icon is R.drawable.n_13.
        assertEquals(R.drawable.n_13, AboSaleh.getNIcon());
        // The choice is stored as a string: GetNIcon turns "5" into 5, and getNIcon maps it to
        // R.drawable.n_5.
        file("AboSaleh").putString("notifybar_colors_list", "5").commit();
        assertEquals(5, AboSaleh.GetNIcon(app));
        assertEquals(R.drawable.n_5, AboSaleh.getNIcon());
    }

    @Test
    public void languageSetsTheLocaleOnTheModContext() {
        // get() without create() gives an activity whose onCreate has not run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        // SetLanguage is a string in com.gawhatsapp_preferences; "3" gives Spanish, checked on the
        // application's resources rather than the activity's.
        file("com.gawhatsapp_preferences").putString("SetLanguage", "3").commit();
        AboSaleh.setLanguage(home);
        assertEquals(new Locale("es"), app.getResources().getConfiguration().locale);
        // "0" brings back Locale.getDefault().
        file("com.gawhatsapp_preferences").putString("SetLanguage", "0").commit();
        AboSaleh.setLanguage(home);
        assertEquals(Locale.getDefault(), app.getResources().getConfiguration().locale);
    }

    @Test
    public void multiTaskAddsFlagsOnlyWhenOn() {
        // All three flags are expected together when Multi_chats is on; when it is off, the intent
        // keeps no flags.
        int flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(0, AboSaleh.multiTask(new Intent()).getFlags());
        file("AboSaleh").putBoolean("Multi_chats", true).commit();
        assertEquals(flags, AboSaleh.multiTask(new Intent()).getFlags());
    }

    @Test
    public void uploadSizeAndContactFinder() {
        // Without Up_size_limit, the size is the host's akj.v; with it, the size is 2304.
        assertEquals(akj.v, AboSaleh.getUpSize());
        file("AboSaleh").putBoolean("Up_size_limit", true).commit();
        assertEquals(2304, AboSaleh.getUpSize());
        // The result follows the finder object: true for ex(true) and false for ex(false).
        assertTrue(AboSaleh.wacontactfinder(new ex(true)));
        assertFalse(AboSaleh.wacontactfinder(new ex(false)));
    }

    @Test
    public void hexAndJids() {
        // Two hex digits make one byte: 1F is 16 + 15 = 31.
        assertArrayEquals(new byte[]{31}, AboSaleh.HexToByte("1F"));
        // Only the suffixes asserted here are dropped; an unknown domain such as other.net comes
        // back whole.
        assertEquals("5551234", AboSaleh.stripJID("5551234@s.gawhatsapp.net"));
        assertEquals("5551234-15", AboSaleh.stripJID("5551234-15@g.us"));
        assertEquals("status", AboSaleh.stripJID("status@broadcast"));
        assertEquals("5551234@other.net", AboSaleh.stripJID("5551234@other.net"));
    }

    @Test
    public void everyResourceLookupFindsAShippedResource() throws Exception {
        // A nonzero id shows that the opench string resource was found.
        assertNotEquals(0, AboSaleh.getResID("opench", "string"));
        // Treats every static no-argument int method as a resource lookup; getUpSize is skipped
        // because it returns a size. A new getter of that shape must return a real id, or this
        // test fails.
        for (Method method : AboSaleh.class.getDeclaredMethods()) {
            if (method.getReturnType() == int.class && method.getParameterTypes().length == 0
                    && Modifier.isStatic(method.getModifiers()) && !method.getName().equals("getUpSize")) {
                int id = (Integer) method.invoke(null);
                assertNotEquals(method.getName(), 0, id);
                // Throws Resources.NotFoundException for an id that matches no resource, so the
                // test fails even when the id is nonzero.
                app.getResources().getResourceName(id);
            }
        }
    }
}
