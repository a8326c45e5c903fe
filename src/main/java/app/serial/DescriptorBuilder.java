package app.serial;

import java.util.ArrayList;

/**
 * Строит значение по ключу-классу и списку аргументов.
 */
public interface DescriptorBuilder {

    /**
     * Called with a class key and an element list; returns the built value.
     */
    Object buildDescriptor(B6.d_2 key, ArrayList elements);
}
