/*
 * Shows a password screen built in code: a password field and an Unlock button. Each click
 * compares the typed text with master_pass from the AboSaleh preference file. A match goes to the
 * static unlock, which the gesture lock also calls, so both locks send the user to the same screen
 * with the same extras and then close.
 */
package com.alvoria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hmwhatsapp.Conversation;
import com.hmwhatsapp.HomeActivity;

/**
 * The password lock. The password is master_pass in the "AboSaleh" file, set on the Settings
 * screen.
 */
public class Locks extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setHint("Password");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button unlock = new Button(this);
        unlock.setText("Unlock");
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click rather than once in onCreate, so a password changed in
                // Settings applies without reopening the lock.
                String master_pass = getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).getString("master_pass", "");
                if (input.getText().toString().equals(master_pass)) {
                    unlock(Locks.this);
                } else {
                    // A wrong password leaves the activity open and unfinished, so the user can
                    // try again.
                    Toast.makeText(Locks.this, "Wrong password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The field is child 0 and the button child 1; LockTest finds them by these positions, so
        // reordering breaks it.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(unlock);
        setContentView(layout);
    }

    /**
     * Opens what the lock was shown for: the chat when a jid extra came, else the home screen.
     */
    public static void unlock(Activity lock) {
        Intent asked = lock.getIntent();
        // Only the presence of a jid extra decides the target; its value is never checked here.
        Intent target = new Intent(lock, asked.hasExtra("jid") ? Conversation.class : HomeActivity.class);
        // Every extra from the lock's own intent is copied, which is how the chat receives the jid
        // it was opened for.
        target.putExtras(asked);
        lock.startActivity(target);
        // Finishing takes the lock off the back stack, so Back from the target does not return to
        // it.
        lock.finish();
    }
}
