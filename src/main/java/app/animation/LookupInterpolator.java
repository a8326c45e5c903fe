/*
 * Interpolates an input over a table of evenly spaced samples; inputs at or beyond 0 and 1 return
 * exactly 0 and 1 whatever the table holds.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
	public final float[] values;
	public final float step;

	public LookupInterpolator(float[] values) {
		this.values = values;
		// Needs two or more entries; five entries give a step of 0.25.
		this.step = 1.0f / (values.length - 1);
	}

	@Override
	public final float getInterpolation(float input) {
		if (input >= 1.0f) {
			return 1.0f;
		}
		if (input <= 0.0f) {
			return 0.0f;
		}
		float[] table = this.values;
		// Index of the table segment that contains the input
		int min = Math.min((int) ((table.length - 1) * input), table.length - 2);
		float stepSize = this.step;
		float start = table[min];
		// Fraction within the segment: with five entries, input 0.6 gives min 2 and (0.6 - 0.5) /
		// 0.25 = 0.4, passed with table[3] and table[2] to d3.a_2.a.
		return d3.a_2.a(table[min + 1], start, (input - (min * stepSize)) / stepSize, start);
	}
}
