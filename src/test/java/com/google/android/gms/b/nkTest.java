/*
 * Tests nk's static lookups against Robolectric's GservicesProvider, and its retry after a
 * SecurityException. The first test seeds the provider's VALUES. It expects a missing key, or a
 * value that does not parse as the asked type, to give back the default.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import com.google.android.gsf.GservicesProvider;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class nkTest {
    private int reads;

    private nk<String> failing(int times) {
        return new nk<String>("k", "d") {
            @Override
            protected String a(String key) {
                // Throws on the first `times` reads, so failing(1) throws once and then returns
                // the key.
                if (reads++ < times) throw new SecurityException();
                return key;
            }
        };
    }

    @Test
    public void readsSettingsOrDefaults() {
        Robolectric.setupContentProvider(GservicesProvider.class, GservicesProvider.AUTHORITY);
        GservicesProvider.VALUES.putAll(Map.of("i", "7", "l", "8", "s", "x", "bad", "z"));
        nk.a(RuntimeEnvironment.getApplication());
        assertEquals(7, (int) nk.a("i", 1).a());
        assertEquals(8L, (long) nk.a("l", 2L).a());
        assertEquals("x", nk.a("s", "d").a());
        assertEquals(1, (int) nk.a("no", 1).a());
        assertEquals(2L, (long) nk.a("no", 2L).a());
        assertEquals("d", nk.a("no", "d").a());
        assertEquals(1, (int) nk.a("bad", 1).a());
        assertEquals(2L, (long) nk.a("bad", 2L).a());
    }

    @Test
    public void retriesOnceAfterSecurityException() {
        assertEquals("k", failing(1).a());
        // Two reads for one retry. failing(9) then throws on reads 2 and 3, which brings reads to
        // 4.
        assertEquals(2, reads);
        assertThrows(SecurityException.class, failing(9)::a);
        assertEquals(4, reads);
    }
}
