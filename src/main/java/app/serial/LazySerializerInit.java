/*
 * A single Function0 type that serves three lazy initializers of a DescriptorHolder, chosen by
 * index. Index 0 yields the child serializers, index 1 the type-parameter descriptors, and any
 * other index an array descriptor built from the holder's lazyDescriptors. Each call reads the
 * owner's fields when it runs, not when it is constructed.
 */
package app.serial;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerializerInit implements Function0 {

    public LazySerializerInit(DescriptorHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index) {
        case 0:
                SerializerWithParams serializerWithParams = owner.typedSerializer;
                KSerializer[] raw;
                // A missing typedSerializer and a null childSerializers() result both fall back to
                // EMPTY_SERIALIZERS, so index 0 never returns null.
                if (serializerWithParams != null) {
                    raw = serializerWithParams.childSerializers();
                    if (raw == null) {
                        return DescriptorHelpers.EMPTY_SERIALIZERS;
                    }
                } else {
                    raw = DescriptorHelpers.EMPTY_SERIALIZERS;
                }

                return raw;
            
        case 1:
                serializerWithParams = owner.typedSerializer;
                ArrayList typeParameters;
                // Each type-parameter serializer contributes its descriptor, in order. If there is
                // no typedSerializer or its array is null, buildTypeParameters receives null
                // rather than an empty list.
                if (serializerWithParams != null && (raw = serializerWithParams.typeParametersSerializers()) != null) {
                    typeParameters = new ArrayList<>(raw.length);
                    for (KSerializer childSerializer : raw) {
                        typeParameters.add(childSerializer.getDescriptor());
                    }
                } else {
                    typeParameters = null;
                }

                return DescriptorHelpers.buildTypeParameters(typeParameters);
            
        default:
                // Reading lazyDescriptors.getValue() here forces that lazy value before the array
                // descriptor is built.
                DescriptorHolder descriptorHolder = owner;
                return DescriptorHelpers.buildArrayDescriptor(
                    descriptorHolder, (SerialDescriptor[]) descriptorHolder
                .lazyDescriptors.getValue()
                );
        }
    }

    public final int index;

    public final DescriptorHolder owner;
}
