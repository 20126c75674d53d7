package com.google.android.gms.common.api;

import android.os.IBinder;

/**
 * Stand-in for the Play services API class, which is not rebuilt here. Only the nested client
 * types that nj uses are written.
 */
public final class a_2 {

    /**
     * The key of one client, compared by identity. C is the client type.
     */
    public static final class d<C> {
    }

    /**
     * The bound of the client types that calls run on.
     */
    public interface c_2 {
    }

    /**
     * A client connected to a service.
     */
    public interface f {
        /**
         * The binder of the service, or null when there is none.
         */
        IBinder j();
    }
}
