/*
 * Composable pieces of the account overview: the member header, the desk card, per-key alert
 * switches and small label and value tiles. Each piece resolves its colours through ColorSchemes
 * at the point of use, so it follows the active scheme. planLabel is plain Kotlin and turns a tier
 * string into display text. AlertToggleRow keeps no state of its own: its switch shows whatever
 * settings map the caller passes in, and each change is written through SavePreferenceTask in the
 * caller's scope.
 */
package app.ui.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AlertPreferences
import app.auth.ConnectionStatus
import app.auth.SessionManager
import app.glimpse.ui.ContentCard
import app.glimpse.ui.InfoBanner
import app.glimpse.ui.StatusLevel
import app.glimpse.ui.SwitchRow
import app.glimpse.ui.TagLabel
import app.settings.AlertsInlineContent
import app.settings.SavePreferenceTask
import app.theme.ColorSchemes
import app.theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/** The overview's member header: avatar letter, name, email and plan tag. */
@Composable
fun MemberHeader(letter: String, name: String, email: String, avatar: Brush, tierLabel: String, level: StatusLevel) {
    ContentCard(Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(13.dp), verticalAlignment = Alignment.CenterVertically) {
            // The avatar is a 48dp circle filled with the caller's brush, with the letter centred
            // in white in every scheme.
            Box(Modifier.size(48.dp).clip(CircleShape).background(avatar), contentAlignment = Alignment.Center) {
                Text(letter, style = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold))
            }
            // weight(1f) gives the name column the width left over after the avatar and the tag. A
            // long name then narrows this column and does not push the tag off the row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    name,
                    style = TextStyle(
                        color = ColorSchemes.resolveColors().textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = TextStyles.sansFamily,
                    ),
                )
                Text(email, style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 12.5.sp))
            }
            TagLabel(tierLabel, level)
        }
    }
}

/** The plan's name; a dash while no tier is loaded, "Unavailable" once loading failed. */
fun planLabel(tier: String?, error: String?): String = when (tier?.lowercase(Locale.ROOT)) {
    "free" -> "Free"
    "light" -> "Light"
    "pro" -> "Pro"
    "vip" -> "VIP"
    // The tier is matched case-insensitively through Locale.ROOT, so "PRO" gives "Pro". An unknown
    // tier keeps its own casing and only has its first letter raised: "gold" gives "Gold" and
    // "GOLD" stays "GOLD".
    null -> if (error != null) "Unavailable" else "\u2014"
    else -> tier.replaceFirstChar { it.uppercase() }
}

/** The desk card of the overview: the member loop, alerts and desk status, and two web links. */
@Composable
fun DeskStatusCard(
    preferences: Map<String, Boolean>?,
    status: ConnectionStatus,
    onSetupGuide: () -> Unit,
    onManageWeb: () -> Unit,
) {
    // Alerts read as on once any kind is on; a kind with no stored value is on.
    val alertsEnabled = preferences != null &&
        AlertPreferences.buildToggles(preferences, AlertPreferences.defaultKinds).values.any { it }
    // The when has no else branch, so a new ConnectionStatus value stops this from compiling until
    // it gets a label here.
    val deskStatusText = when (status) {
        ConnectionStatus.CONNECTED -> "Live"
        ConnectionStatus.RECONNECTING -> "Reconnecting"
        ConnectionStatus.OFFLINE -> "Offline"
        ConnectionStatus.LOCKED -> "Locked"
    }
    // The card gets zero inner padding and 12dp of vertical outer padding, which leaves the inner
    // spacing to AlertsInlineContent.
    ContentCard(Modifier.fillMaxWidth().padding(vertical = 12.dp), padding = 0f) {
        AlertsInlineContent(onSetupGuide, onManageWeb, alertsEnabled, deskStatusText)
    }
}

/** One alert switch of the overview; a change is saved for [key] at once. */
@Composable
internal fun AlertToggleRow(
    title: String,
    subtitle: String,
    key: String,
    settings: Map<String, Boolean>?,
    enabled: Boolean,
    scope: CoroutineScope,
    sessionManager: SessionManager,
    showDivider: Boolean,
) {
    // checked reads only the settings map, so a missing key or a null map shows as off. When
    // enabled is false a toggle is dropped: nothing is saved and the switch keeps following
    // settings. Each change launches its own save coroutine in the given scope.
    InfoBanner(
        title,
        subtitle,
        action = {
            SwitchRow(
                checked = settings?.get(key) == true,
                onChange = { on -> if (enabled) scope.launch { SavePreferenceTask(sessionManager, key, on).run() } },
            )
        },
        showDivider = showDivider,
    )
}

/** A small tile: a muted title over its value. */
@Composable
fun TitleSubtitle(title: String, value: String, modifier: Modifier = Modifier) {
    // clip comes before background, so the track colour fills only the rounded shape. padding
    // comes last, so it spaces the text inside the tinted area.
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(ColorSchemes.resolveColors().trackBackground)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(title, style = TextStyle(color = ColorSchemes.resolveColors().textMuted, fontSize = 11.sp))
        Text(
            value,
            style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

/** A label and its value on one line. */
@Composable
fun Labeled(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        // weight(1f) lets the label take the free width, which pushes the value to the right edge.
        Text(label, Modifier.weight(1f), style = TextStyle(color = ColorSchemes.resolveColors().textSecondary, fontSize = 13.sp))
        Text(value, style = TextStyle(color = ColorSchemes.resolveColors().textPrimary, fontSize = 13.sp))
    }
}
