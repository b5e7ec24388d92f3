// Stand-in for the phone: starts the app under Robolectric from its launcher, as a tap on its icon
// would, and prints what is on screen. The arguments (-Dstart="...") are key=value pairs written to
// the AboSaleh file first, as the Settings screen would (true and false as switches); type=TEXT then
// types TEXT into the screen's text field and presses its button.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hmwhatsapp.Main;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Device {

    public static void main(String[] args) {
        System.setProperty("start", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = app.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).edit();
        String typed = null;
        for (String arg : System.getProperty("start").trim().split("\\s+")) {
            int eq = arg.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = arg.substring(0, eq);
            String value = arg.substring(eq + 1);
            if (key.equals("type")) {
                typed = value;
            } else if (value.equals("true") || value.equals("false")) {
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                editor.putString(key, value);
            }
        }
        editor.commit();
        // Unlike a tap on the launcher icon, whose intent carries the MAIN action and LAUNCHER
        // category, this starts Main with an intent that names only its class; the Main.onCreate
        // shown here reads no intent, so it runs the same way.
        Robolectric.buildActivity(Main.class).setup();
        // Unlike a phone, Robolectric does not open the activity given to startActivity and only
        // records its intent, so show builds the next screen itself from the intent Main started.
        Activity screen = show(shadowOf(app).getNextStartedActivity());
        if (typed != null) {
            System.out.println("typed: " + typed);
            find(screen.getWindow().getDecorView(), EditText.class).setText(typed);
            find(screen.getWindow().getDecorView(), Button.class).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                show(next);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) {
        Activity screen;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("layout: " + (content.getId() == View.NO_ID ? "(none)"
                : screen.getResources().getResourceEntryName(content.getId())));
        System.out.println("title: " + screen.getActionBar().getTitle());
        Menu menu = shadowOf(screen).getOptionsMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        System.out.println("menu: " + items);
        System.out.println("views:");
        print(content, "  ");
        return screen;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
