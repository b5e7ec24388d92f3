/*
 * Loads a gesture library from the "gestures" file in the app's files directory and picks a mode
 * from whether it holds an entry under unlockName. With no entry the screen records: each finished
 * stroke is kept, and Done saves the last one and unlocks. With an entry, each finished stroke is
 * checked and either unlocks or shows a warning. Both paths leave through Locks.unlock, so the
 * target and extras match the password lock's.
 */
package net.gesturelock;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alvoria.AboSaleh;
import com.alvoria.Locks;

import java.io.File;
import java.util.ArrayList;

/**
 * The gesture lock. The first run records the unlock gesture; later runs open what was asked only
 * for a gesture that matches it.
 */
public class LockActivity extends Activity {

    /**
     * A drawn gesture must score above this against the stored one. The score is one over the
     * angle between the two strokes, so a stroke at right angles to the stored one scores 0.64.
     */
    private static final double MIN_SCORE = 2.0;

    private GestureLibrary library;
    private String unlockName;
    /**
     * The latest finished stroke, written by the overlay listener and read by check and the Done
     * handler.
     */
    private Gesture gesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AboSaleh.zcreate_gesture());
        unlockName = getString(AboSaleh.zunlock_name());
        File file = new File(getFilesDir(), "gestures");
        library = GestureLibraries.fromFile(file);
        // Loading is tried only when the file exists, so a first run is silent. An unreadable file
        // shows a toast, and with no entry loaded the screen falls into recording mode.
        if (file.exists() && !library.load()) {
            Toast.makeText(this, AboSaleh.zgestures_error_loading(), Toast.LENGTH_SHORT).show();
        }
        // Decided once per onCreate and captured by the listeners. After a gesture is saved, only
        // a new instance of the screen checks strokes.
        final boolean recording = library.getGestures(unlockName) == null;
        final View done = findViewById(AboSaleh.zdone());
        if (!recording) {
            done.setVisibility(View.GONE);
        }
        GestureOverlayView overlay = (GestureOverlayView) findViewById(AboSaleh.zgestures_overlay());
        overlay.setGestureColor(getResources().getColor(AboSaleh.zprimary()));
        overlay.addOnGestureListener(new GestureOverlayView.OnGestureListener() {
            @Override
            public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
            }

            @Override
            public void onGesture(GestureOverlayView overlay, MotionEvent event) {
            }

            @Override
            public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
                // Each stroke overwrites the last, so in recording mode only the final stroke
                // drawn before Done is saved.
                gesture = overlay.getGesture();
                if (recording) {
                    // Done is enabled only here, so it cannot be pressed before a stroke exists
                    // and add a null gesture.
                    done.setEnabled(true);
                } else {
                    check();
                }
            }

            @Override
            public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the entry to the file at once, so the next LockActivity finds it and
                // starts in checking mode.
                library.addGesture(unlockName, gesture);
                library.save();
                Toast.makeText(LockActivity.this, AboSaleh.zsave_success(), Toast.LENGTH_SHORT).show();
                Locks.unlock(LockActivity.this);
            }
        });
        findViewById(AboSaleh.zcancel()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the lock without calling unlock, so nothing behind it is opened.
                finish();
            }
        });
    }

    private void check() {
        // Only the top prediction is used. With one stored gesture a perpendicular stroke can
        // still be ranked first by name, so the score threshold is what rejects it.
        ArrayList<Prediction> predictions = library.recognize(gesture);
        if (!predictions.isEmpty() && predictions.get(0).name.equals(unlockName)
                && predictions.get(0).score > MIN_SCORE) {
            Locks.unlock(this);
        } else {
            findViewById(AboSaleh.zunlockWarning()).setVisibility(View.VISIBLE);
        }
    }
}
