/*
 * Mirrors the reduced_motion boolean preference into a Compose MutableState whenever that
 * preference changes, and uses false when the preference is absent.
 */
package app.glimpse.ui;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

public final class ReducedMotionListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences preferences;
    public final MutableState<Boolean> motionState;

    public ReducedMotionListener(SharedPreferences preferences, MutableState<Boolean> motionState) {
        this.preferences = preferences;
        this.motionState = motionState;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key changes nothing, and keys other than reduced_motion are ignored. The new
        // value is read from the stored preferences field, not from the prefs argument.
        if (key == null) return;
        if (key.equals("reduced_motion")) {
            Boolean newValue = this.preferences.getBoolean("reduced_motion", false);
            motionState.setValue(newValue);
        }
    }
}
