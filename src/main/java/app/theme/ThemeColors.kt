/*
 * Holds one complete palette as 26 positional constructor values: 22 colours, two brushes for the
 * brand surface and background, a float alpha and a dark flag. It then exposes many other names
 * for those same values. Every alias is a getter over a stored field, so a palette only ever needs
 * the constructor values. @Immutable lets Compose skip recomposition when the same palette is
 * passed again. Because ColorSchemes passes arguments by position, inserting or reordering a
 * parameter shifts every later value in both palettes.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * One palette of the app, light or dark (ColorSchemes builds both, argument by argument). The
 * names under the fields are the ones other screens read the same colours by.
 */
@Immutable
class ThemeColors(
    val background: Color,
    val sectionBackground: Color,
    val surface: Color,
    val captionBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textMuted: Color,
    val border: Color,
    val outline: Color,
    val accent: Color,
    val info: Color,
    val highlight: Color,
    val positive: Color,
    val negative: Color,
    val warning: Color,
    val onAccent: Color,
    val brandSurface: Brush,
    val brandText: Color,
    val brandMutedText: Color,
    val brandBorder: Color,
    val brandBackground: Brush,
    val trackBackground: Color,
    val chipText: Color,
    val tabBarBackground: Color,
    val badgeAlpha: Float,
    val isDark: Boolean,
) {
    /**
     * For example, divider returns outline, the ninth argument, and captionText returns chipText.
     * gradientStart and gradientEnd are the solid accent and info colours, not the brand brushes.
     */
    val text: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val bodyText: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val onSurfaceVariant: Color get() = textSecondary
    val iconTint: Color get() = textSecondary
    val muted: Color get() = textMuted
    val mutedText: Color get() = textMuted
    val subtleText: Color get() = textMuted
    val captionText: Color get() = chipText
    val divider: Color get() = outline
    val track: Color get() = trackBackground
    val outlineColor: Color get() = outline
    val primary: Color get() = accent
    val primaryAccent: Color get() = accent
    val accentText: Color get() = accent
    val success: Color get() = positive
    val danger: Color get() = negative
    val dangerText: Color get() = negative
    val error: Color get() = negative
    val warningText: Color get() = warning
    val gradientStart: Color get() = accent
    val gradientEnd: Color get() = info
    val accentOne: Color get() = accent
    val accentTwo: Color get() = info
    val accentThree: Color get() = positive
    val accentHighlight: Color get() = highlight
}
