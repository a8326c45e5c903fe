/*
 * Small wrappers that give screens a status block, a main action button and a text link styled in
 * the theme. Colours come from ColorSchemes.resolveColors each time they compose. The button and
 * link pass straight through to the kit's GlimpseButton and GlimpseTextButton. Wherever a null
 * modifier is allowed, it falls back to the plain Modifier.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseTextButton
import app.glimpse.ui.GlimpseButton
import app.theme.ColorSchemes

object ComposeHelpers {
    /** A title in the given colour over a line of body text. */
    @Composable
    fun statusText(title: String, body: String, modifier: Modifier?, color: Color) {
        // The 2 dp gap keeps the title close to its body line.
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, color = color, style = MaterialTheme.typography.labelMedium)
            // The body always uses the theme's secondary text colour, so the color argument styles
            // only the title.
            Text(body, color = ColorSchemes.resolveColors().textSecondary, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /**
     * The screen's main action. While loading it shows loadingLabel ("Sending…" when null) and,
     * like a disabled button, takes no clicks.
     */
    @Composable
    fun primaryButton(label: String, modifier: Modifier?, loadingLabel: String?, enabled: Boolean, loading: Boolean, onClick: () -> Unit) {
        // The button is enabled only when enabled is true and loading is false, so enabled=true
        // with loading=true still takes no clicks. The label switches to the loading text only
        // while loading.
        GlimpseButton(if (loading) loadingLabel ?: "Sending…" else label, ColorMode.DARK, onClick, modifier ?: Modifier, enabled && !loading)
    }

    /** A text link in the accent colour: the kit's GlimpseTextButton. */
    @Composable
    fun textButton(modifier: Modifier, label: String, onClick: () -> Unit) = GlimpseTextButton(label, modifier, onClick)
}
