/*
 * Immutable bar record with an id, a millisecond time and open, high, low and close prices;
 * equality and hashing cover all six fields.
 */
package app.ui.dashboard;

public final class TradeBar {
	public final int barId;
	public final long timeMs;
	public final double open;
	public final double high;
	public final double low;
	public final double close;


	public TradeBar(int barId, long timeMs, double open, double high, double low, double close) {
		this.barId = barId;
		this.timeMs = timeMs;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
	}


	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TradeBar)) {
			return false;
		}
		TradeBar tradeBar = (TradeBar) obj;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// Double.hashCode, so equal bars always hash alike.
		return this.barId == tradeBar.barId && this.timeMs == tradeBar.timeMs && Double.compare(this.open, tradeBar.open) == 0 && Double.compare(this.high, tradeBar.high) == 0 && Double.compare(this.low, tradeBar.low) == 0 && Double.compare(this.close, tradeBar.close) == 0;
	}


	@Override
	public final int hashCode() {
		// Same as starting with h = barId, then h = h * 31 + next for timeMs, open, high, low and
		// close in turn, with int overflow wrapping silently.
		return Double.hashCode(this.close) + ((Double.hashCode(this.low) + ((Double.hashCode(this.high) + ((Double.hashCode(this.open) + (Integer.hashCode(this.barId) * 31 + Long.hashCode(this.timeMs)) * 31) * 31)) * 31)) * 31);
	}


	@Override
	public final String toString() {
		return "TradeBar(id=" + this.barId + ", timeMs=" + this.timeMs + ", o=" + this.open + ", h=" + this.high + ", l=" + this.low + ", c=" + this.close + ")";
	}
}
