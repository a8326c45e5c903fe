/*
 * An immutable wrapper that stores one KSerializer in a final public field.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public SerializerHolder(KSerializer kSerializer) {
        this.serializer = kSerializer;
    }

    public final KSerializer serializer;
}
