package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services status of a call, which is not rebuilt here: a code and a
 * message.
 */
public final class Status {
    public final int a;
    public final String b;

    public Status(final int code, final String message) {
        this.a = code;
        this.b = message;
    }
}
