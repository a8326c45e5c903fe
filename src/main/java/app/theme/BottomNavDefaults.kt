package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object BottomNavDefaults {

    /**
     * Each entry pairs a font resource id with a weight. itemStyles below reads this collection,
     * so it must stay declared first. REGULAR, MEDIUM and SEMI_BOLD are used there, and all are
     * present.
     */
    val selectedIcons: FontFamily = FontFamily(
            Font(2131230724, FontWeight.Normal),
            Font(2131230721, FontWeight.Medium),
            Font(2131230725, FontWeight.SemiBold),
            Font(2131230720, FontWeight.Bold)
    )


    /**
     * Has only REGULAR and MEDIUM. TextStyles.labelTextStyle refers to this same collection.
     */
    val unselectedIcons: FontFamily = FontFamily(
            Font(2131230723, FontWeight.Normal),
            Font(2131230722, FontWeight.Medium)
    )

    /**
     * TextStyles.textShape refers to this same object.
     */
    val indicatorShape: FontFamily = FontFamily.Default
    /**
     * Twelve styles from 36sp down to 10sp, all drawn from selectedIcons. Only the last sets its
     * letter spacing, to 0sp. displaySmall, headlineSmall and titleSmall keep Material's defaults.
     */
    val itemStyles = Typography(
            displayLarge = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            displayMedium = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            headlineLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = selectedIcons),
            headlineMedium = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            titleLarge = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = selectedIcons),
            titleMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            bodyLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = selectedIcons),
            bodyMedium = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = selectedIcons),
            bodySmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = selectedIcons),
            labelLarge = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            labelMedium = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons),
            labelSmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = selectedIcons, letterSpacing = 0.sp),
    )

}
