/*
 * Seven dashboard panels, each with a display label; paletteFrom picks the matching MeshPalette
 * out of a ThemePalettes.
 */
package app.ui.dashboard;

public enum Panel {
	BRAIN("Glimpse Brain"),
	FLOWDEPTH("Flow & Depth"),
	LEVERAGE("Leverage"),
	SENTIMENT("Sentiment"),
	PRICE("Price Structure"),
	LIQ("Liquidation Map"),
	LEDGER("Public Ledger");

	private final String displayName;
	Panel(String displayName) {
		this.displayName = displayName;
	}

	public final String displayName() {
		return this.displayName;
	}

	public final MeshPalette paletteFrom(ThemePalettes palettes) {
		// Dispatch is by ordinal, so reordering the constants changes which palette each one gets;
		// LIQ, ordinal 5, reads liquidationPalette.
		switch (ordinal()) {
			case 0:
				return palettes.brain;
			case 1:
				return palettes.flowDepth;
			case 2:
				return palettes.leverage;
			case 3:
				return palettes.sentiment;
			case 4:
				return palettes.pricePalette;
			case 5:
				return palettes.liquidationPalette;
			case 6:
				return palettes.ledger;
			// None of the seven constants reaches this.
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
	}
}
