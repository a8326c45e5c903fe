/*
 * A soft reference, which the garbage collector may clear under memory pressure. The field is
 * volatile, so writes are visible across threads.
 */
package app.serial;

import java.lang.ref.SoftReference;

public final class SoftCacheHolder {

    public volatile SoftReference cachedReference;
}
