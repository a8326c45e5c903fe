/*
 * Runs one of several two-argument operations picked by the kind fixed at construction. Kinds 0 to
 * 7 act as steps of a fold over coroutine context elements, and higher kinds combine a class with
 * a type list through I2.f.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

// Two-argument functions, selected by [kind].
class BinaryFunction(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            p2 as CoroutineContext.Element
            p1 as Boolean
        }
        1, 2 -> {
            (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        }
        3 -> {
            p1 == p2
        }
        4 -> {
            p2 as CoroutineContext.Element
            (p1 as Int) + 1
        }
        5 -> {
            p2 as CoroutineContext.Element
            val countOld: Int = p1 as? Int ?: 1

            if (p2 !is CountElement) {
                p1
            } else if (countOld == 0) {
                p2
            } else {
                countOld + 1
            }
        }
        6 -> {
            p2 as CoroutineContext.Element
            (p1 as CountElement?) ?: (p2 as? CountElement)
        }
        7 -> {
            p1 as L6.v_2
            p2 as CoroutineContext.Element
            p1
        }
        8 -> {
            val clazz = p1 as B6.d_2
            val types = p2 as List<*>

            val serializers = I2.f.k0(W6.a_2.a, types, true)!!
            I2.f.e0(clazz, serializers, P6.h(0, types))
        }
        else -> {
            val clazz = p1 as B6.d_2
            val types = p2 as List<*>

            val serializers = I2.f.k0(W6.a_2.a, types, true)!!
            val serializer = I2.f.e0(clazz, serializers, P6.h(1, types))

            // Differs from kind 8 only in passing 1 to P6.h and in wrapping a non-null result.
            if (serializer != null) a.a_2.z(serializer) else null
        }
    }
}
