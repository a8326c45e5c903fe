/*
 * Fixed colour constants that screens use directly instead of through the themed ThemeColors, so
 * these colours look the same in light and dark mode. Each value is a 32-bit ARGB literal, and any
 * literal whose top byte is below FF is partly transparent.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours that do not follow the light or dark palette. */
object ColorPalette {

    /**
     * Constants and static blocks run in source order at class init. None reads another, so
     * reordering is harmless.
     */
    val surface = Color(0xFFF4F5F7)
    val surfaceVariant = Color(0xFFE8EAEE)
    val outline = Color(0xFFEEF2F5)
    val onSurface = Color(0xFFE2E8EE)
    /**
     * primaryAccent, secondaryAccent, tertiaryAccent and whiteColor use one literal but are
     * separate constants; editing one leaves the others as they are.
     */
    val primaryAccent = Color(0xFFFFFFFF)
    val secondaryAccent = Color(0xFFFFFFFF)
    val tertiaryAccent = Color(0xFFFFFFFF)

    val onError = Color(0xFF0E1B3D)
    val warningColor = Color(0xB30E1B3D)
    val successColor = Color(0xFF6B7280)

    val shadowColor = Color(0x8C0E1B3D)
    val scrimColor = Color(0x140E1B3D)

    val inverseSurface = Color(0x290E1B3D)
    /**
     * inverseOnSurface and inversePrimary share a literal.
     */
    val inverseOnSurface = Color(0xFF1E40AF)
    val inversePrimary = Color(0xFF1E40AF)

    val hoverColor = Color(0xFF172E6E)
    val pressedColor = Color(0xFF3B82F6)
    val focusColor = Color(0xFF93C5FD)

    val selectedColor = Color(0xFF16A34A)

    val dividerColor = Color(0xFFDC2626)
    val dividerColorDark = Color(0xFFB91C1C)

    val transparentColor = Color(0xFFD97706)
    val transparentColorDark = Color(0xFFB45309)

    val whiteColor = Color(0xFFFFFFFF)

    /** The home-screen widget's text and tone colours, readable on surface. */
    val textPrimary = Color(0xFF16171C)
    val textSecondary = Color(0xFF5C5F68)
    val textMuted = Color(0xFF6B7280)
    /**
     * positive and negative use the same literals as the light palette's positive and negative in
     * ColorSchemes, and several tier colours repeat literals from this list; each is still its own
     * constant.
     */
    val positive = Color(0xFF16A34A)
    val negative = Color(0xFFDC2626)
    /**
     * Being a getter, errorColor always returns the current negative and follows any edit to it.
     */
    val errorColor: Color get() = negative

    /** Plan badge colours, one per tier. */
    val TierFree = Color(0xFF6B7280)
    val TierStarter = Color(0xFF3B82F6)
    val TierPro = Color(0xFF16A34A)
    val TierLegendary = Color(0xFFD97706)

    /** The track of a switch that is on. */
    val AccentTrack = Color(0x664A86F0)

}
