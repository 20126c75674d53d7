package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play services class of pending API calls, which is not rebuilt here. Only
 * the call that nj tracks is written, with the members nj calls.
 */
public class me {

    /**
     * A pending API call. It holds its client key, its result key and its callback, and becomes
     * ready once it holds a result; failing it gives it a Status as that result.
     */
    public static class a_2<R extends com.google.android.gms.common.api.g, A extends com.google.android.gms.common.api.a_2.c_2> {
        private final com.google.android.gms.common.api.a_2.d<A> a;
        private final Integer b;
        private nj.DoneCallback c;
        private Status d;
        private boolean e;

        public a_2(final com.google.android.gms.common.api.a_2.d<A> key, final Integer resultKey) {
            this.a = key;
            this.b = resultKey;
        }

        /**
         * The key its result is handed on under once the call is dropped, or null if none.
         */
        public Integer a() {
            return this.b;
        }

        /**
         * Sets the callback told when the call fails. Null clears it.
         */
        void a(final nj.DoneCallback callback) {
            this.c = callback;
        }

        /**
         * The key of the client that runs the call.
         */
        public com.google.android.gms.common.api.a_2.d<A> b() {
            return this.a;
        }

        /**
         * Releases the call, so nobody waits for its result any more.
         */
        public void d() {
            this.e = true;
        }

        /**
         * Fails the call with the status, which makes it ready, and tells its callback.
         */
        public void d(final Status status) {
            this.d = status;
            if (this.c != null) {
                this.c.onDone(this);
            }
        }

        /**
         * The status the call failed with, or null.
         */
        public Status e() {
            return this.d;
        }

        /**
         * Whether the call is ready, that is, holds a result.
         */
        public boolean f() {
            return this.d != null;
        }

        /**
         * Cancels the call, so nobody waits for its result any more.
         */
        public void g() {
            this.e = true;
        }

        /**
         * Whether nobody waits for its result any more: set once the call is cancelled or released.
         */
        public boolean h() {
            return this.e;
        }
    }
}
