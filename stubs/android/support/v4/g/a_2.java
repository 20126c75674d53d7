package android.support.v4.g;

import java.util.HashMap;

/**
 * Stand-in for the support library's array map, which is not rebuilt here. It hands all its
 * work on to HashMap.
 */
public class a_2<K, V> extends HashMap<K, V> {
}
