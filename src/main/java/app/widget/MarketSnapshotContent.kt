/*
 * Renders a market snapshot block with regular Compose rather than Glance. A title row puts a CVD
 * sparkline in the space left after the title. An optional CVD reason line follows. When any
 * venues exist, there is then a divider, a cross-exchange header with the agreement text, and a
 * row of venue tiles, each showing a name and a buy/sell arrow. The function emits several sibling
 * elements without a container of its own, so the caller's layout decides how they stack.
 */
package app.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles.sansFamily as AppFontFamily
import app.ui.dashboard.SparklineDrawer
import app.ui.sideColor
import com.zenvilor.app.data.dto.OsCvd
import com.zenvilor.app.data.dto.OsVenueLean

/** Title row with the CVD sparkline, the CVD summary and, when present, up to six venue leans. */
@Suppress("FunctionName")
@Composable
fun MarketSnapshotContent(cvd: OsCvd?, venues: List<OsVenueLean>, accentColor: Color, title: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = accentColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppFontFamily,
            ),
        )

        // The sparkline needs at least two points. A null cvd, a null series or a single point
        // falls through to the Spacer.
        val series = cvd?.series
        if (series != null && series.size > 1) {
            // SparklineDrawer is constructed with the series and an accent colour at 60% alpha,
            // then invoked on the Canvas DrawScope to draw the line.
            Canvas(Modifier.weight(1f).height(26.dp)) { SparklineDrawer(series, false, accentColor.copy(alpha = 0.6f))(this) }
        } else {
            // The weighted Spacer takes the same slot the sparkline would fill, so the title row
            // keeps one layout whether or not a chart is drawn.
            Spacer(Modifier.weight(1f))
        }
    }

    // The reason line appears only when cvd and its reason are both non-null.
    cvd?.reason?.let {
        Text(
            text = it,
            style = TextStyle(
                color = Color.White.copy(alpha = 0.66f),
                fontSize = 12.sp,
                fontFamily = AppFontFamily,
                lineHeight = 18.sp,
            ),
        )
    }

    // The whole cross-exchange section, including cvd.agree, is left out when venues is empty,
    // even if agree has a value.
    if (venues.isNotEmpty()) {
        // Thin divider above the cross-exchange section
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.White.copy(alpha = 0.07f)))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "CROSS-EXCHANGE",
                style = TextStyle(
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    letterSpacing = 0.8.sp,
                ),
            )
            // This weighted Spacer pushes the agreement text to the right end of the header row.
            Spacer(Modifier.weight(1f))
            cvd?.agree?.let {
                Text(
                    text = it,
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 10.5.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // At most six tiles are shown. Each tile has weight 1f, so four venues split the width
            // left after three 8dp gaps into four equal tiles.
            venues.take(6).forEach { lean ->
                val sideTint = sideColor(lean.dominance)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White.copy(alpha = 0.05f))
                        .padding(vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null venue becomes an empty string, which the mapping below shows as a
                    // dash.
                    val venueName = lean.venue ?: ""
                    // The name is matched in lowercase, so "BINANCE" becomes "Binance". An unknown
                    // name keeps its own case and only has its first character uppercased:
                    // "deribit" becomes "Deribit".
                    val venueDisplay = when (venueName.lowercase()) {
                        "binance" -> "Binance"
                        "bybit" -> "Bybit"
                        "coinbase" -> "Coinbase"
                        "okx" -> "OKX"
                        "bitget" -> "Bitget"
                        "kraken" -> "Kraken"
                        else -> if (venueName.isEmpty()) "—" else venueName.replaceFirstChar { it.uppercase() }
                    }

                    Text(
                        text = venueDisplay,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 9.5.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFontFamily,
                        ),
                    )

                    val side = lean.dominance
                    // The match is case-sensitive. Only exactly "buy" or "sell" gets an up or down
                    // triangle, and any other value, including null, gets an en dash.
                    val arrow = when (side) {
                        "buy" -> "\u25b2"
                        "sell" -> "\u25bc"
                        else -> "\u2013"
                    }
                    // A neutral arrow is drawn in dim white. sideTint is computed for every tile
                    // but is used only for buy and sell.
                    Text(
                        text = arrow,
                        style = TextStyle(
                            color = if (side != "buy" && side != "sell") Color.White.copy(alpha = 0.5f) else sideTint,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFontFamily,
                        ),
                    )
                }
            }
        }
    }
}
