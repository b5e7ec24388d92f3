// Stand-in for the host's group info screen: Counter holds the message count of each member.
package com.hmwhatsapp;

import android.app.Activity;

import java.util.LinkedHashMap;

public class GroupChatInfo extends Activity {
    public LinkedHashMap<String, Integer> Counter;
}
