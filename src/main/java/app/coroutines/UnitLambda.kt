/*
 * Zero-argument function object whose every invocation returns InitialValue.
 */
package app.coroutines

object UnitLambda : kotlin.jvm.internal.Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = InitialValue
}
