/*
 * Holds composable lambdas as values, so callers can pass them as slot content: a lock icon, the
 * body of a members-only card, and a button label. The card body puts the lock inside an
 * accent-toned badge. Below it come a bold title and a short description, all centered in a
 * full-width column.
 */
package app.auth.ui

import app.glimpse.ui.StatusBadge
import app.glimpse.ui.Tone
import app.theme.TextStyles.sansFamily as GlimpseSans
import app.theme.ColorSchemes.resolveColors as glimpseColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The members-only card's badge: a lock in the badge's tone. */
internal val MembersBadgeIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Lock, contentDescription = null)
}

/** Body of the members-only card. */
internal val MembersCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge takes the icon lambda defined above, with 40f as its size argument. The icon
        // has no content description.
        StatusBadge(Tone.ACCENT, size = 40f, content = MembersBadgeIcon)
        Text(
            "Members see the live trade desk",
            style = TextStyle(
                color = glimpseColors().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GlimpseSans,
            ),
        )
        // The description is capped at three lines with an ellipsis. It uses the secondary text
        // color and a smaller size than the title.
        Text(
            "Open positions, confluence and the moment Glimpse acts \u2014 live, the second it happens.",
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = glimpseColors().textSecondary,
                fontSize = 12.5.sp,
                fontFamily = GlimpseSans,
                lineHeight = 17.sp,
            ),
        )
    }
}

/**
 * Label for a button row: bold 14 sp text with 4 dp of vertical padding, which adds height inside
 * the button. No color is set, so the text takes the surrounding content color.
 */
internal val ContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Continue",
        modifier = Modifier.padding(vertical = 4.dp),
        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    )
}
