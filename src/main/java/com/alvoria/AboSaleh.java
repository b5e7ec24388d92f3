/*
 * Static helper hub that the host app's screens call into to apply user-chosen tweaks. Most
 * methods read a boolean, int or string from a private preferences file the class names after
 * itself, or from the app's own preference files. They then show or hide a view, pick a drawable
 * or layout ID, add intent flags, or choose which activity class to launch. Resource IDs are
 * mostly resolved by name at run time through getResID, so they follow whichever package is
 * running. The static state must be filled first: init or init1 sets ctx, SetDB sets sql for
 * GetGroupMsgs, and convo must hold a conversation before findView. Nearly every method
 * dereferences ctx, so calling one before init or init1 throws a NullPointerException unless that
 * method catches it.
 */
package com.alvoria;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.a_2;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hmwhatsapp.Conversation;
import com.hmwhatsapp.GroupChatInfo;
import com.hmwhatsapp.HomeActivity;
import com.hmwhatsapp.R;
import com.hmwhatsapp.TextEmojiLabel;
import com.hmwhatsapp.akj;
import com.hmwhatsapp.data.bd;
import com.whatsapp.data.ex;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.gesturelock.LockActivity;

public class AboSaleh {

    /**
     * Context behind every preference and resource lookup in the class. init stores the
     * application context here, init1 stores whatever it is given, and it stays null until one of
     * them runs.
     */
    public static Context ctx;
    /**
     * Read only by findView, which calls findViewById on it, so it must hold the current
     * conversation before that call.
     */
    public static Conversation convo;
    public static Activity AboSalehActivity;

    /**
     * TickStyle writes the label of the selected tick set here; the label plays no part in which
     * drawable is returned.
     */
    private static String style_str;

    /**
     * Database helper that SetDB stores and GetGroupMsgs queries; it stays null until SetDB is
     * called.
     */
    public static SQLiteOpenHelper sql;

    public static String AboSaleh_2;

    /**
     * Set to true by init1 when the running package name contains the class's name; nothing in
     * this class sets it back to false.
     */
    public static boolean IsAboSaleh = false;

    public static int oldui() {
        // getIdentifier returns 0 when no layout of that name exists, so a build without "homeo"
        // yields 0 while the option is on.
        return AboSaleh.getBoolean("oldui") ? AboSaleh.getResID("homeo", "layout") : AboSaleh.getResID("home", "layout");
    }

    public static int actionbar() {
        int layout = 0;
        try {
            // If the preference read throws, for example because ctx is still null, the catch
            // leaves layout at 0, so the caller gets 0 instead of either layout.
            layout = AboSaleh.getBool(AboSaleh.ctx, "actionbar") ? R.layout.wamod_style_stockcentered_conversation_actionbar : R.layout.conversation_actionbar;
        } catch (Exception e) {
        }
        return layout;
    }

