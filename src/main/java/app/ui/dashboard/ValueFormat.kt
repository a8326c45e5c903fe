/*
 * Turns nullable numbers into US-locale display strings, giving an em dash for null, NaN or
 * infinite input, and maps tone labels to TextTone.
 */
package app.ui.dashboard

import java.util.Locale

// ---------------------------------------------------------------------------
// Value formatting and tone helpers
// ---------------------------------------------------------------------------

object ValueFormat {

    /** $1,234 / -$5,678 */
    fun formatCurrency(usd: Double?): String {
        if (usd == null || usd.isNaN() || usd.isInfinite()) return "—"
        val abs = kotlin.math.abs(usd)
        // The absolute value is formatted with grouping and no decimals, rounding half up: -1234.6
        // becomes "1,235", then "-$1,235".
        val formatted = String.format(Locale.US, "%,.0f", abs)
        // The sign comes from the unrounded input, so -0.4 prints as "-$0".
        val sign = if (usd < 0) "-" else ""
        return "${sign}\$$formatted"
    }

    /** Signed percent, 2 decimal places by default: +3.14% */
    fun formatSignedPercentDecimals(value: Double?, decimals: Int = 2): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        // Zero and positive values get "+", while negatives rely on the formatter's own minus:
        // -1.5 gives "-1.50%".
        val sign = if (value >= 0) "+" else ""
        return "$sign${String.format(Locale.US, "%.${decimals}f", value)}%"
    }

    /** Signed percent, 4 decimal places */
    fun formatSignedPercent(value: Double?): String {
        if (value == null || value.isNaN() || value.isInfinite()) return "—"
        val sign = if (value >= 0) "+" else ""
        // Four decimals with rounding: 3.14159 gives "+3.1416%".
        return "$sign${String.format(Locale.US, "%.4f", value)}%"
    }

    /** Maps string tone labels to TextTone enum */
    fun parseTone(tone: String?): TextTone = when (tone?.lowercase(Locale.US)) {
        "pos", "up", "buy", "long" -> TextTone.POS
        "neg", "down", "sell", "short" -> TextTone.NEG
        "accent" -> TextTone.ACCENT
        else -> TextTone.INK
    }
}
