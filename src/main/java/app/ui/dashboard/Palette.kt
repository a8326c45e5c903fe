/*
 * Builds MeshPalettes from lists of RGB numbers, forces colours opaque, and gives composables one
 * remembered ThemePalettes per light or dark mode. sizeDp is the corner radius that the
 * dashboard's tiles and chart share.
 */
package app.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes

val sizeDp: Dp = 22.dp

/**
 * When useAlternate is true, the alternate list is used instead. Either list must hold at
 * least five numbers, or get throws.
 */
fun createPalette(primary: List<Long>, alternate: List<Long>, useAlternate: Boolean): MeshPalette {
    val list = if (useAlternate) alternate else primary
    return MeshPalette(toOpaqueColor(list[0]), toOpaqueColor(list[1]), toOpaqueColor(list[2]), toOpaqueColor(list[3]), toOpaqueColor(list[4]))
}

fun toOpaqueColor(rgb: Long): Color {
    // Sets bits 24 to 31 to 0xff, so 0x123456 becomes 0xff123456 before conversion.
    return Color(rgb or 0xff000000L)
}

@Composable
fun themePalettes(): ThemePalettes {
    val isDark = ColorSchemes.resolveColors().isDark
    // Keyed on isDark only, so a theme switch builds a new set and every other recomposition
    // reuses it.
    return remember(isDark) { ThemePalettes(isDark) }
}
