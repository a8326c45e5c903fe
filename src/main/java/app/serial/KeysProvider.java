/*
 * A single-method interface that exposes a raw Set of keys.
 */
package app.serial;

import java.util.Set;

public interface KeysProvider {

    Set getKeys();
}
