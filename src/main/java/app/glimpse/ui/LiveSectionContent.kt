/*
 * Supplies text and status building blocks for the live sections. These include a lock notice
 * chosen by reason code, several text wrappers, loading and error blocks for the live account, and
 * labeled metadata rows. Colours come from the resolveColors alias and the font from the
 * sansFamily alias, both imported under app-style names and read on every composition. Nullable
 * inputs fall back to fixed text: a generic message for an unknown lock reason, a stock message
 * for a missing error, and an em dash for a missing timestamp.
 */
package app.glimpse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes.resolveColors as appColors
import app.theme.TextStyles.sansFamily as appFontFamily
import app.ui.desk.Labeled
import app.util.AppUtils.SectionLabel

/** Locked live-feed notice; the message depends on why the member is locked out. */
@Composable
fun LockedNotice(reason: String?) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 36 sets the badge size; it sits beside the text column with a 12dp gap.
        StatusBadge(Tone.ACCENT, size = 36f) { Icon(Icons.Outlined.Lock, null) }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The label uses the warning colour, not the error colour.
            SectionLabel("Locked", color = appColors().warning)
            // Reasons are matched as exact strings, so null, an unlisted code or a different case
            // such as "Paused" all get the generic setup message.
            val message = when (reason) {
                "paused" -> "Live trading is paused. Resume from the secure web dashboard to restore the mobile feed."
                "unverified" -> "Exchange verification is still pending. Live intelligence unlocks after review completes."
                "guest" -> "Sign in to see Lumen's live read."
                "low_balance" -> "Fund the connected account above the desk minimum to unlock live intelligence."
                "no_exchange" -> "Connect a supported exchange in the secure web dashboard to unlock live equity and the desk's tape."
                else -> "Complete member setup in the secure web dashboard to unlock live equity and the desk's tape."
            }
            // The 19sp line height over 13sp text leaves room for the longer messages when they
            // wrap.
            Text(
                message,
                color = appColors().textMuted,
                style = TextStyle(fontSize = 13.sp, fontFamily = appFontFamily, lineHeight = 19.sp),
            )
        }
    }
}

@Composable
fun BodyText(text: String) {
    // Uses the default Text style and colour with no theme override.
    Text(text)
}

@Composable
fun MutedText(text: String) {
    Text(text, color = appColors().textMuted)
}

@Composable
fun EmphasisText(text: String) {
    // Only the weight and font family are set, so the colour comes from the surrounding default.
    Text(text, style = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily))
}

@Composable
fun LabelContent(text: String) {
    Text(text)
}

@Composable
fun LiveAccountLoading(label: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionLabel("Live account")
        // The label is interpolated, so "positions" shows "Loading positions...".
        Text(
            "Loading $label...",
            color = appColors().textSecondary,
            style = TextStyle(fontSize = 13.sp),
        )
    }
}

@Composable
fun LiveAccountError(message: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The negative colour on the label marks the block as an error, while the headline below
        // stays in the primary colour.
        SectionLabel("Live account", color = appColors().negative)
        Text(
            "Account data unavailable",
            color = appColors().textPrimary,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
        )
        Text(
            message ?: "The live account API did not return this section. Refresh or sign in again.",
            color = appColors().textSecondary,
            style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp),
        )
    }
}

@Composable
fun LastSyncMeta(timestamp: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        SectionLabel("Last sync")
        // This adds 4dp on top of the column's 2dp spacing, so the gap from the label to the first
        // row is 2 + 4 + 2 = 8dp.
        Spacer(Modifier.height(4.dp))
        Labeled("Timestamp", timestamp ?: "—")
        // The source is a fixed string and does not come from any input.
        Labeled("Source", "dashboard.example")
    }
}

@Composable
fun RenewalMeta(renewsAt: String) {
    // Shows the date string as given, with no formatting applied.
    Labeled("Renews", renewsAt)
}

@Composable
fun LastSignInMeta(lastSignIn: String) {
    Labeled("Last sign-in", lastSignIn)
}

@Composable
fun HeadlineText(text: String) {
    // The colour is set inside the TextStyle instead of through Text's colour parameter.
    Text(
        text,
        style = TextStyle(
            color = appColors().textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        ),
    )
}
