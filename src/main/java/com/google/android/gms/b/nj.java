package com.google.android.gms.b;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.google.android.gms.common.api.Status;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks API calls that are still unconsumed. Set `a` holds them weakly, and `d` maps each call
 * key to its client.
 */
public class nj {
    private static final me.a_2<?, ?>[] b;
    private final Map<com.google.android.gms.common.api.a_2.d<?>, com.google.android.gms.common.api.a_2.f> d;
    final Set<me.a_2<?, ?>> a;
    private final b_2 c;
    private com.google.android.gms.common.api.o e;
    
    static {
        // A zero-length array is passed to toArray only for its element type. toArray then
        // allocates a new array of the right size.
        b = new me.a_2[0];
    }
    
    public nj(final com.google.android.gms.common.api.a_2.d<?> key, final com.google.android.gms.common.api.a_2.f client) {
        super();
        // The WeakHashMap backing lets a call drop out of the set once nothing else references it.
        // The synchronized wrapper guards each single operation, which is why the loops below walk
        // toArray snapshots.
        this.a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<me.a_2<?, ?>, Boolean>()));
        this.c = new b_2() {
            @Override
            public void a(final me.a_2<?, ?> call) {
                // The call is removed from the set before anything else runs, so later snapshots
                // no longer include it.
                nj.this.a.remove(call);
                if (call.a() != null && nj.access$1100(nj.this) != null) {
                    nj.access$1100(nj.this).a(call.a());
                }
            }
        };
        this.d = new ArrayMap<>();
        this.d.put(key, client);
    }
    
    public nj(final Map<com.google.android.gms.common.api.a_2.d<?>, com.google.android.gms.common.api.a_2.f> map) {
        super();
        this.a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<me.a_2<?, ?>, Boolean>()));
        this.c = new b_2() {
            @Override
            public void a(final me.a_2<?, ?> call) {
                nj.this.a.remove(call);
                if (call.a() != null && nj.access$1100(nj.this) != null) {
                    nj.access$1100(nj.this).a(call.a());
                }
            }
        };
        this.d = map;
    }
    
    static com.google.android.gms.common.api.o access$1100(final nj manager) {
        return manager.e;
    }
    
    /**
     * Attaches a cleanup object to the call. When the binder is present and alive, the same object
     * is also linked as its death recipient.
     */
    private static void a(final me.a_2<?, ?> call, final com.google.android.gms.common.api.o consumer, final IBinder binder) {
        if (call.f()) {
            call.a(new a_2(call, consumer, binder));
            return;
        }
        // A null or dead binder cannot be linked, so the consumer is told at once instead.
        if (binder == null || !binder.isBinderAlive()) {
            call.a((b_2) null);
            call.g();
            consumer.a(call.a());
            return;
        }
        // One object serves as both callback and death recipient. Whichever fires first runs the
        // same cleanup.
        final a_2 deathRecipient = new a_2(call, consumer, binder);
        call.a(deathRecipient);
        try {
            binder.linkToDeath(deathRecipient, 0);
        }
        catch (RemoteException ex) {
            // linkToDeath throws RemoteException when the binder has already died. That case gets
            // the same handling as the dead-binder branch above.
            call.g();
            consumer.a(call.a());
        }
    }
    
    public void a() {
        // Iterating a snapshot lets entries be removed from the live set inside the loop.
        for (final me.a_2 call : this.a.toArray(nj.b)) {
            call.a((b_2) null);
            if (call.a() == null) {
                if (!call.h()) {
                    continue;
                }
                this.a.remove(call);
            }
            else {
                call.d();
                // Requires that the key from call.b() is present in `d`.
                a(call, access$1100(this), this.d.get(call.b()).j());
                this.a.remove(call);
            }
        }
    }
    
    <A extends com.google.android.gms.common.api.a_2.c_2> void a(final me.a_2<? extends com.google.android.gms.common.api.g, A> call) {
        // The call is added to the set before the callback is attached. When the callback later
        // fires, the call is already there to remove.
        this.a.add(call);
        call.a(this.c);
    }
    
    public void a(final com.google.android.gms.common.api.o consumer) {
        this.e = consumer;
    }
    
    public void a(final PrintWriter printWriter) {
        printWriter.append(" mUnconsumedApiCalls.size()=").println(this.a.size());
    }
    
    /**
     * Every call pending at snapshot time receives status code 8 with the connection-lost message.
     */
    public void b() {
        for (final me.a_2 call : this.a.toArray(nj.b)) {
            call.d(new Status(8, "The connection to Google Play services was lost"));
        }
    }
    
    /**
     * Returns true as soon as one call has f() false. An empty set returns false.
     */
    public boolean c() {
        final me.a_2[] array = this.a.toArray(nj.b);
        for (int length = array.length, i = 0; i < length; ++i) {
            if (!array[i].f()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Holds only weak references, so it never keeps the call, consumer or binder alive. Any of
     * them already collected is skipped.
     */
    private static class a_2 implements IBinder.DeathRecipient, b_2
    {
        private final WeakReference<me.a_2<?, ?>> a;
        private final WeakReference<com.google.android.gms.common.api.o> b;
        private final WeakReference<IBinder> c;
        
        private a_2(final me.a_2<?, ?> call, final com.google.android.gms.common.api.o consumer, final IBinder binder) {
            this.b = new WeakReference<com.google.android.gms.common.api.o>(consumer);
            this.a = new WeakReference<me.a_2<?, ?>>(call);
            this.c = new WeakReference<IBinder>(binder);
        }
        
        private void a() {
            final me.a_2 call = this.a.get();
            final com.google.android.gms.common.api.o consumer = this.b.get();
            if (consumer != null && call != null) {
                consumer.a(call.a());
            }
            final IBinder binder = this.c.get();
            if (binder != null) {
                // Unlinks itself after notifying, so the binder no longer holds this recipient.
                binder.unlinkToDeath(this, 0);
            }
        }
        
        @Override
        public void binderDied() {
            this.a();
        }
        
        @Override
        public void a(final me.a_2<?, ?> call) {
            this.a();
        }
    }
    
    interface b_2
    {
        void a(final me.a_2<?, ?> call);
    }
}
