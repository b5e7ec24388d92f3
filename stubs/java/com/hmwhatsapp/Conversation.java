// Stand-in for the host's chat screen: the mod picks its bar layout and may hide the contact photo.
package com.hmwhatsapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvoria.AboSaleh;

public class Conversation extends Activity {

    /**
     * The intent that opens the chat with jid. The user part of the jid must be a number.
     */
    public static Intent a(String jid) {
        int at = jid.indexOf('@');
        String user = at < 0 ? jid : jid.substring(0, at);
        if (!user.matches("[0-9]+")) {
            throw new IllegalArgumentException("Not a user jid: " + jid);
        }
        return new Intent().setClassName("com.gawhatsapp", Conversation.class.getName()).putExtra("jid", jid);
    }

    /**
     * The host's dialog builder: a(id) gives the text of a string resource.
     */
    public static class a_2 {
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public CharSequence a(int id) {
            return context.getText(id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getActionBar();
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(AboSaleh.actionbar());
        AboSaleh.convo = this;
        AboSaleh.HidePicBar(this);
    }
}
