package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.auth.SessionKey
import app.theme.ColorSchemes
import app.ui.dashboard.TextTone
import com.zenvilor.app.GlimpseApplication

/**
 * Two shared helpers: one stores a session value in the application's preferences, the other maps
 * a TextTone to a theme colour.
 */
object AppHelpers {
    /** Stores a session value in the app's encrypted preferences under the key's name. */
    fun putPref(key: SessionKey, value: String) {
        // key.name is the stored key. apply() saves asynchronously, so the call returns before the
        // value is on disk.
        GlimpseApplication.prefs.edit().putString(key.name, value).apply()
    }

    /** The theme colour of a value's tone: gains positive, losses negative, plain values ink. */
    @Composable
    fun toneColor(tone: TextTone): Color {
        val colors = ColorSchemes.resolveColors()
        // The when covers every TextTone without an else, so a new tone must get a colour here
        // before this compiles.
        return when (tone) {
            TextTone.POS -> colors.positive
            TextTone.NEG -> colors.negative
            TextTone.ACCENT -> colors.accent
            TextTone.INK -> colors.textPrimary
        }
    }
}
