/*
 * Holds a raw ConcurrentHashMap that is safe for concurrent use and rejects null keys and values.
 */
package app.serial;

import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {

    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
