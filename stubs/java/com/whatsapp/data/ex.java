// Stand-in for the host's contact finder: a() answers whether it is on.
package com.whatsapp.data;

public class ex {
    private final boolean on;

    public ex(boolean on) {
        this.on = on;
    }

    public boolean a() {
        return on;
    }
}
