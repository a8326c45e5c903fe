package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object TextStyles {

    /**
     * These alias BottomNavDefaults fields, so reading them first initializes BottomNavDefaults.
     */
    val bodyTextStyle: FontFamily = BottomNavDefaults.selectedIcons
    val labelTextStyle: FontFamily = BottomNavDefaults.unselectedIcons
    val labelFontFamily: FontFamily get() = labelTextStyle

    /**
     * Same object as BottomNavDefaults.indicatorShape, which is FontFamily.Default.
     */
    val textShape: FontFamily = BottomNavDefaults.indicatorShape

    /** Other screens' names: the body font, the system serif, and figures in the mono font. */
    val fontFamily: FontFamily get() = bodyTextStyle
    val sansFamily: FontFamily get() = bodyTextStyle
    val serifFamily: FontFamily = FontFamily.Serif
    val monoTextStyle = TextStyle(fontFamily = labelTextStyle)

}
