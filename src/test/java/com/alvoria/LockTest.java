/*
 * Robolectric tests for both locks. startLocked turns the lock on in the AboSaleh file with
 * password 1234 and returns the screen Main asks for, which is the lock instead of home. The
 * password tests type into the Locks layout by child position; the gesture tests feed synthetic
 * touch strokes to the overlay. Each checks that the right screen opens, with the jid forwarded,
 * only for correct input.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hmwhatsapp.Conversation;
import com.hmwhatsapp.HomeActivity;
import com.hmwhatsapp.Main;
import com.hmwhatsapp.R;

import java.io.File;
import java.io.FileOutputStream;

import net.gesturelock.LockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Turns the lock on and starts the launcher; returns the screen it asks for. */
    private Intent startLocked(boolean gesture) {
        // ges picks the gesture lock over the password lock; master_pass is what the password lock
        // compares against.
        app.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).edit().putBoolean("Locked", true)
                .putBoolean("ges", gesture).putString("master_pass", "1234").commit();
        Robolectric.buildActivity(Main.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void typeAndUnlock(Locks lock, String password) {
        // Child 0 of the content frame is the LinearLayout Locks builds, holding the field at 0
        // and the button at 1.
        ViewGroup layout = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(password);
        layout.getChildAt(1).performClick();
    }

    /** Draws one stroke through the given points on the gesture screen. */
    private static void draw(Activity lock, float... xy) {
        GestureOverlayView overlay = (GestureOverlayView) lock.findViewById(R.id.gestures_overlay);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * DOWN runs vertically from y 20 to 220 at x 100; ACROSS runs horizontally through the same
     * centre, at right angles to it.
     */
    private static final float[] DOWN = {100, 20, 100, 60, 100, 100, 100, 140, 100, 180, 100, 220};
    private static final float[] ACROSS = {20, 100, 60, 100, 100, 100, 140, 100, 180, 100, 220, 100};

    @Test
    public void passwordLockOpensHomeOnlyForThePassword() {
        Intent asked = startLocked(false);
        assertEquals(Locks.class.getName(), asked.getComponent().getClassName());
        Locks lock = Robolectric.buildActivity(Locks.class, asked).setup().get();
        typeAndUnlock(lock, "4321");
        // A wrong password starts nothing, keeps the lock open and shows the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        typeAndUnlock(lock, "1234");
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void passwordLockOpensTheAskedChat() {
        startLocked(false);
        // While the lock is on, conversationClass returns Locks, so chat intents pass through the
        // lock first.
        Intent asked = new Intent(app, AboSaleh.conversationClass()).putExtra("jid", "5551234@s.gawhatsapp.net");
        assertEquals(Locks.class, AboSaleh.conversationClass());
        Locks lock = Robolectric.buildActivity(Locks.class, asked).setup().get();
        typeAndUnlock(lock, "1234");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals("5551234@s.gawhatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void gestureLockRecordsThenOpensOnlyForTheSameShape() {
        Intent asked = startLocked(true);
        assertEquals(LockActivity.class.getName(), asked.getComponent().getClassName());
        LockActivity first = Robolectric.buildActivity(LockActivity.class, asked).setup().get();
        View done = first.findViewById(R.id.done);
        // Done stays disabled until a stroke is drawn.
        assertFalse(done.isEnabled());
        draw(first, DOWN);
        done.performClick();
        assertEquals("Gesture saved", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent chatAsked = new Intent(app, AboSaleh.conversationClass()).putExtra("jid", "5551234@s.gawhatsapp.net");
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, chatAsked).setup().get();
        // A new instance finds the saved entry, so it checks strokes and hides Done.
        assertEquals(View.GONE, lock.findViewById(R.id.done).getVisibility());
        draw(lock, ACROSS);
        // The perpendicular stroke is refused: a warning shows and nothing starts.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.unlockWarning).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A slightly slanted version of DOWN, close enough to beat the score threshold.
        draw(lock, 102, 30, 101, 70, 100, 110, 99, 150, 98, 190, 97, 230);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals("5551234@s.gawhatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void gestureLockSaysWhenItsFileWontLoad() throws Exception {
        Intent asked = startLocked(true);
        // Two bytes that do not form a gesture file, so library.load fails and the toast appears.
        FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "gestures"));
        out.write(new byte[]{0, 1});
        out.close();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, asked).setup().get();
        assertEquals("Could not load the gestures", ShadowToast.getTextOfLatestToast());
        // Cancel finishes the lock without opening home or a chat.
        lock.findViewById(R.id.cancel).performClick();
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
