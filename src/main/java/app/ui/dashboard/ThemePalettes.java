package app.ui.dashboard;

import java.util.List;

/**
 * All colors for one theme mode. isDark chooses the second list of each palette pair or the dark
 * literal of each ternary.
 */
public final class ThemePalettes {
	public final MeshPalette brain;
	public final MeshPalette liquidation;
	public final MeshPalette flowDepth;
	public final MeshPalette price;
	public final MeshPalette leverage;
	public final MeshPalette sentiment;
	public final MeshPalette ledger;
	public final long hoverColor;
	public final long dividerColor;
	public final long borderColor;
	public final long outlineColor;
	public final long accentColor;
	public final long highlightColor;
	public final long textColor;
	public final long scrimColor;
	public final long surfaceColor;
	public final long errorColor;
	public final long successColor;
	public final long warningColor;
	public final long infoColor;
	public final long neutralColor;
	public final long disabledColor;
	public final long transparentColor;
	public final long iconColor;
	public final long selectionColor;
	public final List colors;


	public ThemePalettes(boolean isDark) {
		// createPalette takes the second list when isDark is true. The second array of each pair
		// is therefore used in dark mode and the first in light mode.
		this.brain = PaletteKt.createPalette(i6.m_2.b0(new Long[]{11781371L, 12636412L, 12374267L, 12241144L, 15593981L}), i6.m_2.b0(new Long[]{2242408L, 2572912L, 2833003L, 2175840L, 1053990L}), isDark);
		this.liquidation = PaletteKt.createPalette(i6.m_2.b0(new Long[]{12045563L, 12834556L, 13623549L, 12242424L, 15660029L}), i6.m_2.b0(new Long[]{2110815L, 2374246L, 2769264L, 2044504L, 1054242L}), isDark);
		this.flowDepth = PaletteKt.createPalette(i6.m_2.b0(new Long[]{11461606L, 12380650L, 12904180L, 12575210L, 15596026L}), i6.m_2.b0(new Long[]{1457986L, 1722186L, 1985109L, 1851976L, 924188L}), isDark);
		PaletteKt.createPalette(i6.m_2.b0(new Long[]{12371688L, 13028844L, 11977444L, 12371174L, 15856633L}), i6.m_2.b0(new Long[]{2765652L, 3029596L, 2634064L, 2831702L, 1184797L}), isDark);
		this.price = PaletteKt.createPalette(i6.m_2.b0(new Long[]{11455739L, 12574704L, 12963579L, 11326196L, 15594493L}), i6.m_2.b0(new Long[]{2046558L, 2313824L, 2635622L, 1915732L, 988962L}), isDark);
		this.leverage = PaletteKt.createPalette(i6.m_2.b0(new Long[]{12175094L, 13030136L, 13424374L, 12372210L, 15659517L}), i6.m_2.b0(new Long[]{2241888L, 2571624L, 2899822L, 2175576L, 1053985L}), isDark);
		this.sentiment = PaletteKt.createPalette(i6.m_2.b0(new Long[]{12372214L, 14929328L, 15784380L, 12766450L, 15987707L}), i6.m_2.b0(new Long[]{2373224L, 5915684L, 7033632L, 2240608L, 1315869L}), isDark);
		this.ledger = PaletteKt.createPalette(i6.m_2.b0(new Long[]{12896732L, 13422816L, 12633818L, 13028317L, 15922168L}), i6.m_2.b0(new Long[]{2501176L, 2830400L, 2369594L, 2633021L, 1184793L}), isDark);
		this.hoverColor = PaletteKt.toOpaqueColor(isDark ? 15659512L : 924477L);
		// This value goes straight to k0.N_2.d without toOpaqueColor, so its top byte is kept
		// exactly as written.
		this.dividerColor = k0.N_2.d(isDark ? 3102667256L : 3004046141L);
		this.borderColor = PaletteKt.toOpaqueColor(isDark ? 10134450L : 5660008L);
		this.outlineColor = PaletteKt.toOpaqueColor(isDark ? 3130511L : 686671L);
		this.accentColor = PaletteKt.toOpaqueColor(isDark ? 15751499L : 12860207L);
		this.highlightColor = PaletteKt.toOpaqueColor(isDark ? 15769914L : 14251782L);
		this.textColor = isDark ? PaletteKt.toOpaqueColor(7314418L) : PaletteKt.toOpaqueColor(3107545L);
		// Int literals go through k0.N_2.c and long literals through k0.N_2.d. In both cases
		// toOpaqueColor is not applied, so the literal sets the top byte.
		this.scrimColor = k0.N_2.c(isDark ? 452984831 : 252582717);
		if (isDark) {
			k0.N_2.d(2147483648L);
		} else {
			k0.N_2.c(940448573);
		}
		// surfaceColor, infoColor, neutralColor, disabledColor, iconColor, selectionColor and
		// colors are the same in both modes. Only the fields assigned through isDark differ.
		this.surfaceColor = k0.N_2.d(2365587455L);
		this.errorColor = k0.N_2.c(isDark ? 771751936 : 219028285);
		this.successColor = isDark ? k0.N_2.c(939524096) : k0.N_2.d(2164260863L);
		this.warningColor = isDark ? k0.N_2.c(352321535) : k0.N_2.d(2365587455L);
		this.infoColor = k0.N_2.d(3945275934L);
		this.neutralColor = k0.N_2.d(4111207184L);
		this.disabledColor = k0.N_2.d(3959422975L);
		// Taken directly from k0.w_2.c instead of being built from a literal.
		this.transparentColor = k0.w_2.c;
		this.iconColor = PaletteKt.toOpaqueColor(8368383L);
		this.selectionColor = PaletteKt.toOpaqueColor(2776016L);
		k0.N_2.c(1932155612);
		// Three opaque colors, each wrapped in k0.w_2, unlike the raw long fields above.
		this.colors = i6.m_2.b0(new k0.w_2[]{new k0.w_2(PaletteKt.toOpaqueColor(1981066L)), new k0.w_2(PaletteKt.toOpaqueColor(3107545L)), new k0.w_2(PaletteKt.toOpaqueColor(4884208L))});
	}
}
