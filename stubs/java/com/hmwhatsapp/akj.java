// Stand-in for the host's media limits: v is the stock upload limit in MB.
package com.hmwhatsapp;

public class akj {
    public static int v = 16;
}
