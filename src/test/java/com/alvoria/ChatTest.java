/*
 * Robolectric tests for AboSaleh's chat-side helpers, each preceded by init with the application
 * context. file(name) writes preferences synchronously so the helpers see the switches at once.
 * Some tests open a real Conversation, whose onCreate applies switches; others call a helper on a
 * bare view, or on a contacts provider or message store filled by hand, and check the view state,
 * started intent or counts it produces.
 */
package com.alvoria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.support.v7.app.a_2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hmwhatsapp.Conversation;
import com.hmwhatsapp.GroupChatInfo;
import com.hmwhatsapp.HomeActivity;
import com.hmwhatsapp.R;
import com.hmwhatsapp.TextEmojiLabel;
import com.hmwhatsapp.data.MessageStore;
import com.hmwhatsapp.data.bd;

import device.ContactsProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Runs before every test so helpers that read AboSaleh's context never find it unset.
        AboSaleh.init(app);
    }

    private SharedPreferences.Editor file(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /**
     * A new Conversation on each call, so switches written since the previous one are applied by
     * its onCreate.
     */
    private Conversation openChat() {
        return Robolectric.buildActivity(Conversation.class, Conversation.a("5551234@s.gawhatsapp.net")).setup().get();
    }

    @Test
    public void contactPhotoHidesOnlyWhenAsked() {
        Conversation chat = openChat();
        // Opening the chat stores it in AboSaleh.convo, which findView uses to look up a view by
        // its resource name.
        assertSame(chat, AboSaleh.convo);
        View frame = AboSaleh.findView("conversation_contact_photo_frame");
        assertSame(chat.findViewById(AboSaleh.conversation_contact_photo_frame), frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        file("AboSaleh").putBoolean("chat_hide_contact_pic_check", true).commit();
        // The photo is hidden while the chat is created, so the already open chat stays as it was
        // and a new one must be opened.
        chat = openChat();
        assertEquals(View.GONE, chat.findViewById(AboSaleh.conversation_contact_photo_frame).getVisibility());
    }

    @Test
    public void viewTweaks() {
        ImageButton camera = new ImageButton(app);
        // Three switches set at once; each helper below reads its own.
        file("AboSaleh").putBoolean("GBHideCam_check", true).putBoolean("Hide_div", true).putBoolean("TxtSelect", true).commit();
        AboSaleh.hidecam(camera);
        assertEquals(View.GONE, camera.getVisibility());
        file("AboSaleh").putBoolean("GBHideCam_check", false).commit();
        AboSaleh.hidecam(camera);
        // Turning the switch off and calling again restores VISIBLE, so hidecam sets visibility
        // both ways rather than only hiding.
        assertEquals(View.VISIBLE, camera.getVisibility());
        ListView list = new ListView(app);
        AboSaleh.hideDiv(list);
        assertEquals(0, list.getDividerHeight());
        TextEmojiLabel message = new TextEmojiLabel(app);
        AboSaleh.TxtSelect(message);
        assertTrue(message.isTextSelectable());
        TextView text = new TextView(app);
        text.setText("see https://example.com now");
        AboSaleh.ClickableLinks(text);
        // ClickableLinks makes a span for the web address found in plain text.
        assertEquals("https://example.com", text.getUrls()[0].getURL());
    }

    @Test
    public void myNameGoesOnTheBar() {
        Conversation chat = openChat();
        a_2 bar = new a_2(chat.getActionBar());
        // push_name and registration_jid are read from this second preference file, not the
        // AboSaleh one.
        file("com.gawhatsapp_preferences").putString("push_name", "Ann").putString("registration_jid", "5550000").commit();
        chat.getActionBar().setTitle("Chat");
        AboSaleh.ShowName(bar, chat);
        // With show_my_name_check off, ShowName leaves the title alone.
        assertEquals("Chat", chat.getActionBar().getTitle());
        file("AboSaleh").putBoolean("show_my_name_check", true).commit();
        AboSaleh.ShowName(bar, chat);
        assertEquals("Ann", chat.getActionBar().getTitle());
        // The name switch also puts the registration number in the subtitle.
        assertEquals("5550000", chat.getActionBar().getSubtitle());
        chat.getActionBar().setSubtitle(null);
        file("AboSaleh").putBoolean("show_my_number_check", true).commit();
        AboSaleh.ShowName(bar, chat);
        // With show_my_number_check also on, ShowName does not write the number, so the cleared
        // subtitle stays null.
        assertNull(chat.getActionBar().getSubtitle());
    }

    @Test
    public void bubbleAndTickStylesFollowTheStoredStyle() {
        file("AboSaleh").putString("bubble_style", "1").putString("tick_style", "2").commit();
        // With bubble_style "1", inputs 0 to 3 map to these drawables, and an unmapped input such
        // as 9 is returned unchanged.
        assertEquals(R.drawable.payments_debit_card_verification_background, AboSaleh.BubbleStyle(0));
        assertEquals(R.drawable.permission_cam, AboSaleh.BubbleStyle(1));
        assertEquals(R.drawable.permission_contacts, AboSaleh.BubbleStyle(2));
        assertEquals(R.drawable.payments_message_bubble_background, AboSaleh.BubbleStyle(3));
        assertEquals(9, AboSaleh.BubbleStyle(9));
        // The eight tick states 0 to 7 for tick_style "2", in order.
        int[] ticks = {R.drawable.ic_shortcut_camera_alt, R.drawable.ic_spam_ok, R.drawable.ic_spam_report,
                R.drawable.ic_shutter_normal, R.drawable.ic_shutter_pressed, R.drawable.ic_spam_add,
                R.drawable.ic_spam_block, R.drawable.ic_share_teal};
        for (int tick = 0; tick < 8; tick++) {
            assertEquals(ticks[tick], AboSaleh.TickStyle(tick));
        }
        // A non-numeric style such as "blue" picks another set, which also maps state 8.
        file("AboSaleh").putString("tick_style", "blue").commit();
        assertEquals(R.drawable.ic_action_edit_shadow, AboSaleh.TickStyle(0));
        assertEquals(R.drawable.ic_action_reload, AboSaleh.TickStyle(1));
        assertEquals(R.drawable.ic_action_edit, AboSaleh.TickStyle(8));
    }

    @Test
    public void openChatFindsTheContactRow() {
        // Registers a fake contacts provider under the real contacts authority, so openChat's
        // query hits these rows.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "5551234");
        long id = Long.parseLong(app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row).getLastPathSegment());
        // A second row whose number is a group-style jid; the lookup for the plain number must
        // still pick the first row.
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "5551234-15@g.us");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);

        AboSaleh.openChat(app, "5551234");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A match opens the contact data row by its id, keeping the jid and limiting the intent to
        // the package named below.
        assertEquals("content://com.android.contacts/data/" + id, view.getDataString());
        assertEquals("5551234", view.getStringExtra("jid"));
        assertEquals("com.gawhatsapp", view.getPackage());

        AboSaleh.openChat(app, "5551234-15@g.us");
        // A group jid skips the contact lookup and opens Conversation directly.
        assertEquals(Conversation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AboSaleh.openChat(app, "5559999");
        // A number with no contact row starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dialFillsInTheNumber() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AboSaleh.dialNumber(home, new bd("5551234@s.gawhatsapp.net"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the digits before the @ go into the tel: URI.
        assertEquals("tel:5551234", dial.getDataString());
    }

    @Test
    public void statusIsCopied() {
        TextView status = new TextView(app);
        status.setText("Busy");
        // The same view is passed twice; only its text reaching the clipboard is checked.
        AboSaleh.status(status, status);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("Busy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void groupCounterCountsSendersLargestFirst() {
        MessageStore store = new MessageStore(app);
        AboSaleh.SetDB(store);
        SQLiteDatabase db = store.getWritableDatabase();
        String sql = "INSERT INTO messages (key_remote_jid, key_from_me, remote_resource, receipt_server_timestamp) VALUES (?, ?, ?, ?)";
        Object[][] rows = {{"g@g.us", 0, "bob", 1}, {"g@g.us", 0, "ann", 1}, {"g@g.us", 0, "ann", 1},
                {"g@g.us", 0, "ann", 1}, {"g@g.us", 1, null, 5}, {"g@g.us", 1, null, 6}, {"g@g.us", 1, null, -1},
                {"other@g.us", 0, "bob", 1}, {"other@g.us", 0, "bob", 1}};
        for (Object[] row : rows) {
            db.execSQL(sql, row);
        }
        GroupChatInfo info = Robolectric.buildActivity(GroupChatInfo.class).get();
        View row = LayoutInflater.from(app).inflate(R.layout.participant_row, null);
        TextView counter = (TextView) row.findViewById(AboSaleh.GetCounterId());
        // Before Counter is filled, SetMsgs hides the counter and clears its text.
        AboSaleh.SetMsgs("me", info, counter);
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals("", counter.getText().toString());

        info.Counter = AboSaleh.GetGroupMsgs("g@g.us");
        // Keys come out largest count first: ann 3, own messages under the null key 2, bob 1.
        assertEquals(Arrays.asList("ann", null, "bob"), new ArrayList<String>(info.Counter.keySet()));
        assertEquals(Arrays.asList(3, 2, 1), new ArrayList<Integer>(info.Counter.values()));
        AboSaleh.SetMsgs("me", info, counter);
        assertEquals(View.VISIBLE, counter.getVisibility());
        // "me" reads the null key, so it shows the 2 own messages.
        assertEquals("2", counter.getText().toString());
        // A whole row can be passed; SetMsgs finds the counter inside it.
        AboSaleh.SetMsgs("ann", info, row);
        assertEquals("3", counter.getText().toString());
        AboSaleh.SetMsgs("carl", info, row);
        // A sender missing from the map shows 0 rather than hiding the counter.
        assertEquals("0", counter.getText().toString());
        assertTrue(AboSaleh.GetGroupMsgs("empty@g.us").isEmpty());
    }

    @Test
    public void callChoicesInOrder() {
        // Callers pick a call type by position, so the order of these three labels is part of the
        // contract.
        CharSequence[] options = AboSaleh.Calldialog(new Conversation.a_2(app));
        assertArrayEquals(new String[]{"Voice call", "Video call", "Phone call"},
                new String[]{options[0].toString(), options[1].toString(), options[2].toString()});
    }
}
