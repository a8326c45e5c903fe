/*
 * Provides small layout helpers for the live panel. A width classifier sorts the available width
 * into one of three breakpoints and passes it to the caller's content. A click modifier shows no
 * visual indication when tapped. The exit rows for an open position show stop loss and first take
 * profit as whole numbers, or a muted dash when a value is missing.
 */
package app.glimpse.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.RiskPolicyUiState
import app.theme.appColors
import app.ui.card.CardSection
import app.ui.desk.ErrorState
import app.ui.desk.LoadingState
import app.ui.desk.PanelCard
import com.zenvilor.app.data.OpenPosition
import java.util.Locale

/** Picks a width class from the available width and hands it to [content]. */
@Composable
fun AdaptiveLayout(content: @Composable BoxWithConstraintsScope.(WindowWidthClass) -> Unit) {
    BoxWithConstraints {
        val width = maxWidth
        // The upper bounds are exclusive, so 599dp is Compact, exactly 600dp is Medium, and 840dp
        // or more is Expanded.
        val widthClass = when {
            width < 600.dp -> WindowWidthClass.Compact
            width < 840.dp -> WindowWidthClass.Medium
            else -> WindowWidthClass.Expanded
        }
        // Content runs in the BoxWithConstraints scope, so it can still read maxWidth or the raw
        // constraints as well as the class.
        content(widthClass)
    }
}

/** Clickable without a ripple or other indication. */
fun Modifier.clickableWithoutIndication(onClick: () -> Unit): Modifier = composed {
    // The remember call needs a composition, which is why this modifier is built inside composed;
    // it keeps one interaction source per modified element across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}

@Composable
fun ColumnScope.PositionExitRows(position: OpenPosition) {
    // Using "%.0f" with Locale.US rounds to a whole number with no grouping, so 41250.6 becomes
    // "41251"; a null stop loss shows an em dash.
    val stopLoss = position.stopLoss?.let { String.format(Locale.US, "%.0f", it.toDouble()) } ?: "\u2014"
    // The colour depends only on whether a stop loss is set, not on its value.
    val stopLossColor = if (position.stopLoss != null) appColors().negative else appColors().textMuted
    // This is the only row in the group with showDivider set to false.
    ListRow("Stop loss", trailing = { Text(stopLoss, color = stopLossColor) }, showDivider = false)

    // The value is read once into a local so that the text and the colour are based on the same
    // value.
    val takeProfit1 = position.takeProfit1
    val takeProfit = takeProfit1?.let { String.format(Locale.US, "%.0f", it.toDouble()) } ?: "\u2014"
    val takeProfitColor = if (takeProfit1 != null) appColors().positive else appColors().textMuted
    ListRow("Take profit 1", trailing = { Text(takeProfit, color = takeProfitColor) }, showDivider = true)

    ListRow(
        "Exit triggers armed",
        trailing = { ExitTriggersValue(position.exitTriggersArmed) },
        showDivider = true,
    )
}

/**
 * The content is passed unchanged to CardSection; the ColumnScope receiver is not used here.
 */
@Composable
fun ColumnScope.ElevatedCardBody(content: @Composable ColumnScope.() -> Unit) {
    CardSection(content)
}
