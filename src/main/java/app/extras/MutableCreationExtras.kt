package app.extras

import T4.d_2
import V1.a_2
import java.util.LinkedHashMap

/**
 * Extras that start out as a copy of the given ones.
 *
 * @param initialExtras the initial map of values for [MutableCreationExtras]
 */
class MutableCreationExtras(initialExtras: d_2) : d_2(1) {

    constructor() : this(a_2.C)

    /**
     * Seeds this map with every entry of initialExtras, in their iteration order.
     */
    init {
        (B as LinkedHashMap<Any?, Any?>).putAll(initialExtras.B as LinkedHashMap<Any?, Any?>)
    }
}
