/*
 * Robolectric tests that build an nj on a shared key and a binder supplier, register told::add
 * through m.a, and then add me.a_2 calls. Each test reads a count from the text after '=' in nj's
 * printout. It then checks which result keys reached told and which death recipients the binder's
 * shadow holds.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a_2;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class njTest {
    private final a_2.d<a_2.c_2> key = new a_2.d<>();
    private final List<Integer> told = new ArrayList<>();
    private final List<Object> keep = new ArrayList<>();
    /**
     * Not final: a test swaps in null or a binder that reports itself dead, and tracking's lambda
     * reads this field each time it is called.
     */
    private IBinder binder = new Binder();

    private me.a_2<?, ?> call(Integer resultKey) {
        me.a_2<?, ?> call = new me.a_2<>(key, resultKey);
        keep.add(call); // nj holds calls only weakly
        return call;
    }

    private nj tracking(me.a_2<?, ?>... calls) {
        nj m = new nj(key, () -> binder);
        m.a(told::add);
        for (me.a_2<?, ?> call : calls) m.a(call);
        return m;
    }

    private static String count(nj m) {
        StringWriter out = new StringWriter();
        m.a(new PrintWriter(out));
        // For example, a printout ending in "=2" and a newline gives "2".
        return out.toString().split("=")[1].trim();
    }

    private List<IBinder.DeathRecipient> linked() {
        return shadowOf((Binder) binder).getDeathRecipients();
    }

    @Test
    public void tracksCallsUntilTheyFail() {
        me.a_2<?, ?> keyed = call(1);
        nj m = tracking(keyed, call(null));
        assertEquals("2", count(m));
        // With status code 0, the test expects the call to be dropped and its key 1 passed to
        // told.
        keyed.d(new Status(0, null));
        assertEquals("1", count(m));
        assertEquals(List.of(1), told);
    }

    @Test
    public void releaseDropsCallsAndLinksBinderDeath() {
        me.a_2<?, ?> keyed = call(1), cancelled = call(null);
        // This call is cancelled before it is added. After m.a() only the keyed call is expected
        // to remain, and told is reached only once the binder dies.
        cancelled.g();
        nj m = tracking(keyed, call(null), cancelled);
        m.a();
        assertEquals("1", count(m));
        assertTrue(keyed.h() && told.isEmpty());
        linked().get(0).binderDied();
        assertEquals(List.of(1), told);
        assertTrue(linked().isEmpty());
    }

    @Test
    public void releaseTellsConsumerAtOnceOnlyWithoutLiveBinder() {
        me.a_2<?, ?> ready = call(1);
        ready.d(new Status(0, null));
        tracking(ready).a();
        assertTrue(told.isEmpty() && linked().isEmpty());
        // A null binder, and then one whose isBinderAlive returns false, each make the test expect
        // the key at once: 2, then 3.
        binder = null;
        tracking(call(2)).a();
        binder = new Binder() {
            @Override
            public boolean isBinderAlive() {
                return false;
            }
        };
        tracking(call(3)).a();
        assertEquals(List.of(2, 3), told);
    }

    @Test
    public void failsPendingCallsWhenConnectionLost() {
        nj m = tracking(call(1), call(null));
        m.b();
        for (Object call : keep) {
            // Every kept call is expected to end with status code 8 and the lost-connection
            // message.
            assertEquals(8, ((me.a_2<?, ?>) call).e().a);
            assertEquals("The connection to Google Play services was lost", ((me.a_2<?, ?>) call).e().b);
        }
        assertEquals("0", count(m));
        assertEquals(List.of(1), told);
    }

    @Test
    public void tellsWhetherAnyCallIsUnready() {
        me.a_2<?, ?> ready = call(1);
        ready.d(new Status(0, null));
        nj m = tracking();
        assertFalse(m.c());
        m.a(ready);
        assertFalse(m.c());
        m.a(call(2));
        assertTrue(m.c());
    }
}
