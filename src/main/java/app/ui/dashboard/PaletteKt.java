package app.ui.dashboard;

import java.util.List;
import app.theme.ColorSchemes;

public abstract class PaletteKt {
	public static final float sizeDp;

	static {
		sizeDp = 22;
	}

	/**
	 * When useAlternate is true, the alternate list is used instead. Either list must hold at
	 * least five numbers, or get throws.
	 */
	public static final MeshPalette createPalette(List primary, List alternate, boolean useAlternate) {
		if (useAlternate) {
			primary = alternate;
		}
		return new MeshPalette(toOpaqueColor(((Number) primary.get(0)).longValue()), toOpaqueColor(((Number) primary.get(1)).longValue()), toOpaqueColor(((Number) primary.get(2)).longValue()), toOpaqueColor(((Number) primary.get(3)).longValue()), toOpaqueColor(((Number) primary.get(4)).longValue()));
	}

	public static final long toOpaqueColor(long rgb) {
		// Sets bits 24 to 31 to 0xff, so 0x123456 becomes 0xff123456 before conversion.
		return k0.N_2.d(rgb | 0xff000000L);
	}

	public static final ThemePalettes themePalettes(R.o_2 composer) {
		return new ThemePalettes(ColorSchemes.resolveColors(composer).isDark);
	}
}
