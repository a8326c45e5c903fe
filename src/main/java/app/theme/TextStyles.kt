/*
 * Gives screens one place to reach the app's fonts: mostly aliases of AppTypography's families,
 * plus the system serif and a TextStyle that sets only the mono family.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object TextStyles {

    /**
     * These alias AppTypography fields, so reading them first initializes AppTypography.
     */
    val sansFamily: FontFamily = AppTypography.sansFamily
    val monoFamily: FontFamily = AppTypography.monoFamily
    /**
     * labelFontFamily and fontFamily are getters, so each call reads monoFamily or sansFamily
     * rather than storing a value of its own.
     */
    val labelFontFamily: FontFamily get() = monoFamily

    /**
     * Same object as AppTypography.defaultFamily, which is FontFamily.Default.
     */
    val defaultFamily: FontFamily = AppTypography.defaultFamily

    /** Other screens' names: the body font, the system serif, and figures in the mono font. */
    val fontFamily: FontFamily get() = sansFamily
    val serifFamily: FontFamily = FontFamily.Serif
    val monoTextStyle = TextStyle(fontFamily = monoFamily)

}
