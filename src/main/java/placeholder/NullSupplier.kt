/*
 * A shared lambda that takes no arguments and always returns null.
 */
package placeholder

val NullSupplier: () -> Nothing? = {
    null
}
