/*
 * Fills a ColumnScope with trade statistics and closed-trade rows, reading from Compose State
 * holders. TradeStatsCardContent reads a nullable TradeStatsDto and lays out a net P&L percent
 * tag, a large signed dollar amount, a divider, and three equal columns for trade count, win rate
 * and average percent. TradeListContent draws one InfoBanner per trade, showing a direction
 * letter, a coloured P&L percent and a subtitle built from entry date and duration. Both read
 * `.value` during composition, so changes to the holders trigger recomposition. Any missing number
 * shows as an em dash.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvilor.app.data.dto.TradeDto
import com.zenvilor.app.data.dto.TradeStatsDto
import app.glimpse.ui.InfoBanner
import app.glimpse.ui.StatusLevel
import app.glimpse.ui.TabularNumbersStyle
import app.glimpse.ui.TagLabel
import app.auth.ui.DeskScreens.formatSignedPercent
import app.theme.ColorSchemes
import app.theme.TextStyles
import java.util.Locale

@Composable
internal fun ColumnScope.TradeStatsCardContent(stats: State<TradeStatsDto?>) {
    val netPnlPercent = stats.value?.netPnlPercent
    // A null percent counts as 0.0, so a missing value shows the em dash with the DONE level. Only
    // strictly negative values get WARN.
    val netPnlLevel = if ((netPnlPercent ?: 0.0) >= 0.0) StatusLevel.DONE else StatusLevel.WARN
    val netPnlText = netPnlPercent?.let { formatSignedPercent(it) } ?: "—"
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "Net P&L",
            style = TextStyle(
                color = ColorSchemes.resolveColors().textMuted,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = TextStyles.labelFontFamily,
            ),
        )
        TagLabel(netPnlText, netPnlLevel)
    }

    val netPnl = stats.value?.netPnl
    // The same null-as-zero rule applies here: null or zero picks the positive colour.
    val amountColor = if ((netPnl ?: 0.0) >= 0.0) {
        ColorSchemes.resolveColors().positive
    } else {
        ColorSchemes.resolveColors().negative
    }
    // The sign is written by hand and the absolute value is formatted, so 5000.0 gives "+$5,000"
    // and -1234.4 gives "-$1,234". Locale.US fixes the comma grouping, and a loss that rounds to
    // zero, such as -0.3, shows "-$0".
    val amountText = if (netPnl != null) {
        if (netPnl >= 0.0) {
            "+\$%,.0f".format(Locale.US, netPnl)
        } else {
            "-\$%,.0f".format(Locale.US, -netPnl)
        }
    } else {
        "—"
    }
    Text(
        amountText,
        modifier = Modifier.padding(top = 8.dp),
        style = TabularNumbersStyle.copy(color = amountColor, fontSize = 30.sp, fontWeight = FontWeight.Bold),
    )

    // Padding comes before height, so the 14 dp gap sits above the 1 dp line. The background fills
    // only that final 1 dp.
    Spacer(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .height(1.dp)
            .background(ColorSchemes.resolveColors().divider),
    )

    Row(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        // Each of the three columns has weight(1f), so they split the row width into equal thirds.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            val tradesText = stats.value?.totalTrades?.toString() ?: "—"
            Text(
                tradesText,
                style = TabularNumbersStyle.copy(
                    color = ColorSchemes.resolveColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Text(
                "Trades",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().textMuted,
                    fontSize = 11.5.sp,
                    fontFamily = TextStyles.labelFontFamily,
                ),
            )
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            // winRate is treated as a fraction and scaled by 100, so 0.58 becomes "58%".
            val winRateText = stats.value?.winRate?.let { "%.0f%%".format(Locale.US, it * 100.0) } ?: "—"
            Text(
                winRateText,
                style = TabularNumbersStyle.copy(
                    color = ColorSchemes.resolveColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Text(
                "Win rate",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().textMuted,
                    fontSize = 11.5.sp,
                    fontFamily = TextStyles.labelFontFamily,
                ),
            )
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            val averageText = stats.value?.avgPnlPercent?.let { formatSignedPercent(it) } ?: "—"
            Text(
                averageText,
                style = TabularNumbersStyle.copy(
                    color = ColorSchemes.resolveColors().textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Text(
                "Avg",
                style = TextStyle(
                    color = ColorSchemes.resolveColors().textMuted,
                    fontSize = 11.5.sp,
                    fontFamily = TextStyles.labelFontFamily,
                ),
            )
        }
    }
}

@Composable
internal fun ColumnScope.TradeListContent(trades: State<List<TradeDto>>) {
    trades.value.forEachIndexed { index, trade ->
        val isLongDirection = trade.direction?.lowercase() in listOf("long", "buy")
        val directionTag = if (isLongDirection) "L" else "S"
        val directionColor = if (isLongDirection) {
            ColorSchemes.resolveColors().positive
        } else {
            ColorSchemes.resolveColors().negative
        }
        val pnlPercent = trade.pnlPercent
        val pnlColor = if ((pnlPercent ?: 0.0) >= 0.0) {
            ColorSchemes.resolveColors().positive
        } else {
            ColorSchemes.resolveColors().negative
        }
        val pnlDisplay = pnlPercent?.let { formatSignedPercent(it) } ?: "—"

        // "yyyy-MM-dd..." becomes "Mon d"; anything unparsable stays as the first 10 characters
        val dateText = trade.entryDate?.let { raw ->
            val day = raw.take(10)
            // A non-numeric month or day makes toInt throw. runCatching catches that, and
            // getOrDefault then falls back to the raw ten characters.
            runCatching {
                val parts = day.split("-")
                if (parts.size == 3) {
                    val months = listOf("", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
                    // For example, a month part "03" with day part "05" becomes "Mar 5". A month
                    // outside the list's index range keeps its raw text through getOrElse.
                    val month = parts[1].toInt()
                    val dayOfMonth = parts[2].toInt()
                    "${months.getOrElse(month) { parts[1] }} $dayOfMonth"
                } else {
                    day
                }
            }.getOrDefault(day)
        }

        // Duration in seconds shown as hours and minutes
        val durationText = trade.durationSeconds?.let {
            // The value is cut down to whole minutes before splitting: 5430 s becomes 90 min,
            // shown as "1h 30m". Anything under 60 s shows "0h 0m".
            val totalMinutes = (it.toDouble() / 60).toInt()
            "${totalMinutes / 60}h ${totalMinutes % 60}m"
        }

        // Null parts are dropped. If both are null the joined string is empty, and takeIf turns it
        // into null, so InfoBanner gets a null subtitle.
        val subtitle = listOfNotNull(dateText, durationText)
            .joinToString(" · ")
            .takeIf { it.isNotBlank() }

        // A missing instrument shows "Closed". showDivider is false only for the first row, so
        // dividers appear between rows and not above the list.
        InfoBanner(
            trade.instrument ?: "Closed",
            subtitle,
            { Text(directionTag, color = directionColor) },
            { Text(pnlDisplay, color = pnlColor) },
            showDivider = index > 0,
        )
    }
}
