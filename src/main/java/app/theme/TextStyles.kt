package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object TextStyles {

    /**
     * These alias AppTypography fields, so reading them first initializes AppTypography.
     */
    val bodyTextStyle: FontFamily = AppTypography.sansFamily
    val labelTextStyle: FontFamily = AppTypography.monoFamily
    val labelFontFamily: FontFamily get() = labelTextStyle

    /**
     * Same object as AppTypography.defaultFamily, which is FontFamily.Default.
     */
    val textShape: FontFamily = AppTypography.defaultFamily

    /** Other screens' names: the body font, the system serif, and figures in the mono font. */
    val fontFamily: FontFamily get() = bodyTextStyle
    val sansFamily: FontFamily get() = bodyTextStyle
    val serifFamily: FontFamily = FontFamily.Serif
    val monoTextStyle = TextStyle(fontFamily = labelTextStyle)

}
