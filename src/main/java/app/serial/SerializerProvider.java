/*
 * An interface that returns the KSerializer matching a given B6.d_2 key.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public interface SerializerProvider {

    KSerializer serializerFor(B6.d_2 key);
}
