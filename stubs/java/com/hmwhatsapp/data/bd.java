// Stand-in for the host's contact: t is its jid, b(jid) the number in a jid.
package com.hmwhatsapp.data;

public class bd {
    public String t;

    public bd(String jid) {
        t = jid;
    }

    public String b(String jid) {
        int at = jid.indexOf('@');
        return at < 0 ? jid : jid.substring(0, at);
    }
}