    /**
     * Fixed numeric view ID used as-is with findViewById, unlike the other IDs in this class,
     * which are looked up by name.
     */
    public static int conversation_contact_photo_frame = 2131690624;
    public static void HidePicBar(Conversation conv) {
        try {
            // The option can only hide the frame and never makes it visible again. If findViewById
            // finds no frame, the cast view is null and the exception is swallowed, leaving the
            // screen as it was.
            if (AboSaleh.getBool(conv, "chat_hide_contact_pic_check")) {
                FrameLayout photoFrame = (FrameLayout) conv.findViewById(conversation_contact_photo_frame);
                photoFrame.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public static int GetNIcon(Context context) {
        SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE);
        // The style number is stored as a string, with "13" as the default. A non-numeric stored
        // value makes parseInt throw NumberFormatException, which is not caught here.
        String icon = prefs.getString("notifybar_colors_list", "13");
        return Integer.parseInt(icon);
    }

    public static int getNIcon() {
        int icon = GetNIcon(AboSaleh.ctx);
        // Builds the drawable name from the stored number, so "13" resolves the drawable "n_13".
        // The result is 0 when the package has no drawable of that name.
        return AboSaleh.ctx.getResources().getIdentifier("n_" + icon, "drawable", AboSaleh.ctx.getPackageName());
    }

    public static int getAboSalehModsID() {
        return AboSaleh.ctx.getResources().getIdentifier("AboSaleh_Mods", "string", AboSaleh.ctx.getPackageName());
    }

    /**
     * Central name-to-ID lookup used by most accessors below, for example ("submenu_limit", "id").
     * It returns 0 when the name and type pair is absent from the running package.
     */
    public static int getResID(String name, String type) {
        return AboSaleh.ctx.getResources().getIdentifier(name, type, AboSaleh.ctx.getPackageName());
    }

    public static int Getchangelog() {
        return ctx.getResources().getIdentifier("changelog", "raw", ctx.getPackageName());
    }

    public static int Getcheck_en_changelog() {
        return ctx.getResources().getIdentifier("check_en_changelog", "string", ctx.getPackageName());
    }

    /**
     * Returns whatever Conversation.a builds for the jid, or null when that call throws. addMenu
     * relies on this null to show its not-found toast.
     */
    static Intent OpenChat(String jid) {
        try {
            return Conversation.a(jid);
        } catch (Exception e) {
        }

        return null;
    }

    public static Intent multiTask(Intent intent) {
        // The flags are added only when "Multi_chats" is on and the device runs API 21 or later.
        // NEW_DOCUMENT together with MULTIPLE_TASK lets each launch open in its own recents task.
        // The intent is changed in place and also returned, so callers can chain the call.
        if (AboSaleh.getBoolean("Multi_chats")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
        }
        return intent;
    }

    public static void dialNumber(Activity activity, bd contact) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contact.b(contact.t)));
        activity.startActivity(intent);
    }

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Reads two hex digits per output byte, the first as the high nibble. For example, "1F" gives
     * (1 << 4) + 15 = 31. The input must have an even length; with an odd length the last charAt(i
     * + 1) throws StringIndexOutOfBoundsException.
     */
    public static byte[] HexToByte(String hex) {
        int l = hex.length();
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * These thin wrappers read one boolean each through getBoolean, so an unset key reads as
     * false.
     */
    static boolean Auto_restart() {
        return getBoolean("Auto_restart");
    }

    static boolean Auto_update() {
        return getBoolean("Auto_update");
    }

    public static boolean statuschat() {
        return getBoolean("statuschat");
    }

    public static void status(TextView statustext, View v2) {
        AboSaleh.copyMyText(statustext);
    }

    // Puts the text of the given view on the clipboard.
    static void copyMyText(TextView text) {
        // getSystemService can return null, in which case the copy is silently skipped. The clip
        // is labeled "text" and carries the view's current CharSequence.
        ClipboardManager clipboard = (ClipboardManager) AboSaleh.ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text.getText()));
        }
    }

    public static void rebootApp(Context context) {
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with the same request code, so
        // only the newest restart request stays scheduled.
        PendingIntent restartIntent = PendingIntent.getActivity(context, 123456,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set about 100 ms ahead on RTC, so it does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        // The alarm must be registered before System.exit ends the process. The alarm is held by
        // the system, so it fires after the process is gone and starts the launch activity again.
        System.exit(0);
    }

    public static void SetMsgs(String jid, GroupChatInfo info, TextView counter) {
        // Counts are keyed by sender id. If the map is null, the counter view is left untouched,
        // including its visibility.
        LinkedHashMap<String, Integer> counts = info.Counter;
        if (counts != null) {
            counter.setVisibility(View.VISIBLE);
            // The user's own entry is looked up under a null key, so the caller's "me" is
            // translated to null first. jid itself must not be null, or equals throws.
            if (jid.equals("me")) {
                jid = null;
            }
            // A sender with no entry shows "0". For example, with counts {"x"=5}, jid "x" shows
            // "5" and any other jid shows "0".
            if (counts.get(jid) == null) {
                counter.setText("0");
            } else {
                counter.setText(String.valueOf(counts.get(jid)));
            }
        }
    }

    public static boolean Attbtn() {
        return getBoolean("att_btn");
    }

    public static boolean CallBHide() {
        return getBoolean("call_btn");
    }

    public static void SetMsgs(String jid, GroupChatInfo info, View v) {
        LinkedHashMap<String, Integer> counts = info.Counter;
        // This overload finds the counter inside v by the "counter" ID; otherwise it behaves like
        // the overload above.
        TextView counter = v.findViewById(GetCounterId());
        if (counts != null) {
            counter.setVisibility(View.VISIBLE);
            if (jid.equals("me")) {
                jid = null;
            }
            if (counts.get(jid) == null) {
                counter.setText("0");
            } else {
                counter.setText(String.valueOf(counts.get(jid)));
            }
        }
    }

    public static int submenu_limit() {
        return getResID("submenu_limit", "id");
    }

    public static int submenu_showname() {
        return getResID("submenu_showname", "id");
    }

    public static int submenu_showall() {
        return getResID("submenu_showall", "id");
    }

    private static void SetPrefInt(String k, int v) {
        // These setters write to the default shared preferences, not to the class's own file.
        // apply() commits to memory at once and writes to disk in the background.
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        prefsEditor.putInt(k, v);
        prefsEditor.apply();
    }
    private static void SetPrefString(String k, String v) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        prefsEditor.putString(k, v);
        prefsEditor.apply();
    }
    private static void SetPrefBool(String k, boolean v) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        prefsEditor.putBoolean(k, v);
        prefsEditor.apply();
    }
    private static void PrefSet() {
        // Copies the "tgchoose" toggle into "gif_provider" as 1 or 0. The remaining keys get fixed
        // values on every init, overwriting whatever they held before.
        SetPrefInt("gif_provider", getBool(AboSaleh.ctx, "tgchoose") ? 1 : 0);
        SetPrefString("documents", "csv,pdf,txt,doc,docx,xls,xlsx,ppt,pptx,apk,zip,rar,unknown");
        SetPrefInt("document_limit_mb", 1024);
        SetPrefInt("participants_size_limit", 1025);
        SetPrefInt("media_limit_mb", 72);
        SetPrefInt("status_v2", 1);
    }



    public static Class homeClass() {
        // With "Locked" off, the home screen opens directly. With it on, a lock screen is chosen
        // instead: LockActivity when "ges" is on, Locks otherwise. For example, Locked true and
        // ges false gives Locks.
        return !getBoolean("Locked") ? HomeActivity.class : (getBoolean("ges") ? LockActivity.class : Locks.class);
    }

    public static Class conversationClass() {
        // Same choice as homeClass, but with Conversation as the unlocked destination.
        return !getBoolean("Locked") ? Conversation.class : (getBoolean("ges") ? LockActivity.class : Locks.class);
    }

    public static void hidecam(ImageButton cameraButton) {
        // Both branches set the visibility, so a reused button is shown again once the option is
        // turned off.
        if (getBool(AboSaleh.ctx, "GBHideCam_check")) {
            cameraButton.setVisibility(View.GONE);
        } else {
            cameraButton.setVisibility(View.VISIBLE);
        }
    }

    // Picks one of four bubble drawables of the chosen style; unknown kinds are returned unchanged.
    public static int BubbleStyle(int kind) {
        SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE);
        // The style is stored as a string with default "0". A number outside 0 to 19 matches no
        // case, so the stock set from the initializers is kept. A non-numeric value throws from
        // parseInt.
        String style = prefs.getString("bubble_style", "0");
        int first = R.drawable.avatar_group_large;
        int second = R.drawable.avatar_server_psa;
        int third = R.drawable.background;
        int fourth = R.drawable.background_tab;
        switch (Integer.parseInt(style)) {
            case 0:
                first = R.drawable.avatar_group_large;
                second = R.drawable.avatar_server_psa;
                third = R.drawable.background;
                fourth = R.drawable.background_tab;
                break;
            case 1:
                first = R.drawable.payments_debit_card_verification_background;
                second = R.drawable.payments_message_bubble_background;
                third = R.drawable.permission_cam;
                fourth = R.drawable.permission_contacts;
                break;
            case 2:
                first = R.drawable.msg_status_client_read;
                second = R.drawable.msg_status_client_received;
                third = R.drawable.msg_status_client_revoked;
                fourth = R.drawable.msg_status_contact;
                break;
            case 3:
                first = R.drawable.input_circle_green;
                second = R.drawable.input_circle_green_normal;
                third = R.drawable.input_circle_green_pressed;
                fourth = R.drawable.input_circle_grey;
                break;
            case 4:
                first = R.drawable.selector_emoji_flags;
                second = R.drawable.selector_emoji_food;
                third = R.drawable.selector_emoji_nature;
                fourth = R.drawable.selector_emoji_objects;
                break;
            case 5:
                first = R.drawable.security_balloon;
                second = R.drawable.security_balloon_normal;
                third = R.drawable.security_balloon_pressed;
                fourth = R.drawable.selection_check_circle;
                break;
            case 6:
                first = R.drawable.inline_audio_upload;
                second = R.drawable.inline_audio_upload_normal;
                third = R.drawable.inline_audio_upload_pressed;
                fourth = R.drawable.inline_gif_download;
                break;
            case 7:
                first = R.drawable.ic_settings_notifications;
                second = R.drawable.ic_settings_payments;
                third = R.drawable.ic_settings_profile;
                fourth = R.drawable.ic_share;
                break;
            case 8:
                first = R.drawable.ic_new_message_tip;
                second = R.drawable.ic_new_status;
                third = R.drawable.ic_new_status_tip;
                fourth = R.drawable.ic_payment;
                break;
            case 9:
                first = R.drawable.r_red_big;
                second = R.drawable.rating_bar;
                third = R.drawable.rec_bucket_body;
                fourth = R.drawable.rec_bucket_lid;
                break;
            case 10:
                first = R.drawable.ic_remove_red;
                second = R.drawable.ic_remove_white;
                third = R.drawable.ic_reset;
                fourth = R.drawable.ic_restore_error;
                break;
            case 11:
                first = R.drawable.progress_indeterminate_horizontal_holo;
                second = R.drawable.progressbar_indeterminate_holo1;
                third = R.drawable.progressbar_indeterminate_holo2;
                fourth = R.drawable.progressbar_indeterminate_holo3;
                break;
            case 12:
                first = R.drawable.input_circle_grey_pressed;
                second = R.drawable.input_circle_large;
                third = R.drawable.input_circle_large_normal;
                fourth = R.drawable.input_circle_normal;
                break;
            case 13:
                first = R.drawable.icon;
                second = R.drawable.icon_file_doc;
                third = R.drawable.icon_file_pdf;
                fourth = R.drawable.icon_file_ppt;
                break;
            case 14:
                first = R.drawable.map_loading;
                second = R.drawable.mark_gif;
                third = R.drawable.mark_video;
                fourth = R.drawable.media_audio;
                break;
            case 15:
                first = R.drawable.ic_speaker_normal;
                second = R.drawable.ic_speaker_pressed;
                third = R.drawable.ic_stopsharing;
                fourth = R.drawable.ic_text_status_compose;
                break;
            case 16:
                first = R.drawable.ill_tos;
                second = R.drawable.ill_verification_failure;
                third = R.drawable.ill_verification_success;
                fourth = R.drawable.image_download_background;
                break;
            case 17:
                first = R.drawable.incoming_call;
                second = R.drawable.inline_audio_cancel;
                third = R.drawable.inline_audio_cancel_normal;
                fourth = R.drawable.inline_audio_cancel_pressed;
                break;
            case 18:
                first = R.drawable.msg_status_failed;
                second = R.drawable.msg_status_gif;
                third = R.drawable.msg_status_gray_msg_waiting;
                fourth = R.drawable.msg_status_gray_waiting;
                break;
            case 19:
                first = R.drawable.mic_background_pressed;
                second = R.drawable.mic_new;
                third = R.drawable.mic_played;
                fourth = R.drawable.msg_status_audio;
                break;
        }
        // The kind index does not follow declaration order: 0 gives first, 1 gives third, 2 gives
        // fourth and 3 gives second. For example, style "1" with kind 3 returns
        // payments_message_bubble_background.
        switch (kind) {
            case 0:
                return first;
            case 1:
                return third;
            case 2:
                return fourth;
            case 3:
                return second;
        }
        return kind;
    }


    /**
     * Picks one set of eight drawables from the "tick_style" preference, then returns one of them
     * by the Tick index. Any exception while reading or parsing the style falls through to the
     * stock set after the catch.
     */
    public static int TickStyle(int Tick) {
        try {
            int y = R.drawable.ic_action_edit;
            int o = R.drawable.ic_action_edit_shadow;
            int aa = R.drawable.ic_action_end_call;
            int bb = R.drawable.ic_action_forward;
            int cc = R.drawable.ic_action_info;
            int dd = R.drawable.ic_action_message;
            int zz = R.drawable.ic_action_reload;
            int tt = R.drawable.ic_action_reply;
            SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE);
            String style = prefs.getString("tick_style", "0");
            // A style outside 0 to 19 matches no case. The stock drawables from the initializers
            // are then kept, and style_str keeps the label from the previous call.
            switch (Integer.parseInt(style)) {
                case 0:
                    style_str = "Stock";
                    y = R.drawable.ic_action_edit;
                    o = R.drawable.ic_action_edit_shadow;
                    aa = R.drawable.ic_action_end_call;
                    bb = R.drawable.ic_action_forward;
                    cc = R.drawable.ic_action_info;
                    dd = R.drawable.ic_action_message;
                    zz = R.drawable.ic_action_reload;
                    tt = R.drawable.ic_action_reply;
                    break;
                case 1:
                    style_str = "bbm";
                    y = R.drawable.ic_schedule;
                    o = R.drawable.ic_search_normal;
                    aa = R.drawable.ic_search_web;
                    bb = R.drawable.ic_security_balloon;
                    cc = R.drawable.ic_settings_account;
                    dd = R.drawable.ic_settings_chat;
                    zz = R.drawable.ic_settings_contacts;
                    tt = R.drawable.ic_settings_data;
                    break;
                case 2:
                    style_str = "bpg";
                    y = R.drawable.ic_share_teal;
                    o = R.drawable.ic_shortcut_camera_alt;
                    aa = R.drawable.ic_shutter_normal;
                    bb = R.drawable.ic_shutter_pressed;
                    cc = R.drawable.ic_spam_add;
                    dd = R.drawable.ic_spam_block;
                    zz = R.drawable.ic_spam_ok;
                    tt = R.drawable.ic_spam_report;
                    break;
                case 3:
                    style_str = "circle";
                    y = R.drawable.ic_text_storage_usage;
                    o = R.drawable.ic_thumbnail_status_unavailable;
                    aa = R.drawable.ic_tick_ok;
                    bb = R.drawable.ic_toggle_video;
                    cc = R.drawable.ic_toggle_video_v2;
                    dd = R.drawable.ic_trash;
                    zz = R.drawable.ic_unsupported;
                    tt = R.drawable.ic_up;
                    break;
                case 4:
                    style_str = "circles";
                    y = R.drawable.ic_updatewhatsapp;
                    o = R.drawable.ic_upi_npci_logo;
                    aa = R.drawable.ic_url;
                    bb = R.drawable.ic_verified;
                    cc = R.drawable.ic_video_cancel;
                    dd = R.drawable.ic_video_download;
                    zz = R.drawable.ic_video_pause;
                    tt = R.drawable.ic_video_play;
                    break;
                case 5:
                    style_str = "coalfield";
                    y = R.drawable.ic_video_play_conv;
                    o = R.drawable.ic_video_restart;
                    aa = R.drawable.ic_video_storage_usage;
                    bb = R.drawable.ic_video_upload;
                    cc = R.drawable.ic_videocall_bluetooth_normal;
                    dd = R.drawable.ic_views;
                    zz = R.drawable.ic_views_button;
                    tt = R.drawable.ic_visibility_off;
                    break;
                case 6:
                    style_str = "crayon";
                    y = R.drawable.ic_payments_confirmation;
                    o = R.drawable.ic_photos_storage_usage;
                    aa = R.drawable.ic_profile_x;
                    bb = R.drawable.ic_progress_green;
                    cc = R.drawable.ic_progress_grey;
                    dd = R.drawable.ic_reg_call_disabled;
                    zz = R.drawable.ic_reg_call_normal;
                    tt = R.drawable.ic_reg_sms_disabled;
                    break;
                case 7:
                    style_str = "flatcircles";
                    y = R.drawable.icon_file_unknown;
                    o = R.drawable.icon_file_xls;
                    aa = R.drawable.ill_backup_phone;
                    bb = R.drawable.ill_backup_restore;
                    cc = R.drawable.ill_eula;
                    dd = R.drawable.ill_lock_settings;
                    zz = R.drawable.ill_restore_anim;
                    tt = R.drawable.ill_restore_success_checkmark;
                    break;
                case 8:
                    style_str = "google";
                    y = R.drawable.inline_audio_download;
                    o = R.drawable.inline_audio_download_normal;
                    aa = R.drawable.inline_audio_download_pressed;
                    bb = R.drawable.inline_audio_pause;
                    cc = R.drawable.inline_audio_pause_normal;
                    dd = R.drawable.inline_audio_pause_pressed;
                    zz = R.drawable.inline_audio_play;
                    tt = R.drawable.inline_audio_play_normal;
                    break;
                case 9:
                    style_str = "ios";
                    y = R.drawable.media_image;
                    o = R.drawable.media_location;
                    aa = R.drawable.media_video;
                    bb = R.drawable.media_view_footer_gradient;
                    cc = R.drawable.media_view_header_gradient;
                    dd = R.drawable.menu_divider;
                    zz = R.drawable.message_details_header_background;
                    tt = R.drawable.message_got_read_receipt_from_target;
                    break;
                case 10:
                    style_str = "hike";
                    y = R.drawable.input_circle_pressed;
                    o = R.drawable.input_emoji;
                    aa = R.drawable.input_emoji_white;
                    bb = R.drawable.input_kbd;
                    cc = R.drawable.input_kbd_white;
                    dd = R.drawable.input_mic_white;
                    zz = R.drawable.input_mic_white_large;
                    tt = R.drawable.input_send;
                    break;
                case 11:
                    style_str = "letter";
                    y = R.drawable.message_star_media_gallery;
                    o = R.drawable.message_star_teal_anim;
                    aa = R.drawable.message_unsent;
                    bb = R.drawable.message_unsent_onmedia;
                    cc = R.drawable.mic;
                    dd = R.drawable.mic_background_incoming;
                    zz = R.drawable.mic_background_incoming_normal;
                    tt = R.drawable.mic_background_outgoing;
                    break;
                case 12:
                    style_str = "messenger";
                    y = R.drawable.msg_status_gray_waiting_2;
                    o = R.drawable.msg_status_location;
                    aa = R.drawable.msg_status_mic_blue;
                    bb = R.drawable.msg_status_mic_green;
                    cc = R.drawable.msg_status_mic_grey;
                    dd = R.drawable.msg_status_missed_call;
                    zz = R.drawable.msg_status_server_receive;
                    tt = R.drawable.msg_status_unsupported_normal;
                    break;
                case 13:
                    style_str = "smiley";
                    y = R.drawable.permission_contacts_small;
                    o = R.drawable.permission_location;
                    aa = R.drawable.permission_mic;
                    bb = R.drawable.permission_plus;
                    cc = R.drawable.permission_sms;
                    dd = R.drawable.permission_storage;
                    zz = R.drawable.photo_check;
                    tt = R.drawable.picture_loading;
                    break;
                case 14:
                    style_str = "traffic";
                    y = R.drawable.progressbar_indeterminate_holo4;
                    o = R.drawable.progressbar_indeterminate_holo5;
                    aa = R.drawable.progressbar_indeterminate_holo6;
                    bb = R.drawable.progressbar_indeterminate_holo7;
                    cc = R.drawable.progressbar_indeterminate_holo8;
                    dd = R.drawable.r_gray;
                    zz = R.drawable.r_green;
                    tt = R.drawable.r_green_big;
                    break;
                case 15:
                    style_str = "twitter";
                    y = R.drawable.recording_mic_red;
                    o = R.drawable.red_circle;
                    aa = R.drawable.reg_button;
                    bb = R.drawable.reg_button_normal;
                    cc = R.drawable.reg_button_pressed;
                    dd = R.drawable.reject_with_message_btn_background_normal;
                    zz = R.drawable.reject_with_message_btn_background_pressed;
                    tt = R.drawable.search_background;
                    break;
                case 16:
                    style_str = "newwaca";
                    y = R.drawable.notification_bg_normal_pressed;
                    o = R.drawable.notification_icon_background;
                    aa = R.drawable.notification_tile_bg;
                    bb = R.drawable.notify_incoming_call;
                    cc = R.drawable.notify_missed_call;
                    dd = R.drawable.notify_ongoing_call;
                    zz = R.drawable.notify_outgoing_call;
                    tt = R.drawable.notify_panel_notification_icon_bg;
                    break;
                case 17:
                    style_str = "oldwaca";
                    y = R.drawable.notify_record_audio;
                    o = R.drawable.notify_web_client_connected;
                    aa = R.drawable.notifybar;
                    bb = R.drawable.notifybar_error;
                    cc = R.drawable.nux_live_location;
                    dd = R.drawable.outgoing_call;
                    zz = R.drawable.panel;
                    tt = R.drawable.panel_bot;
                    break;
                case 18:
                    style_str = "tb";
                    y = R.drawable.pin_location_green;
                    o = R.drawable.pin_location_red;
                    aa = R.drawable.place_icon_background;
                    bb = R.drawable.popup_inline_error_above_holo_light;
                    cc = R.drawable.popup_rounded_corner;
                    dd = R.drawable.popup_rounded_footer;
                    zz = R.drawable.popup_rounded_header;
                    tt = R.drawable.possible_spam_background;
                    break;
                case 19:
                    style_str = "vextil";
                    y = R.drawable.message_got_read_receipt_from_target_onmedia;
                    o = R.drawable.message_got_receipt_from_server;
                    aa = R.drawable.message_got_receipt_from_server_onmedia;
                    bb = R.drawable.message_got_receipt_from_target;
                    cc = R.drawable.message_got_receipt_from_target_onmedia;
                    dd = R.drawable.message_got_receipt_revoked;
                    zz = R.drawable.message_star;
                    tt = R.drawable.message_star_media;
                    break;
            }
            // Index map: 0 gives o, 1 zz, 2 tt, 3 aa, 4 bb, 5 cc, 6 dd and 7 y; any other value
            // gives o. For example, style "2" with Tick 4 returns ic_shutter_pressed.
            switch (Tick) {
                case 0:
                    return o;
                case 1:
                    return zz;
                case 2:
                    return tt;
                case 3:
                    return aa;
                case 4:
                    return bb;
                case 5:
                    return cc;
                case 6:
                    return dd;
                case 7:
                    return y;
                default:
                    return o;
            }
        } catch (Exception ignored) {
        }
        // Stock ticks when the style setting can't be read
        switch (Tick) {
            case 0:
                return R.drawable.ic_action_edit_shadow;
            case 1:
                return R.drawable.ic_action_reload;
            case 2:
                return R.drawable.ic_action_reply;
            case 3:
                return R.drawable.ic_action_end_call;
            case 4:
                return R.drawable.ic_action_forward;
            case 5:
                return R.drawable.ic_action_info;
            case 6:
                return R.drawable.ic_action_message;
            case 7:
                return R.drawable.ic_action_edit;
        }
        // In this stock fallback path, an index outside 0 to 7 returns ic_action_edit, whereas the
        // main path returns the o drawable for the same index.
        return R.drawable.ic_action_edit;
    }

    public static CharSequence[] Calldialog(Conversation.a_2 create) {
        // The array order fixes the dialog item indexes the caller receives: 0 for audio, 1 for
        // video and 2 for phone. Each label comes from create.a given the string's resource ID.
        return new CharSequence[]{
                create.a(getResID("audio_call", "string")),
                create.a(getResID("video_call", "string")),
                create.a(getResID("call_phone", "string"))
        };
    }

    public static void init(Context context) {
        // An activity is swapped for its application context, so the static fields do not keep
        // that activity alive. Privacy and Settings receive the same context as this class.
        if (context instanceof Activity) {
            AboSaleh.ctx = context.getApplicationContext();
            Privacy.pctx = context.getApplicationContext();
            Settings.sctx = context.getApplicationContext();
        } else {
            AboSaleh.ctx = context;
            Privacy.pctx = context;
            Settings.sctx = context;
        }
        // A null context is only logged here, so later lookups fail at their first use of the
        // context.
        if (AboSaleh.ctx == null || Privacy.pctx == null || Settings.sctx == null)
            Log.d("AboSalehMods", "Context var initialized to NULL!!!");
        // Shortcuts are loaded only when the SDK level is above N_MR1, that is API 26 or later,
        // and only if a manager is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            ShortcutsManager shortcutsManager = ShortcutsManager.getShortcutsManager(context);
            if (shortcutsManager != null) shortcutsManager.loadShortcuts();
        }
        // PrefSet runs last because it reads and writes preferences through ctx, which must
        // already be assigned.
        PrefSet();
    }

    public static void SetDB(SQLiteOpenHelper dbHelper) {
        sql = dbHelper;
    }

    /**
     * Builds a sender-to-count map for one chat from the database that SetDB supplied. sql must be
     * set first, or getReadableDatabase throws NullPointerException.
     */
    public static LinkedHashMap<String, Integer> GetGroupMsgs(String jid) {
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<String, Integer>();
        SQLiteDatabase db = sql.getReadableDatabase();
        // The first SELECT counts the chat's rows per non-empty remote_resource. The second counts
        // the user's own messages that have a server receipt timestamp other than -1, grouped the
        // same way. The jid is bound to both placeholders, and the union is sorted by total,
        // largest first.
        Cursor c = db.rawQuery(
                "SELECT remote_resource, count(remote_resource) as total FROM messages WHERE key_remote_jid=?" + " AND remote_resource!=\"\" GROUP BY remote_resource UNION SELECT remote_resource, count(key_from_me) as total FROM messages WHERE key_remote_jid=?" + " AND key_from_me=1 And receipt_server_timestamp!=-1 GROUP BY remote_resource ORDER BY total DESC",
                new String[]{jid, jid}
        );

        c.moveToFirst();
        if (c != null && c.getCount() > 0) {
            // LinkedHashMap keeps the cursor's descending order. If the same key comes from both
            // halves of the union, the later put replaces the earlier count. For example, rows
            // A=7, own=4 and B=3 give {A=7, own=4, B=3} in that order.
            do {
                counts.put(c.getString(0), c.getInt(1));
            } while (c.moveToNext());
        }
        c.close();
        return counts;
    }

    public static int GetCounterId() {
        // Resolves the "counter" view ID by name for the SetMsgs overload that takes a View.
        return ctx.getResources().getIdentifier("counter", "id", ctx.getPackageName());
    }

    public static View findView(String name) {
        // Needs convo to be assigned, and returns null when the conversation has no view with that
        // name.
        return convo.findViewById(AboSaleh.getResID(name, "id"));
    }

    public static boolean onlinechat() {
        return getBoolean("onlinechat");
    }
    public static boolean contact_online_toast() {
        return getBoolean("contact_online_toast");
    }

    public static boolean Hide_AudioHeds() {
        boolean hidden = false;
        // The catch turns any failure, such as a null ctx, into "not hidden" instead of an
        // exception.
        try {
            hidden = getBoolean("disable_audioheads_ch");
        } catch (Exception e) {
        }
        return hidden;
    }

    public static boolean Pop_Heds() {
        return getBoolean("Pop_Heds");
    }

    public static boolean wacontactfinder(ex finder) {
        return finder.a();
    }

    public static void init1(Context ctx) {
        // Unlike init, this keeps the given context as-is without switching to the application
        // context. It also skips shortcut loading and PrefSet, and sets Settings' context through
        // initContextVar instead.
        AboSaleh.ctx = ctx;
        if (ctx.getApplicationInfo().packageName.contains("AboSaleh")) {
            AboSaleh.IsAboSaleh = true;
        }
        Settings.initContextVar(ctx);
    }

    /**
     * Same file and false default as getBoolean, but it reads through the given context, so it can
     * work before ctx is set.
     */
    public static boolean getBool(Context c, String key) {
        SharedPreferences prefs = c.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static int getUpSize() {
        // Returns 2304 when "Up_size_limit" is on and akj.v otherwise.
        return !Up_size_limit() ? akj.v : 2304;
    }

    public static boolean Up_size_limit() {
        return getBoolean("Up_size_limit");
    }

    public static int getPrefInt(String key) {
        SharedPreferences sp = AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE);
        // Ints missing from the class's own file read as 0; getPrefInt2 applies the same rule to a
        // second preferences file.
        return sp.getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getBoolean2(String key) {
        return AboSaleh.ctx.getSharedPreferences("gawhatsapp_preferences", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getHideInfo() {
        return AboSaleh.ctx.getSharedPreferences("AboSaleh", Context.MODE_PRIVATE).getBoolean("AboSaleh_hideinfo", false);
    }

    public static int getPrefInt2(String key) {
        SharedPreferences sp = AboSaleh.ctx.getSharedPreferences("gawhatsapp_preferences", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }


    public static int loglist() {
        return AboSaleh.getResID("loglist", "id");
    }

    public static int readlog() {
        return AboSaleh.getResID("readlog", "layout");
    }

    public static int readlog_menu() {
        return AboSaleh.getResID("readlog_menu", "menu");
    }

    public static boolean AboSalehHideRead(Object jid) {
        // The key is the prefix plus the chat-type letter from GetType. For example, a group jid
        // reads "AboSalehHideReadG", a broadcast reads "...B", and anything else reads "...C".
        return getBoolean("AboSalehHideRead" + GetType(jid));
    }

    public static boolean AboSalehHidePlay(Object jid) {
        return getBoolean("AboSalehHidePlay" + GetType(jid));
    }

    public static boolean AboSalehHideReceipt(Object jid) {
        return getBoolean("AboSalehHideReceipt" + GetType(jid));
    }

    public static boolean AboSalehHideCR(int type) {
        // A type of 0 reads the compose key, and any other value reads the record key.
        return type != 0 ? getBoolean("AboSalehHideRecord") : getBoolean("AboSalehHideCompose");
    }

    public static String GetType(Object jid) {
        // Works on any object by checking each public String field, inherited ones included, with
        // reflection. Java does not fix the order of getFields, so when several fields match,
        // which one wins is not defined.
        Field[] fields = jid.getClass().getFields();
        String s;
        for (Field field : fields) {
            if (String.class.isAssignableFrom(field.getType())) {
                try {
                    Object value = field.get(jid);
                    if (value != null) {
                        s = value.toString();
                        if (s.contains("@broadcast")) {
                            return "B";
                        }
                        if (s.contains("@s.gawhatsapp.net")) {
                            return "C";
                        }
                        if (s.contains("g.us")) {
                            return "G";
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Falls back to "C" when no public String field matches, or when the object has no public
        // String fields at all.
        return "C";
    }

    public static boolean AboSalehHideSeen() {
        return getBoolean("AboSalehHideSeen");
    }

    public static boolean Archv_chats() {
        return getBoolean("Archv_chats");
    }

    public static String MaMy_Number() {
        // These three getters read a third preferences file whose name differs from getBoolean2's
        // by a prefix. Each returns an empty string when its key is missing.
        SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("com.gawhatsapp_preferences", Context.MODE_PRIVATE);
        return prefs.getString("registration_jid", "");
    }

    public static String MaMy_Name2() {
        SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("com.gawhatsapp_preferences", Context.MODE_PRIVATE);
        return prefs.getString("push_name", "");
    }

    public static String MaMy_status() {
        SharedPreferences prefs = AboSaleh.ctx.getSharedPreferences("com.gawhatsapp_preferences", Context.MODE_PRIVATE);
        return prefs.getString("my_current_status", "");
    }

    public static boolean Audio_ears() {
        return getBoolean("Audio_ears");
    }
    public static boolean Audio_sensor() {
        return getBoolean("Audio_sensor");
    }

    public static int submenu_hidelastseen() {
        return getResID("submenu_hidelastseen", "id");
    }

    public static int submenu_hideonline() {
        return getResID("submenu_hideonline", "id");
    }

    public static void ShowName(a_2 bar, Context ctx) {
        // Only runs when "show_my_name_check" is on: the stored name goes to bar.a, and the stored
        // number goes to bar.b only while "show_my_number_check" is false. The ctx parameter is
        // not consulted; the class-level ctx is used.
        if (getBool(AboSaleh.ctx, "show_my_name_check")) {
            bar.a(MaMy_Name2());
            if (!getBool(AboSaleh.ctx, "show_my_number_check")) {
                bar.b(MaMy_Number());
            }
        }
    }

    public static void ClickableLinks(TextView text) {
        try {
            // Only web URLs are turned into links, and any exception from Linkify leaves the text
            // as it was.
            Linkify.addLinks(text, Linkify.WEB_URLS);
        } catch (Exception ignored) {
        }
    }

    public static void TxtSelect(TextEmojiLabel text) {
        // This can only turn selection on; it never turns it off for a reused label.
        if (getBoolean("TxtSelect")) {
            text.setTextIsSelectable(true);
        }
    }

    public static String stripJID(String jID) {
        // Cuts at the first "@" only for the three known suffixes; any other string comes back
        // unchanged. For example, "12345@broadcast" becomes "12345".
        if (jID.contains("@g.us") || jID.contains("@s.gawhatsapp.net") || jID.contains("@broadcast")) {
            int at = jID.indexOf("@");
            jID = jID.substring(0, at);
        }
        return jID;
    }

    public static int zgestures_activity() {
        // These z-prefixed accessors look up resources by name for the gesture lock screens, and
        // each returns 0 if its name is missing.
        return getResID("gestures_activity", "string");
    }

    public static int zgestures_overlay() {
        return getResID("gestures_overlay", "id");
    }

    public static int zgestures_error_loading() {
        return getResID("gestures_error_loading", "string");
    }

    public static int zcreate_gesture() {
        return getResID("create_gesture", "layout");
    }

    public static int zjust_unlock_name() {
        return getResID("just_unlock_name", "string");
    }

    public static int zlabel() {
        return getResID("label", "id");
    }

    public static int zicon() {
        return getResID("icon", "drawable");
    }

    public static int ziconid() {
        return getResID("icon", "id");
    }

    public static int zprimary() {
        return getResID("primary", "color");
    }

    public static int zsave_success() {
        return getResID("save_success", "string");
    }

    public static int zunlockWarning() {
        return getResID("unlockWarning", "id");
    }

    public static int zunlock_name() {
        return getResID("unlock_name", "string");
    }

    public static int zgesture_name() {
        return getResID("gesture_name", "id");
    }

    public static int zgesture_thumbnail_size() {
        return getResID("gesture_thumbnail_size", "dimen");
    }

    public static int zgesture_thumbnail_inset() {
        return getResID("gesture_thumbnail_inset", "dimen");
    }

    public static int zcancel() {
        return getResID("cancel", "id");
    }

    public static int zdone() {
        return getResID("done", "id");
    }

    public static int zaddButton() {
        return getResID("addButton", "id");
    }

    public static MenuItem setMenuR(Menu menu) {
        // All three menu items go in group 1 with order 0. Their IDs are resolved by name, the
        // same way addMenu resolves them when comparing.
        return menu.add(1, getResID("restart", "id"), 0, getResID("AboSalehRestart", "string"));
    }

    public static MenuItem setMenuS(Menu menu) {
        return menu.add(1, getResID("AboSalehmods", "id"), 0, getResID("AboSalehMods", "string"));
    }

    public static MenuItem setMenuC(Menu menu) {
        return menu.add(1, getResID("openc", "id"), 0, getResID("opench", "string"));
    }

    public static void addMenu(final HomeActivity activity, MenuItem item) {
        // The three checks are separate ifs rather than an else chain, so every comparison runs
        // for each click.
        if (item.getItemId() == getResID("AboSalehmods", "id")) {
            activity.startActivity(new Intent(activity, Settings.class));

        }
        if (item.getItemId() == getResID("restart", "id")) {
            // Restarting kills the process with System.exit, so nothing after this call in the
            // caller runs.
            rebootApp(activity);

        }
        if (item.getItemId() == getResID("openc", "id")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            dialog.setTitle("New Chat");
            dialog.setMessage("Enter Number");
            final EditText input = new EditText(activity);
            input.setHint("Ex:+91 12345 12345");

            dialog.setView(input);
            dialog.setPositiveButton("Message!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The typed text is used exactly as entered, spaces and plus sign included,
                    // with the individual-chat suffix appended.
                    String jid = input.getText().toString() + "@s.gawhatsapp.net";
                    // OpenChat is called twice: first to test for null, which shows the toast, and
                    // then again to get the intent that is started.
                    if (OpenChat(jid) == null) {
                        Toast.makeText(activity, "This Number does not Exist On WhatsApp, Check Again!", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.startActivity(OpenChat(jid));

                    }
                }
            });

            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Opens a chat for a number only when a contacts data row stores exactly that number in the
     * phone number column. If no row matches, nothing happens.
     */
    public static void openChat(final Context c, String withNumber) {
        try {
            ContentResolver ctr = c.getContentResolver();
            Cursor cursor = ctr.query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.Data._ID},
                    ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
                    new String[]{
                            withNumber},
                    null);

            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                // The intent views the matched contacts data row by its _ID. A group jid instead
                // gets a direct intent to Conversation, still carrying the jid extra.
                Intent openchat = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.contacts/data/" + cursor.getString(0)));
                if (withNumber.contains("@g.us")) openchat = new Intent(c, Conversation.class);
                try {
                    openchat.putExtra("jid", withNumber);
                    // NEW_TASK is needed because c may not be an activity. CLEAR_TOP brings an
                    // existing instance forward instead of stacking a new one.
                    openchat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setPackage limits the resolution to the package named here. If that package
                    // cannot handle the intent, the ActivityNotFoundException is only printed.
                    openchat.setPackage("com.gawhatsapp");
                    c.startActivity(openchat);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } catch (CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public static void hideDiv(ListView list) {
        if (getBoolean("Hide_div")) {
            // Height 0 removes the dividers; turning the option off does not restore the original
            // height.
            list.setDividerHeight(0);
        }
    }

    public static void setLanguage(Activity a) {
        SharedPreferences prefs = a.getSharedPreferences("com.gawhatsapp_preferences", Context.MODE_PRIVATE);
        // The language is stored as a string index in the third preferences file, read through the
        // activity. 0 keeps the device locale and 1 to 9 pick fixed locales.
        String lang = prefs.getString("SetLanguage", "0");
        int n_lang = Integer.parseInt(lang);

        Locale locale = null;
        switch (n_lang) {
            case 1:
                locale = new Locale("ar");
                break;
            case 2:
                locale = new Locale("en", "US");
                break;
            case 3:
                locale = new Locale("es");
                break;
            case 4:
                locale = new Locale("it");
                break;
            case 5:
                locale = new Locale("pt", "BR");
                break;
            case 6:
                locale = new Locale("ng");
                break;
            case 7:
                locale = new Locale("de");
                break;
            case 8:
                locale = new Locale("tr");
                break;
            case 9:
                locale = new Locale("fr");
                break;
            case 0:
                locale = Locale.getDefault();
                break;
        }
        // The new locale is applied to the resources of ctx, the application context, not to the
        // activity passed in. It affects resources loaded after this call.
        Resources resources = ctx.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
