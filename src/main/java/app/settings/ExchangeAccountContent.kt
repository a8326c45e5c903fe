/*
 * Renders an exchange account's details as label-value rows spaced 10 dp apart, with colors from
 * ColorSchemes.resolveColors(). The linked flag chooses the status text, and a non-null uid adds
 * the masked UID and affiliate rows. The DTO's affiliateStatus string sets both the affiliate
 * label and its color.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorSchemes
import app.ui.desk.Labeled as LabeledText
import com.zenvilor.app.data.dto.AccountProfileDto

@Composable
internal fun ExchangeAccountContent(uid: String?, dto: AccountProfileDto, linked: Boolean) {
    val colors = ColorSchemes.resolveColors()
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth()) {
            // The weighted label takes all leftover width, which pushes each value to the row's
            // right edge.
            Text("Exchange", Modifier.weight(1f), style = TextStyle(color = colors.textSecondary, fontSize = 13.sp))
            Text(
                if (linked) "Linked account" else "Not connected",
                style = TextStyle(color = colors.textPrimary, fontSize = 13.sp)
            )
        }
        // The UID, affiliate and verified-at rows appear only when uid is non-null; linked changes
        // only the top row's text.
        if (uid != null) {
            // A 10-character UID such as ABCDEFGHIJ shows as ABCD••••GHIJ, while one of exactly 8
            // characters is shown whole.
            Row(Modifier.fillMaxWidth()) {
                Text("UID", Modifier.weight(1f), style = TextStyle(color = colors.textSecondary, fontSize = 13.sp))
                // Long UIDs show only their first and last four characters.
                Text(
                    if (uid.length > 8) "${uid.take(4)}••••${uid.takeLast(4)}" else uid,
                    style = TextStyle(color = colors.textPrimary, fontSize = 13.sp, fontFamily = FontFamily.Monospace)
                )
            }
            Row(Modifier.fillMaxWidth()) {
                Text("Affiliate", Modifier.weight(1f), style = TextStyle(color = colors.textSecondary, fontSize = 13.sp))
                // Only verified and declined get their own colors; every other status keeps the
                // primary text color.
                val statusColor = when (dto.affiliateStatus) {
                    "verified" -> colors.success
                    "declined" -> colors.error
                    else -> colors.textPrimary
                }
                // Any string other than the five listed, including a different casing, falls back
                // to Unknown.
                val statusLabel = when (dto.affiliateStatus) {
                    "verified" -> "Verified ✓"
                    "pending" -> "Pending"
                    "unverified" -> "Unverified"
                    "declined" -> "Declined"
                    "broker_only" -> "Broker only"
                    else -> "Unknown"
                }
                Text(statusLabel, style = TextStyle(color = statusColor, fontSize = 13.sp))
            }
            // This row is nested inside the uid check, so a timestamp is never shown when uid is
            // null.
            if (dto.affiliateVerifiedAt != null) {
                LabeledText("Verified at", dto.affiliateVerifiedAt)
            }
        }
    }
}
