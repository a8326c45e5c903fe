/*
 * Renders one of two column bodies, picked by kind at each composition. The four untyped slots are
 * cast inside the chosen branch, so callers must pass them in this order. For kind 0 they are a
 * Panel, OsData, an action callback and an optional price callback. Otherwise they are a
 * State<AppState>, a CoroutineScope, a SessionManager and a MutableState<Set<String>> of pending
 * kind keys. A key in that pending set disables its toggle row, and the same set is handed to
 * every NotificationKindToggle.
 */
package app.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AlertPreferences
import app.auth.AppState
import app.auth.SessionManager
import com.zenvilor.app.data.dto.OsData
import app.settings.NotificationKindToggle
import app.settings.NotificationsSettings
import app.theme.ColorSchemes
import app.settings.SettingsDivider as SectionDivider
import com.zenvilor.app.ui.panels.KindSection
import com.zenvilor.app.ui.panels.SignalCard
import kotlinx.coroutines.CoroutineScope

/**
 * Column content shared by the panel bottom sheet (kind 0) and the
 * notification preferences settings section (any other kind).
 */
class ComposeContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) {

    /**
     * Casts run here rather than in the constructor, so a slot of the wrong type fails with
     * ClassCastException only when this branch composes.
     */
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") columnScope: ColumnScope) {
        when (kind) {
            0 -> {
                val panel = first as Panel
                val data = second as OsData
                @Suppress("UNCHECKED_CAST")
                val onAction = third as () -> Unit
                // The cast is to a nullable function type, so a null fourth slot is accepted.
                @Suppress("UNCHECKED_CAST")
                val onPriceSelected = fourth as (() -> Unit)?

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(18.dp)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    SignalCard(panel, data, onAction)
                    // Only the PRICE panel receives the price callback; every other panel gets
                    // null even when a callback was supplied.
                    KindSection(panel, data, if (panel == Panel.PRICE) onPriceSelected else null)
                }
            }

            else -> {
                val notifKinds = NotificationsSettings.kinds
                @Suppress("UNCHECKED_CAST")
                val appState by (first as State<AppState>)
                val notificationPrefs = appState.notificationPrefs
                // This checks only that notificationPrefs is present; a present object whose
                // preferences is null still counts as live and yields an empty toggle map.
                val hasLivePrefs = notificationPrefs != null
                // Any key missing from this map reads as off, so with empty preferences every row
                // shows unchecked.
                val toggleState =
                    notificationPrefs?.preferences?.let { AlertPreferences.buildToggles(it, AlertPreferences.defaultKinds) }
                        .orEmpty()
                // The error banner is held back while a refresh runs: isRefreshing true with
                // refreshError set shows nothing until the refresh finishes.
                val showNotificationsError = !appState.isRefreshing && appState.refreshError != null
                val colors = ColorSchemes.resolveColors()

                // This branch is tested first, so with no prefs the error appears once, in the
                // muted loading/unavailable message, and never also as the red banner.
                if (!hasLivePrefs) {
                    Text(
                        text = if (appState.isRefreshing) {
                            "Loading live notification preferences..."
                        } else {
                            appState.refreshError ?: "Live notification preferences are unavailable right now."
                        },
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        style = TextStyle(color = colors.muted, fontSize = 12.sp)
                    )
                    SectionDivider()
                } else if (showNotificationsError) {
                    Text(
                        text = appState.refreshError ?: "Live notification preferences are unavailable right now.",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        style = TextStyle(color = colors.error, fontSize = 12.sp)
                    )
                    SectionDivider()
                }

                if (hasLivePrefs) {
                    // These casts run only when prefs exist, so in the no-prefs state the second
                    // to fourth slots are never touched.
                    val coroutineScope = second as CoroutineScope
                    val sessionManager = third as SessionManager
                    @Suppress("UNCHECKED_CAST")
                    val pendingSetState = fourth as MutableState<Set<String>>
                    // Rows follow the order of NotificationsSettings.kinds; the remember call
                    // inside is positional, so that order must stay stable between compositions.
                    notifKinds.forEachIndexed { index, kind ->
                        val isOn = toggleState[kind.key] ?: false
                        val isPending = kind.key in pendingSetState.value
                        // Keyed on scope, kind and session manager, so recomposition reuses one
                        // handler instead of building a new one each time.
                        val onToggle = remember(coroutineScope, kind, sessionManager) {
                            NotificationKindToggle(coroutineScope, kind, sessionManager, pendingSetState)
                        }
                        // toggleable makes the whole row one switch-role target and passes the
                        // flipped value to onToggle; a pending key disables it until the key
                        // leaves the set.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .toggleable(
                                    value = isOn,
                                    enabled = !isPending,
                                    role = Role.Switch,
                                    onValueChange = onToggle
                                )
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) takes the leftover width so the switch stays pinned at
                            // the row's end.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    kind.label,
                                    style = TextStyle(color = colors.accent, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                                )
                                Text(kind.description, style = TextStyle(color = colors.muted, fontSize = 12.sp))
                            }
                            // The row handles toggling; the switch only reflects the state.
                            Switch(
                                checked = isOn,
                                onCheckedChange = null,
                                enabled = !isPending,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = colors.background,
                                    checkedTrackColor = colors.primary,
                                    uncheckedThumbColor = colors.muted,
                                    uncheckedTrackColor = colors.surface,
                                    uncheckedBorderColor = colors.border
                                )
                            )
                        }
                        // Dividers go only between rows: three kinds give two dividers, and a
                        // single kind gives none.
                        if (index < notifKinds.size - 1) SectionDivider()
                    }
                }
            }
        }
    }
}
