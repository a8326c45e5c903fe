/*
 * Holds every dashboard colour for one theme mode, all built once at construction from numeric
 * literals. Mesh palettes come from createPalette with a light and a dark list, text and state
 * colours come from isDark ternaries, and a few fields are fixed. themePalettes remembers one
 * instance per mode, and composables read its fields directly.
 */
package app.ui.dashboard

import androidx.compose.ui.graphics.Color

/**
 * All colors for one theme mode. isDark chooses the second list of each palette pair or the dark
 * literal of each ternary.
 */
class ThemePalettes(isDark: Boolean) {
	// createPalette takes the second list when isDark is true. The second array of each pair
	// is therefore used in dark mode and the first in light mode.
	@JvmField val brain: MeshPalette = createPalette(listOf(11781371L, 12636412L, 12374267L, 12241144L, 15593981L), listOf(2242408L, 2572912L, 2833003L, 2175840L, 1053990L), isDark)
	/**
	 * Each palette pair follows the same rule: five numbers per list, with the fifth becoming the
	 * base that MeshBackground paints first.
	 */
	@JvmField val liquidationPalette: MeshPalette = createPalette(listOf(12045563L, 12834556L, 13623549L, 12242424L, 15660029L), listOf(2110815L, 2374246L, 2769264L, 2044504L, 1054242L), isDark)
	@JvmField val flowDepth: MeshPalette = createPalette(listOf(11461606L, 12380650L, 12904180L, 12575210L, 15596026L), listOf(1457986L, 1722186L, 1985109L, 1851976L, 924188L), isDark)
	@JvmField val pricePalette: MeshPalette = createPalette(listOf(11455739L, 12574704L, 12963579L, 11326196L, 15594493L), listOf(2046558L, 2313824L, 2635622L, 1915732L, 988962L), isDark)
	@JvmField val leverage: MeshPalette = createPalette(listOf(12175094L, 13030136L, 13424374L, 12372210L, 15659517L), listOf(2241888L, 2571624L, 2899822L, 2175576L, 1053985L), isDark)
	@JvmField val sentiment: MeshPalette = createPalette(listOf(12372214L, 14929328L, 15784380L, 12766450L, 15987707L), listOf(2373224L, 5915684L, 7033632L, 2240608L, 1315869L), isDark)
	@JvmField val ledger: MeshPalette = createPalette(listOf(12896732L, 13422816L, 12633818L, 13028317L, 15922168L), listOf(2501176L, 2830400L, 2369594L, 2633021L, 1184793L), isDark)
	/**
	 * toOpaqueColor makes this fully opaque; InsightCard and SignalList draw their headings and
	 * headlines in it.
	 */
	val primaryTextColor: Color = toOpaqueColor(if (isDark) 15659512L else 924477L)
	// This value is built straight from the literal without toOpaqueColor, so its top byte is kept
	// exactly as written.
	val mutedTextColor: Color = Color(if (isDark) 3102667256L else 3004046141L)
	/**
	 * Also forced opaque; InsightCard's detail line uses it.
	 */
	val faintTextColor: Color = toOpaqueColor(if (isDark) 10134450L else 5660008L)
	val positiveColor: Color = toOpaqueColor(if (isDark) 3130511L else 686671L)
	val negativeColor: Color = toOpaqueColor(if (isDark) 15751499L else 12860207L)
	val highlightColor: Color = toOpaqueColor(if (isDark) 15769914L else 14251782L)
	/**
	 * Both branches go through toOpaqueColor, with the same effect as the ternaries above that
	 * wrap it.
	 */
	val textColor: Color = if (isDark) toOpaqueColor(7314418L) else toOpaqueColor(3107545L)
	// Int and long literals are both used as given. In both cases toOpaqueColor is not applied,
	// so the literal sets the top byte.
	val frameColor: Color = Color(if (isDark) 452984831 else 252582717)
	// surfaceColor, infoColor, neutralColor, disabledColor, iconColor, detailTextColor and
	// colors are the same in both modes. Only the fields assigned through isDark differ.
	val surfaceColor: Color = Color(2365587455L)
	/**
	 * Int literals here and in the next two fields go to Color's Int constructor, and Long ones to
	 * its Long constructor. Both read the number as ARGB, so the alpha is whatever the literal
	 * carries.
	 */
	val errorColor: Color = Color(if (isDark) 771751936 else 219028285)
	val successColor: Color = if (isDark) Color(939524096) else Color(2164260863L)
	val warningColor: Color = if (isDark) Color(352321535) else Color(2365587455L)
	val infoColor: Color = Color(3945275934L)
	val neutralColor: Color = Color(4111207184L)
	val disabledColor: Color = Color(3959422975L)
	/**
	 * Color.Transparent, the same in both modes.
	 */
	val transparentColor: Color = Color.Transparent
	/**
	 * Fixed across modes and forced opaque, as is detailTextColor.
	 */
	val iconColor: Color = toOpaqueColor(8368383L)
	val detailTextColor: Color = toOpaqueColor(2776016L)
	// Three opaque colors.
	val colors: List<Color> = listOf(toOpaqueColor(1981066L), toOpaqueColor(3107545L), toOpaqueColor(4884208L))

	/** The figure and the label of a sheet's headline value (app.main.SectionContent reads them). */
	val price: Color get() = primaryTextColor
	/**
	 * Both getters are aliases, so changing primaryTextColor or mutedTextColor changes price or
	 * liquidation with it.
	 */
	val liquidation: Color get() = mutedTextColor
}
