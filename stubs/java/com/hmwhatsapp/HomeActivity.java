// Stand-in for the host's home screen: the mod picks its layout and adds its menu items.
package com.hmwhatsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alvoria.AboSaleh;

public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AboSaleh.oldui());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AboSaleh.setMenuS(menu);
        AboSaleh.setMenuR(menu);
        AboSaleh.setMenuC(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AboSaleh.addMenu(this, item);
        return true;
    }
}
