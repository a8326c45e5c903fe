/*
 * Keeps the chosen ThemeMode in one app-wide Compose state, so composables that read theme.value
 * recompose whenever it is set.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultTheme {

    /**
     * Holds the chosen theme mode, starting at SYSTEM.
     */
    val theme: MutableState<ThemeMode> =
            mutableStateOf(ThemeMode.SYSTEM)

}
