// Stand-in for the host's launcher activity: it sets up the mod and opens the home screen, or the
// lock in front of it.
package com.hmwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvoria.AboSaleh;
import com.hmwhatsapp.data.MessageStore;

public class Main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboSaleh.init(this);
        AboSaleh.SetDB(new MessageStore(this));
        startActivity(new Intent(this, AboSaleh.homeClass()));
        finish();
    }
}
