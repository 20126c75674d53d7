package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services consumer of dropped calls, which is not rebuilt here. It is
 * told the result key of each call that is dropped.
 */
public interface o {
    void a(Integer key);
}
