/*
 * Renders the Display settings section as three rows separated by dividers: a static theme row, a
 * reduced-motion toggle and a static language row. Only the reduced-motion row changes anything.
 * The whole row is toggleable and sends new values through a ReducedMotionSetting built from the
 * shared preferences and the passed MutableState. The switch only mirrors that state. Colors come
 * from resolveColors, imported as appColors, at each use.
 */
package app.settings

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glimpse.ui.ReducedMotionSetting
import app.theme.ColorPalette.AccentTrack
import app.theme.ColorSchemes.resolveColors as appColors

/** Display settings: theme, reduced motion and language rows. */
@Composable
fun SettingsDisplay(
    prefs: SharedPreferences,
    reducedMotion: MutableState<Boolean>,
) {
    // Built again on every recomposition from prefs and reducedMotion, and called like a function
    // with the new Boolean.
    val setReducedMotion = ReducedMotionSetting(prefs, reducedMotion)
    // SettingsSection supplies the surrounding container; the rows below are its content, in
    // order.
    SettingsSection("Display") {
        // Theme row: the weighted label takes the spare width and the status text sits at the end;
        // nothing here responds to input.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Theme",
                Modifier.weight(1f),
                style = TextStyle(color = appColors().text, fontSize = 15.sp),
            )
            Text(
                "Paper \u00b7 System sync coming",
                style = TextStyle(color = appColors().muted, fontSize = 13.sp),
            )
        }
        SettingsDivider()
        // toggleable comes before padding, so the click and Switch-role area covers the padded row
        // and not just the inner content.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = reducedMotion.value,
                        role = Role.Switch,
                        onValueChange = { setReducedMotion(it) },
                    ).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) fills the remaining width and pushes the switch to the row's end.
            Text(
                "Reduced motion",
                Modifier.weight(1f),
                style = TextStyle(color = appColors().text, fontSize = 15.sp),
            )
            // The whole row is toggleable, so the switch itself takes no callback.
            Switch(
                checked = reducedMotion.value,
                onCheckedChange = null,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = appColors().accent,
                        checkedTrackColor = AccentTrack,
                        uncheckedThumbColor = appColors().muted,
                        uncheckedTrackColor = appColors().surface,
                        uncheckedBorderColor = appColors().outline,
                    ),
            )
        }
        SettingsDivider()
        // Language row has the same layout as the theme row: a fixed label and static status text,
        // with no interaction.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Language",
                Modifier.weight(1f),
                style = TextStyle(color = appColors().text, fontSize = 15.sp),
            )
            Text(
                "English \u00b7 More coming",
                style = TextStyle(color = appColors().muted, fontSize = 13.sp),
            )
        }
    }
}
