/*
 * Wraps content in a MaterialTheme whose colours come either from an AppPalette mapped onto a
 * Material dark scheme or from ThemeDefaults, with shapes and typography fixed to ThemeDefaults
 * and AppType.
 */
package app.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import app.theme.AppPalette
import app.theme.AppType
import app.theme.ThemeDefaults

@Composable
internal fun ExchangeTheme(useCustomColors: Boolean, palette: AppPalette, content: @Composable () -> Unit) {
    // onAccent serves as onPrimary, onSecondary and onError. It must contrast with accent,
    // secondaryAccent and error alike.
    val colorScheme = if (useCustomColors) {
        // Roles not set here keep darkColorScheme's own defaults, so tertiary and the container
        // colours do not follow the palette.
        darkColorScheme(
            primary = palette.accent,
            onPrimary = palette.onAccent,
            secondary = palette.secondaryAccent,
            onSecondary = palette.onAccent,
            background = palette.background,
            onBackground = palette.textPrimary,
            surface = palette.surface,
            onSurface = palette.textPrimary,
            surfaceVariant = palette.surfaceVariant,
            onSurfaceVariant = palette.textMuted,
            error = palette.error,
            onError = palette.onAccent,
            outline = palette.outline,
        )
    } else {
        // With custom colors off, the palette argument is ignored.
        ThemeDefaults.colorScheme
    }
    // The scheme is built afresh on every call rather than remembered, so a new palette or flag
    // takes effect on the next recomposition.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ThemeDefaults.shapes,
        typography = AppType.typography,
        content = content
    )
}
