/*
 * Keeps a reduced-motion flag in step with SharedPreferences. A listener is registered for as long
 * as this composable stays in composition, and the returned setter writes both the state and the
 * stored value.
 */
package app.glimpse.ui

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun ReducedMotionSetting(
    preferences: SharedPreferences,
    reducedMotionState: MutableState<Boolean>,
): (Boolean) -> Unit {
    // Keyed on preferences, so a new preferences instance unregisters the old listener and
    // registers a fresh one.
    DisposableEffect(preferences) {
        val listener = ReducedMotionListener(preferences, reducedMotionState)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    return { value ->
        reducedMotionState.value = value
        // The state is set first so the UI reacts at once; apply() writes asynchronously under the
        // key reduced_motion.
        preferences.edit().putBoolean("reduced_motion", value).apply()
    }
}
