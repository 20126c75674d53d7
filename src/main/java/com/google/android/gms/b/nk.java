/*
 * Reads typed settings by key, each with a default. a(Context) installs one shared lookup under a
 * lock, and the Integer, Long and String factories build instances whose a(key) reads through it.
 * Callers use the final a(), which retries once with the calling identity cleared when the first
 * read throws SecurityException.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;

public abstract class nk<T>
{
    /**
     * Guards the one-time creation of lookup, so concurrent a(Context) calls install only one.
     */
    private static final Object lock = new Object();
    private static String f = "com.google.android.providers.gsf.permission.READ_GSERVICES";
    /**
     * a(Context) must run before any value is read, since each factory instance dereferences this
     * without a check.
     */
    private static Lookup lookup;
    private static int e;
    private static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    protected final String a;
    protected final T b;
    private T g;
    
    protected nk(final String key, final T defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
    
    /**
     * The Integer, Long and String factories differ only in type. Each reads its own key and
     * default through the lookup.
     */
    public static nk<Integer> a(final String s, final Integer n) {
        return new nk<Integer>(s, n) {
            @Override
            protected Integer a(final String s) {
                return this.b(s);
            }
            
            protected Integer b(final String s) {
                return nk.lookup.a(this.a, this.b);
            }
        };
    }
    
    public static nk<Long> a(final String s, final Long n) {
        return new nk<Long>(s, n) {
            @Override
            protected Long a(final String s) {
                return this.b(s);
            }
            
            protected Long b(final String s) {
                return nk.lookup.a(this.a, this.b);
            }
        };
    }
    
    public static nk<String> a(final String s, final String s2) {
        return new nk<String>(s, s2) {
            @Override
            protected String a(final String s) {
                return this.b(s);
            }
            
            protected String b(final String s) {
                return nk.lookup.a(this.a, this.b);
            }
        };
    }
    
    /**
     * Sets the lookup once. It reads each key from the services settings provider that
     * permission f guards, through the context's content resolver. A key that is absent or that
     * cannot be read as the asked type gives the default.
     */
    public static void a(final Context context) {
        synchronized (lock) {
            if (lookup == null) {
                lookup = new Lookup() {
                    private String read(final String key) {
                        // Asks for the value column of rows whose name equals the key.
                        // Try-with-resources closes the cursor, and a null cursor or an empty
                        // result gives null.
                        try (Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[] {"value"}, "name=?", new String[] {key}, null)) {
                            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
                        }
                    }
                    
                    // An absent key reads as null, which fails the parse too.
                    @Override
                    public Integer a(final String key, final Integer defaultValue) {
                        try {
                            // For example "42" gives 42, while "4x" or a missing key falls back to
                            // the default.
                            return Integer.valueOf(this.read(key));
                        }
                        catch (NumberFormatException ex) {
                            return defaultValue;
                        }
                    }
                    
                    @Override
                    public Long a(final String key, final Long defaultValue) {
                        try {
                            // Works as in the Integer case: "9000000000" fits a Long, and
                            // unparsable text yields the default.
                            return Long.valueOf(this.read(key));
                        }
                        catch (NumberFormatException ex) {
                            return defaultValue;
                        }
                    }
                    
                    @Override
                    public String a(final String key, final String defaultValue) {
                        final String value = this.read(key);
                        // Only a missing value falls back to the default.
                        return value != null ? value : defaultValue;
                    }
                };
            }
        }
    }
    
    /**
     * The first read uses the caller's identity. On SecurityException the identity is cleared so
     * the retry runs as this process, and the finally block restores it even if the retry throws;
     * a second SecurityException propagates.
     */
    public final T a() {
        try {
            return this.a(this.a);
        }
        catch (SecurityException ex) {
            final long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return this.a(this.a);
            }
            finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
    
    /**
     * Subclasses resolve the key here; a() always passes the instance's own key a.
     */
    protected abstract T a(final String key);
    
    private interface Lookup
    {
        Integer a(final String key, final Integer defaultValue);
        
        Long a(final String key, final Long defaultValue);
        
        String a(final String key, final String defaultValue);
    }
}
