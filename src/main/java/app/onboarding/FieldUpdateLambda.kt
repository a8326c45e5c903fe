/*
 * Stores a form value into a Compose state and clears that field's error. Kinds 0 through 4 treat
 * the value as a String, and any other kind treats it as a Boolean.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
class FieldUpdateLambda(
    val valueState: MutableState<*>,
    val errorState: MutableState<String?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                // A value of the wrong type throws ClassCastException here, before either state
                // changes.
                val s = value as String
                (valueState as MutableState<Any?>).value = s
                errorState.value = null
            }
            else -> {
                val b = value as Boolean
                (valueState as MutableState<Any?>).value = b
                errorState.value = null
            }
        }
    }
}
