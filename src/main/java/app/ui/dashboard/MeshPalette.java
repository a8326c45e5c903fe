package app.ui.dashboard;

/**
 * Five packed color values. Equality, hash and text form all cover the same five fields, in the
 * order g1 to g4 and then base.
 */
public final class MeshPalette {
	public final long g1;
	public final long g2;
	public final long g3;
	public final long g4;
	public final long base;


	public MeshPalette(long g1, long g2, long g3, long g4, long base) {
		this.g1 = g1;
		this.g2 = g2;
		this.g3 = g3;
		this.g4 = g4;
		this.base = base;
	}


	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MeshPalette)) {
			return false;
		}
		MeshPalette meshPalette = (MeshPalette) obj;
		return k0.w_2.c(this.g1, meshPalette.g1) && k0.w_2.c(this.g2, meshPalette.g2) && k0.w_2.c(this.g3, meshPalette.g3) && k0.w_2.c(this.g4, meshPalette.g4) && k0.w_2.c(this.base, meshPalette.base);
	}


	@Override
	public final int hashCode() {
		int i = k0.w_2.h_2;
		// Hash chains g1 through g4 with multiplier 31 and adds base last. Keep it in step with
		// equals when adding a field.
		return Long.hashCode(this.base) + d3.a_2.d(this.g4, d3.a_2.d(this.g3, d3.a_2.d(this.g2, Long.hashCode(this.g1) * 31, 31), 31), 31);
	}


	@Override
	public final String toString() {
		String g1Text = k0.w_2.i(this.g1);
		String g2Text = k0.w_2.i(this.g2);
		String g3Text = k0.w_2.i(this.g3);
		String g4Text = k0.w_2.i(this.g4);
		String baseText = k0.w_2.i(this.base);
		StringBuilder builder = androidx.datastore.preferences.protobuf.Q_2.p("MeshPalette(g1=", g1Text, ", g2=", g2Text, ", g3=");
		d3.a_2.v(builder, g3Text, ", g4=", g4Text, ", base=");
		// The output reads like MeshPalette(g1=..., g2=..., g3=..., g4=..., base=...).
		return androidx.datastore.preferences.protobuf.Q_2.n(builder, baseText, ")");
	}
}
