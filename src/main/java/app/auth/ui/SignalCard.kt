/*
 * Lays out one signal as a card with these parts in order: a top row with a status tag, the symbol
 * and the signal's time, an optional headline, a 1 dp divider, and a bottom row with a caption and
 * an outcome. Text colors come from the resolved color scheme each time the card is drawn, except
 * the outcome, whose color the caller supplies. Only the time and headline are read from the DTO.
 * The other values arrive as formatted arguments.
 */
package app.auth.ui

import app.glimpse.ui.ContentCard
import app.glimpse.ui.StatusLevel
import app.glimpse.ui.TagLabel
import app.theme.TextStyles.sansFamily as GlimpseSans
import app.theme.TextStyles
import app.theme.ColorSchemes.resolveColors as glimpseColors
import com.zenvilor.app.data.dto.SignalDto
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * statusLabel and statusLevel go straight to the tag. The symbol, caption and outcome are shown as
 * given.
 */
@Composable
internal fun SignalCard(
    dto: SignalDto,
    statusLabel: String,
    statusLevel: StatusLevel,
    symbol: String,
    caption: String,
    outcome: String,
    outcomeColor: Color,
) {
    ContentCard(Modifier) {
        // SpaceBetween pushes the tag-and-symbol group to the start and the time to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TagLabel(statusLabel, statusLevel)
                Text(
                    symbol,
                    style = TextStyles.monoTextStyle.copy(
                        color = glimpseColors().textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
            // A null time drops this text, which leaves the tag-and-symbol group alone at the
            // start.
            dto.time?.let {
                Text(
                    it,
                    style = TextStyle(
                        color = glimpseColors().textMuted,
                        fontSize = 11.5.sp,
                        fontFamily = GlimpseSans,
                    ),
                )
            }
        }
        // A null, empty or whitespace-only headline is skipped together with its spacer, so no gap
        // is left behind. A long headline stops at three lines with an ellipsis.
        if (!dto.headline.isNullOrBlank()) {
            Spacer(Modifier.height(8.dp))
            Text(
                dto.headline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = glimpseColors().textSecondary,
                    fontSize = 12.5.sp,
                    fontFamily = GlimpseSans,
                    lineHeight = 18.sp,
                ),
            )
        }
        // Equal 10 dp gaps sit above and below the divider box, which fills the width at 1 dp
        // tall.
        Spacer(Modifier.height(10.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(glimpseColors().divider, RectangleShape),
        )
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank caption shows an em dash, so the bottom row still has its left label.
            Text(
                if (caption.isBlank()) "\u2014" else caption,
                style = TextStyle(
                    color = glimpseColors().textMuted,
                    fontSize = 11.5.sp,
                    fontFamily = GlimpseSans,
                ),
            )
            Text(
                outcome,
                style = TextStyles.monoTextStyle.copy(
                    color = outcomeColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }
}
