/*
 * Defines the app's font families from bundled font resources, plus a Material 3 Typography built
 * on the sans family. TextStyles, and Fonts through it, re-export these same objects, so each
 * family is created once, on first access to AppTypography. Properties initialize top to bottom,
 * which is why the families must come before typography.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The styles set only size, weight, family and, in one case, letter spacing; colour, line height
 * and every other field keep Material's defaults. A style that asks monoFamily for a weight it
 * does not list, such as SemiBold, gets the nearest listed weight from Compose's font matching
 * rather than an error.
 */
object AppTypography {

    /**
     * Each entry pairs a font resource id with a weight. typography below reads this collection,
     * so it must stay declared first. REGULAR, MEDIUM and SEMI_BOLD are used there, and all are
     * present.
     */
    val sansFamily: FontFamily = FontFamily(
            Font(2131230724, FontWeight.Normal),
            Font(2131230721, FontWeight.Medium),
            Font(2131230725, FontWeight.SemiBold),
            Font(2131230720, FontWeight.Bold)
    )


    /**
     * Has only REGULAR and MEDIUM. TextStyles.monoFamily refers to this same collection.
     */
    val monoFamily: FontFamily = FontFamily(
            Font(2131230723, FontWeight.Normal),
            Font(2131230722, FontWeight.Medium)
    )

    /**
     * TextStyles.defaultFamily refers to this same object.
     */
    val defaultFamily: FontFamily = FontFamily.Default
    /**
     * Twelve styles from 36sp down to 10sp, all drawn from sansFamily. Only the last sets its
     * letter spacing, to 0sp. displaySmall, headlineSmall and titleSmall keep Material's defaults.
     */
    val typography = Typography(
            displayLarge = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            displayMedium = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            headlineLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = sansFamily),
            headlineMedium = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            titleLarge = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = sansFamily),
            titleMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            bodyLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = sansFamily),
            bodyMedium = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = sansFamily),
            bodySmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = sansFamily),
            labelLarge = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            labelMedium = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily),
            labelSmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = sansFamily, letterSpacing = 0.sp),
    )

}
