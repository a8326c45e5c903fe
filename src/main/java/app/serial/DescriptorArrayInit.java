/*
 * Lazily builds one child SerialDescriptor per element name through I2.f.B, using R6.j.j and no
 * sub-descriptors. Each name is baseName, a dot, then owner.names[i]; for example, baseName Color
 * and name RED give Color.RED.
 */
package app.serial;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Построение массива дочерних дескрипторов. */
public final class DescriptorArrayInit implements Function0 {

    public DescriptorArrayInit(int count, String baseName, ElementNames owner) {
        this.count = count;
        this.baseName = baseName;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // count must not exceed owner.names.length, otherwise the loop throws
        // ArrayIndexOutOfBoundsException. A count of 0 returns an empty array.
        int length = count;
        SerialDescriptor[] descriptors = new SerialDescriptor[length];
        for (int i = 0; i < length; i++) {
            descriptors[i] = I2.f.B(
                baseName + "." + owner.names[i],
                R6.j.j, new SerialDescriptor[0]);
        }

        return descriptors;
    }

    public final int count;

    public final String baseName;

    public final ElementNames owner;
}
