/*
 * Builds the light and dark ThemeColors palettes and hands the active one to composables through a
 * static CompositionLocal. A theme higher in the tree provides a palette under colorKey, and
 * resolveColors and current read it. Where nothing is provided, the local's default factory asks
 * DependencyProvider(24) and casts the result. Because the local is static, providing a different
 * palette recomposes everything below the provider, not only the readers. fallback is a plain
 * getter for code that needs a palette outside composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.main.DependencyProvider

/**
 * Both palettes are built eagerly the first time ColorSchemes is touched, even if only one is ever
 * shown. Both pass the same literals for onAccent and brandText. badgeAlpha and isDark are the
 * 25th and 26th arguments.
 */
object ColorSchemes {

    /**
     * The arguments are positional and must stay in the same order as in darkColors. The
     * seventeenth is a SolidColorBrush here and a gradient there, so that parameter takes both.
     * The last two arguments are 0.12f and false here, against 0.2f and true in darkColors.
     */
    val lightColors = ThemeColors(
            Color(0xFFF4F5F7),
            Color(0xFFE8EAEE),
            Color(0xFFFFFFFF),
            Color(0xFFFAFAFA),
            Color(0xFF16171C),
            Color(0xFF5C5F68),
            Color(0xFF6B7280),
            Color(0x12111218),
            Color(0x1A111218),
            Color(0xFF1E40AF),
            Color(0xFF3B82F6),
            Color(0xFF3B6FE0),
            Color(0xFF16A34A),
            Color(0xFFDC2626),
            Color(0xFFD97706),
            Color(0xFFFFFFFF),
            SolidColor(Color(0xFF15161C)),
            Color(0xFFF4F4F6),
            Color(0x99F4F4F6),
            Color(0x17FFFFFF),
            Brush.verticalGradient(listOf(
                    Color(0xFFE9F1FF),
                    Color(0xFFEAF6FF),
                    Color(0xFFF0F4FF)
            )),
            Color(0xFFEEEEF0),
            Color(0xFF5C5F68),
            Color(0xEBFFFFFF),
            0.12f,
            false,
    )

    /**
     * Mirrors lightColors argument for argument, with two-stop gradients in the seventeenth and
     * twenty-first places.
     */
    val darkColors = ThemeColors(
            Color(0xFF0D0E12),
            Color(0xFF15161C),
            Color(0xFF17181E),
            Color(0xFF1C1D24),
            Color(0xFFF3F4F7),
            Color(0x99F3F4F7),
            Color(0x66F3F4F7),
            Color(0x14FFFFFF),
            Color(0x1FFFFFFF),
            Color(0xFF4A86F0),
            Color(0xFF6F8BFF),
            Color(0xFF5B8AF2),
            Color(0xFF34C98A),
            Color(0xFFFF5B61),
            Color(0xFFE8A64A),
            Color(0xFFFFFFFF),
            Brush.verticalGradient(listOf(
                    Color(0xFF1E2A4A),
                    Color(0xFF14151C)
            )),
            Color(0xFFF4F4F6),
            Color(0x9EF4F4F6),
            Color(0x1AFFFFFF),
            Brush.verticalGradient(listOf(
                    Color(0xFF1B2740),
                    Color(0xFF172033)
            )),
            Color(0x12FFFFFF),
            Color(0xA8F3F4F7),
            Color(0xE6161721),
            0.2f,
            true,
    )

    /**
     * The palette that the nearest theme provides under colorKey; a value stored there that is
     * not a ThemeColors fails the cast in colorKey's default only.
     */
    @Composable
    fun resolveColors(): ThemeColors = colorKey.current

    /** The desk screens' name for resolveColors. */
    @Composable
    fun current(): ThemeColors = resolveColors()

    /**
     * Initialized after lightColors and darkColors in textual order. resolveColors reads it at
     * call time, so it is set once class init has finished.
     */
    val colorKey = staticCompositionLocalOf { DependencyProvider(24)() as ThemeColors }

    /** The palette outside any theme: the dark one, which the app starts in. */
    val fallback: ThemeColors get() = darkColors
}
