/*
 * Wraps an S_2 value and an alpha as a BrushSpec with value-based equality and hashing.
 */
package brush

import k0.S_2
import k0.r_2
import k0.w_2

class BrushStyle(
    val value: S_2,
    val alpha: Float,
) : BrushSpec {
    override val style: r_2 get() = value

    /**
     * Returns w_2.g regardless of value or alpha.
     */
    override val intrinsicSize: Long get() = w_2.g

    override fun alphaValue(): Float = alpha

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        // compareTo makes NaN equal itself and tells 0.0f from -0.0f, which matches Float.hashCode
        // below.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        val result = value.hashCode()

        return 31 * result + alpha.hashCode()
    }

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}
