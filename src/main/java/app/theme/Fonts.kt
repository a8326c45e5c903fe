/*
 * Re-exports the sans and mono families from TextStyles under shorter names, as the same objects.
 */
package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The desk screens' names for the two font families of TextStyles. */
object Fonts {
    val body: FontFamily = TextStyles.sansFamily
    val numbers: FontFamily = TextStyles.monoFamily
}
