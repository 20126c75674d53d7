/*
 * Keeps a weakly held, synchronized set of pending calls and routes their completion to a
 * consumer. a(call) adds a call and gives it the shared done callback, which removes the call
 * again and passes call.a() to the consumer when both are non-null. a() drains the set, handing
 * each call with a non-null a() to attachDropNotifier along with its client's binder from j(). b()
 * sends a Status to every call, and c() asks whether any call has f() false. Every sweep works on
 * a toArray snapshot, so callbacks that remove calls mid-sweep do not disturb the iteration.
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.o;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks API calls that are still unconsumed. Set `a` holds them weakly, and `clients` maps each
 * call key to its client.
 */
public class nj {
    /**
     * Zero-length array handed to toArray, which then allocates a typed array the size of the
     * snapshot; being empty, one instance can be shared by all sweeps.
     */
    private static final me.a_2<?, ?>[] NO_CALLS = new me.a_2[0];
    private final Map<a_2.d<?>, a_2.f> clients;
    final Set<me.a_2<?, ?>> a;
    private final DoneCallback doneCallback;
    /**
     * Null until a(o) is called; the done callback and a() read the field when they run, so a
     * consumer set later still receives results.
     */
    private o consumer;
    
    public nj(final a_2.d<?> key, final a_2.f client) {
        // The WeakHashMap backing lets a call that nothing else references drop out without an
        // explicit remove. The synchronized wrapper makes each add, remove and toArray atomic for
        // both the callback and the sweeps.
        this.a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<me.a_2<?, ?>, Boolean>()));
        this.doneCallback = new DoneCallback() {
            @Override
            public void onDone(final me.a_2<?, ?> call) {
                nj.this.a.remove(call);
                if (call.a() != null && nj.this.consumer != null) {
                    nj.this.consumer.a(call.a());
                }
            }
        };
        this.clients = new ArrayMap<>();
        this.clients.put(key, client);
    }
    
    public nj(final Map<a_2.d<?>, a_2.f> map) {
        this.a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<me.a_2<?, ?>, Boolean>()));
        this.doneCallback = new DoneCallback() {
            @Override
            public void onDone(final me.a_2<?, ?> call) {
                nj.this.a.remove(call);
                if (call.a() != null && nj.this.consumer != null) {
                    nj.this.consumer.a(call.a());
                }
            }
        };
        // The caller's map is kept by reference, not copied, so a() sees later changes to it.
        this.clients = map;
    }
    
    /**
     * There are three cases. When f() is true, the notifier is only attached as the done callback,
     * with no death link. When the binder is null or already dead, the callback is cleared, g() is
     * called and call.a() goes to the consumer at once. Otherwise the notifier is attached and
     * linked to the binder's death; if linking throws, g() and the consumer run as in the dead
     * case.
     */
    private static void attachDropNotifier(final me.a_2<?, ?> call, final o consumer, final IBinder binder) {
        if (call.f()) {
            call.a(new DropNotifier(call, consumer, binder));
            return;
        }
        if (binder == null || !binder.isBinderAlive()) {
            call.a((DoneCallback) null);
            call.g();
            consumer.a(call.a());
            return;
        }
        final DropNotifier deathRecipient = new DropNotifier(call, consumer, binder);
        call.a(deathRecipient);
        try {
            binder.linkToDeath(deathRecipient, 0);
        }
        catch (RemoteException ex) {
            call.g();
            consumer.a(call.a());
        }
    }
    
    public void a() {
        for (final me.a_2 call : this.a.toArray(NO_CALLS)) {
            // Clearing the callback first keeps the shared done callback from removing the call or
            // notifying the consumer while this sweep handles it.
            call.a((DoneCallback) null);
            if (call.a() == null) {
                // A call whose a() is null stays tracked unless h() is true.
                if (!call.h()) {
                    continue;
                }
                this.a.remove(call);
            }
            else {
                call.d();
                // Requires that the key from call.b() is present in `clients`.
                attachDropNotifier(call, this.consumer, this.clients.get(call.b()).j());
                this.a.remove(call);
            }
        }
    }
    
    <A extends a_2.c_2> void a(final me.a_2<? extends g, A> call) {
        // The call is added before the callback is attached, so a callback that runs during
        // attachment finds the call to remove.
        this.a.add(call);
        call.a(this.doneCallback);
    }
    
    public void a(final o consumer) {
        this.consumer = consumer;
    }
    
    public void a(final PrintWriter printWriter) {
        printWriter.append(" mUnconsumedApiCalls.size()=").println(this.a.size());
    }
    
    public void b() {
        for (final me.a_2 call : this.a.toArray(NO_CALLS)) {
            // Status code 8 with a message goes to each call in the snapshot; the set itself is
            // not cleared here.
            call.d(new Status(8, "The connection to Google Play services was lost"));
        }
    }
    
    public boolean c() {
        final me.a_2[] array = this.a.toArray(NO_CALLS);
        for (int length = array.length, i = 0; i < length; ++i) {
            // Returns true at the first call whose f() is false; an empty set gives false.
            if (!array[i].f()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Serves as both death recipient and done callback. It holds call, consumer and binder weakly,
     * so being registered on the call and the binder keeps none of them reachable.
     */
    private static class DropNotifier implements IBinder.DeathRecipient, DoneCallback
    {
        private final WeakReference<me.a_2<?, ?>> call;
        private final WeakReference<o> consumer;
        private final WeakReference<IBinder> binder;
        
        private DropNotifier(final me.a_2<?, ?> call, final o consumer, final IBinder binder) {
            this.consumer = new WeakReference<o>(consumer);
            this.call = new WeakReference<me.a_2<?, ?>>(call);
            this.binder = new WeakReference<IBinder>(binder);
        }
        
        /**
         * Forwards call.a() only while both call and consumer are still reachable, then unlinks
         * from the binder if it is still reachable, so death and completion end the same way.
         */
        private void tellDropped() {
            final me.a_2 call = this.call.get();
            final o consumer = this.consumer.get();
            if (consumer != null && call != null) {
                consumer.a(call.a());
            }
            final IBinder binder = this.binder.get();
            if (binder != null) {
                binder.unlinkToDeath(this, 0);
            }
        }
        
        @Override
        public void binderDied() {
            this.tellDropped();
        }
        
        @Override
        public void onDone(final me.a_2<?, ?> call) {
            this.tellDropped();
        }
    }
    
    interface DoneCallback
    {
        void onDone(final me.a_2<?, ?> call);
    }
}
