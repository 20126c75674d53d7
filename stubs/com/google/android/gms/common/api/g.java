package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services result of a call, which is not rebuilt here.
 */
public interface g {
}
