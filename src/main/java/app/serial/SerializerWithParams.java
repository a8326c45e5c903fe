package app.serial;

import kotlinx.serialization.KSerializer;

/**
 * Сериализатор, отдающий сериализаторы своих элементов и параметров типа.
 */
public interface SerializerWithParams extends KSerializer {

    /**
     * LazySerializerInit treats a null result as an empty array.
     */
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
