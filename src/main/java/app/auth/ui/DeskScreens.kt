/*
 * Builds the Compose screens of the trading desk. A home screen switches between a member view and
 * a public guest desk, and there are also decisions, desk read, journal, membership and gated
 * screens. Most screens share the same vertical-scroll column over the theme background. Data
 * comes from composition locals: the Glimpse service's connection and snapshot flows, the auth
 * session, the account repository and the API client. HomeScreen keeps the TradeMate snapshot, the
 * load flags and the guest preview clock in remembered MutableState holders and passes them to
 * loadTradeMate, which fills them from the API and saves a guest's preview start in shared
 * preferences. Small helpers draw one signal, labelled value, legend dot or strength bar, and
 * top-level functions at the end expose the screens under the tab shell's names.
 */
package app.auth.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.List
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.access.LocalRequestAccess
import app.auth.ApiClient
import app.auth.ConnectionStatus
import app.auth.PositionSide
import app.auth.ScreenState
import app.auth.SignedIn
import app.auth.TradeMatePreviewState
import app.core.LocalApiClient
import app.core.LocalAccountRepository
import app.core.LocalGlimpseService
import app.core.LocalAuthSession
import app.graphics.AppGraphics
import app.glimpse.ui.ActionKind
import app.glimpse.ui.ColorMode
import app.glimpse.ui.GlimpseLayout
import app.glimpse.ui.GlimpseUi
import app.glimpse.ui.StatusLevel
import app.state.screenStateOf
import app.theme.ColorSchemes
import app.theme.Fonts
import app.ui.common.CommonUi
import app.ui.dashboard.BrainPanel
import app.ui.dashboard.InsightPanel
import app.ui.dashboard.rememberMarketOsStore
import app.ui.dashboard.showIntroDialog
import app.ui.dashboard.showSeePlansBanner
import app.widget.WidgetStore
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import com.zenvilor.app.data.dto.SignalDto
import com.zenvilor.app.data.dto.TradeDto
import com.zenvilor.app.data.dto.TradeMatePreferencesDto
import com.zenvilor.app.data.dto.TradeStatsDto
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The object's only properties are the fixed section and source lists at the bottom. Screen state
 * lives in each composable's remembered values or in the composition locals it reads, so these
 * functions need no shared instance state.
 */
object DeskScreens {

    /**
     * Draws one SignalDto as a card: symbol and score, a status pill, an optional meta line and
     * the P&L. A signal counts as skipped when its decision is SKIP or its lower-cased status or
     * outcome is skip, skipped or passed. The Skipped filter in DecisionsScreen repeats the same
     * test, so change the two together. Here pnl is a fraction that is multiplied by 100: 0.0123
     * shows as "+1.23%" and -0.005 as "-0.50%".
     */
    @Composable
    fun signalRow(s: SignalDto) {
        val side = s.decision?.uppercase(Locale.ROOT)
        val status =
            s.status?.lowercase(Locale.ROOT)
        val isSkipped = side == "SKIP" ||
            status in setOf("skip", "skipped", "passed") ||
            s.outcome?.lowercase(Locale.ROOT) in setOf("skip", "skipped", "passed")
        val tone = if (isSkipped) StatusLevel.WARN else StatusLevel.DONE
        // Skipped takes priority over the side. An unknown decision is shown upper-cased as it
        // arrived, and a null decision is shown as an em dash.
        val bucket = when {
            isSkipped -> "Skipped"
            side == "LONG" -> "LONG"
            side == "SHORT" -> "SHORT"
            else -> side ?: "\u2014"
        }
        val pnl = s.pnl
        // A zero P&L and a missing P&L both use the muted colour; only a strictly positive or
        // negative value gets the positive or negative colour.
        val pnlColor = when {
            pnl == null -> ColorSchemes.current().textMuted
            pnl > 0 -> ColorSchemes.current().positive
            pnl < 0 -> ColorSchemes.current().negative
            else -> ColorSchemes.current().textMuted
        }
        // Zero goes to the else branch and shows as "0.00%" with no plus sign; the plus sign is
        // added only for values above zero.
        val pnlText = when {
            pnl == null -> "\u2014"
            pnl > 0 -> "+" + String.format(Locale.US, "%.2f", pnl * 100) + "%"
            else -> String.format(Locale.US, "%.2f", pnl * 100) + "%"
        }
        // The score is added only when a symbol is present, rounded to one decimal, so a score of
        // 7.46 gives "<symbol> · 7.5". A null symbol gives just an em dash with no score.
        val marketLine = buildString {
            append(s.symbol ?: "\u2014")
            if (s.symbol != null && s.score != null) append(" \u00b7 ").append(String.format(Locale.US, "%.1f", s.score))
        }
        // Joins status and confluence with a middle dot. For example, status "open" with
        // confluence 7 gives "open · 7/10 confluence". When both are null the string stays empty
        // and the meta Text below is skipped.
        val meta = buildString {
            if (s.status != null) append(s.status)
            if (s.confluence != null) {
                if (s.status != null) append(" \u00b7 ")
                append("${s.confluence}/10 confluence")
            }
        }
        GlimpseUi.ContentCard(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        marketLine,
                        color = ColorSchemes.current().textPrimary,
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.body),
                    )
                    GlimpseUi.StatusPill(bucket, tone, Modifier)
                }
                if (meta.isNotEmpty()) {
                    Text(
                        meta,
                        color = ColorSchemes.current().textMuted,
                        style = TextStyle(fontSize = 12.sp, fontFamily = Fonts.body),
                    )
                }
                Text(
                    pnlText,
                    color = pnlColor,
                    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.numbers),
                )
            }
        }
    }

    /**
     * Fetches signals from the Glimpse service and lists them under a row of filter chips. The
     * effect is keyed on the service and the connection status, so each status change cancels any
     * fetch in progress and starts a new one. A failed fetch keeps the last signals and stores
     * only the error message. In both cases loaded becomes true after the attempt.
     */
    @Composable
    fun DecisionsScreen() {
        val repository = LocalGlimpseService.current
        val status = repository.connectionFlow.collectAsState()
        // These holders are keyed on the service, so a new service instance resets the list, the
        // loaded flag and the error together.
        val signals = remember(repository) { mutableStateOf<List<SignalDto>>(emptyList()) }
        val loaded = remember(repository) { mutableStateOf(false) }
        val error = remember(repository) { mutableStateOf<String?>(null) }
        LaunchedEffect(repository, status.value) {
            // On success the list is replaced and any old error is cleared. On failure the
            // previous list stays visible to the filters and the message becomes the text shown in
            // the Unavailable state.
            runCatching { repository.getSignals() }
                .onSuccess {
                    signals.value = it
                    error.value = null
                }
                .onFailure { error.value = it.message }
            loaded.value = true
        }
        // The third argument is true only when there are no signals and no error, so an error is
        // never reported as a plain empty feed through this flag.
        val state = screenStateOf(status.value, loaded.value, signals.value.isEmpty() && error.value == null)
        // The filter is remembered without a key, so the selected chip survives a change of
        // service. The labels in filters must match the when branches below exactly, because any
        // other label falls to the else branch and shows every signal.
        val filter = remember { mutableStateOf("All") }
        val filters = listOf("All", "Live", "Closed", "Skipped")
        // This is recomputed only when the signal list or the filter changes. The filters can
        // overlap: a signal with decision SKIP and status "closed" appears under both Closed and
        // Skipped. Closed checks status and outcome, while Live checks status only.
        val visible = remember(signals.value, filter.value) {
            when (filter.value) {
                "Closed" -> signals.value.filter {
                    it.status?.lowercase(Locale.ROOT) in setOf("closed", "done", "completed") ||
                        it.outcome?.lowercase(Locale.ROOT) in setOf("win", "loss", "tp", "sl", "closed")
                }
                "Live" -> signals.value.filter {
                    it.status?.lowercase(Locale.ROOT) in setOf("open", "live", "active")
                }
                "Skipped" -> signals.value.filter {
                    it.decision?.uppercase(Locale.ROOT) == "SKIP" ||
                        it.status?.lowercase(Locale.ROOT) in setOf("skip", "skipped", "passed") ||
                        it.outcome?.lowercase(Locale.ROOT) in setOf("skip", "skipped", "passed")
                }
                else -> signals.value
            }
        }
        // Uses the same status set as the Live filter but always counts across all signals,
        // whatever chip is selected.
        val liveCount = signals.value.count {
            it.status?.lowercase(Locale.ROOT) in setOf("open", "live", "active")
        }
        Box(Modifier.fillMaxSize().background(ColorSchemes.current().background, RectangleShape)) {
            // verticalScroll comes before the status-bar and side paddings in the chain, so these
            // insets belong to the scrolled content and move with it. The other desk screens use
            // the same modifier order.
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(
                            "Live feed",
                            style = TextStyle(
                                color = ColorSchemes.current().textMuted,
                                fontSize = 11.5.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = Fonts.body,
                            ),
                        )
                        Text(
                            "Decisions",
                            style = TextStyle(
                                color = ColorSchemes.current().textPrimary,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = Fonts.body,
                                letterSpacing = (-0.4).sp,
                            ),
                        )
                    }
                    // The live count pill stays hidden until the first fetch attempt has finished,
                    // and also whenever no signal has a live status.
                    if (loaded.value && liveCount > 0) {
                        GlimpseUi.StatusPill("$liveCount live", StatusLevel.LIVE, Modifier.padding(bottom = 4.dp))
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for (label in filters) {
                        GlimpseUi.FilterChip(label, filter.value == label, onClick = { filter.value = label })
                    }
                }
                Spacer(Modifier.height(18.dp))
                // The chips stay visible in every state. Only the area below them changes with the
                // state returned by screenStateOf.
                when (state) {
                    ScreenState.LOCKED -> CommonUi.LockedNotice(null)
                    ScreenState.OFFLINE -> CommonUi.EmptyState(
                        "Decisions feed is offline. Check your connection and try again.",
                        "Offline",
                    )
                    ScreenState.LOADING -> {
                        CommonUi.Skeleton(4)
                        Spacer(Modifier.height(12.dp))
                        CommonUi.Skeleton(3)
                    }
                    // An error message is shown under the title "Unavailable". Without an error
                    // the friendly first-run text is shown instead.
                    ScreenState.EMPTY -> {
                        val message = error.value
                        if (message != null) {
                            CommonUi.EmptyState(message, "Unavailable")
                        } else {
                            CommonUi.EmptyState(
                                "When Glimpse takes or passes a setup, it shows up here.",
                                "No decisions yet",
                            )
                        }
                    }
                    ScreenState.CONTENT -> {
                        // CONTENT with nothing visible means the current chip filtered out every
                        // signal, so a filter-specific message is shown instead of the list.
                        if (visible.isEmpty()) {
                            CommonUi.EmptyState("No decisions match this filter.")
                        } else {
                            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                                for (signal in visible) {
                                    signalRow(signal)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a small eyebrow label above a value in the numbers font. The Risk & exits rows in
     * DeskReadScreen use it for the side and the leverage.
     */
    @Composable
    fun LabeledValue(label: String, value: String, modifier: Modifier = Modifier) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(3.dp)) {
            CommonUi.Eyebrow(label)
            Text(
                value,
                color = ColorSchemes.current().textPrimary,
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.numbers),
            )
        }
    }

    /**
     * Shows the market insight panel and then, based on the latest Glimpse snapshot, one of three
     * things: a locked notice, an empty state, or the open position with its reasoning and risk
     * rows. It only collects snapshotFlow and starts no fetch of its own, so it recomposes
     * whenever the service publishes a new snapshot.
     */
    @Composable
    fun DeskReadScreen() {
        val snapshot = LocalGlimpseService.current.snapshotFlow.collectAsState()
        val position = snapshot.value.openPosition
        Box(Modifier.fillMaxSize().background(ColorSchemes.current().background, RectangleShape)) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 18.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "Desk read",
                        style = TextStyle(
                            color = ColorSchemes.current().textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = Fonts.body,
                        ),
                    )
                }
                GlimpseUi.SectionTitle("The desk \u00b7 right now")
                // The insight panel is drawn before the lock check, so it appears even when the
                // trade desk below is locked.
                InsightPanel(rememberMarketOsStore(), Modifier.fillMaxWidth())
                // The lock check runs before the position check, so a locked connection hides any
                // position the snapshot may still hold and shows the snapshot's lock reason.
                if (snapshot.value.connection == ConnectionStatus.LOCKED) {
                    GlimpseUi.SectionTitle("The live trade desk")
                    CommonUi.LockedNotice(snapshot.value.lockReason)
                } else if (position == null) {
                    GlimpseUi.SectionTitle("The live trade desk")
                    CommonUi.EmptyState(
                        "Glimpse isn't in a position right now. You'll see the live read here the moment it acts.",
                        "No live desk position",
                    )
                } else {
                    // Any side other than PositionSide.LONG is labelled short.
                    val side = if (position.side == PositionSide.LONG) "long" else "short"
                    // For example, a LONG position shows "<symbol> · Desk long".
                    val title = position.symbol + " \u00b7 Desk " + side
                    // Held time is in seconds; shown as hours and minutes.
                    val opened = position.ageSeconds.takeIf { it > 0L }?.let { seconds ->
                        var minutes = (seconds / 60).coerceAtLeast(0L)
                        // Whole minutes are counted first, and hours are split off only when there
                        // is at least one. For example, 3,725 seconds gives 62 minutes, so 1 hour
                        // with 2 minutes left: "Opened 1h 2m ago". 59 seconds gives "Opened 0m
                        // ago". Ages of zero or below take the "Just opened" fallback.
                        val hours = minutes / 60
                        val builder = StringBuilder()
                        if (hours > 0L) {
                            minutes %= 60
                            builder.append(hours).append("h ")
                        }
                        "Opened " + builder.append(minutes).append("m").toString() + " ago"
                    } ?: "Just opened"
                    // Leverage 5.0 gives " · 5.0× isolated". A null leverage adds nothing, so the
                    // muted line shows only the age text.
                    val leverage = position.leverage?.let {
                        " \u00b7 " + String.format(Locale.US, "%.1f", it) + "\u00d7 isolated"
                    } ?: ""
                    val pnl = position.pnlPct
                    // pnlPct is already a percentage here. A null P&L uses the positive colour
                    // but shows a dash, and 0.0 renders as "+0.00%".
                    val pnlColor = if ((pnl ?: 0.0) >= 0.0) {
                        ColorSchemes.current().positive
                    } else {
                        ColorSchemes.current().negative
                    }
                    val pnlText = if (pnl != null) {
                        (if (pnl >= 0.0) "+" else "") + String.format(Locale.US, "%.2f", pnl) + "%"
                    } else {
                        "\u2014"
                    }
                    GlimpseUi.PositionCard(Modifier.fillMaxWidth()) {
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(
                                title,
                                color = ColorSchemes.current().textPrimary,
                                style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.body),
                            )
                            Text(
                                opened + leverage,
                                color = ColorSchemes.current().textMuted,
                                style = TextStyle(fontSize = 12.sp, fontFamily = Fonts.body),
                            )
                            Text(
                                pnlText,
                                color = pnlColor,
                                style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.numbers),
                            )
                        }
                    }
                    // The reasoning section is drawn only when the snapshot carries a thinking
                    // line; otherwise the screen goes straight to Risk & exits.
                    val reasoning = snapshot.value.thinkingLine
                    if (reasoning != null) {
                        GlimpseUi.SectionTitle("My reasoning")
                        GlimpseUi.ContentCard(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                reasoning,
                                color = ColorSchemes.current().textPrimary,
                                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontFamily = Fonts.body),
                            )
                        }
                    }
                    GlimpseUi.SectionTitle("Risk & exits")
                    GlimpseUi.ListCard(Modifier.fillMaxWidth()) {
                        // Uses the same LONG test as the title, so the card and the row always
                        // agree, and any non-LONG side reads "Short".
                        LabeledValue("Side", if (position.side == PositionSide.LONG) "Long" else "Short")
                        // Leverage here has no "isolated" suffix. For example, 3.0 shows as
                        // "3.0×", and null shows as an em dash.
                        LabeledValue(
                            "Leverage",
                            position.leverage?.let { String.format(Locale.US, "%.1f", it) + "\u00d7" } ?: "\u2014",
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a 7 dp dot in the given colour next to a one-line label that is ellipsised when too
     * long. StatTile uses it so the dot matches the colour of that tile's strength bar.
     */
    @Composable
    fun LegendLabel(label: String, color: Color) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Canvas(Modifier.size(7.dp)) { drawCircle(color) }
            Text(
                label,
                color = ColorSchemes.current().textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Fonts.body),
            )
        }
    }

    /**
     * Account screen for signed-out users. It has no back action and shows two buttons. One calls
     * the request-access callback from LocalRequestAccess; the other starts sign-in through the
     * auth session.
     */
    @Composable
    fun MembershipScreen() {
        val auth = LocalAuthSession.current
        val requestAccess = LocalRequestAccess.current
        val context = LocalContext.current
        GlimpseLayout.Screen(
            onBack = null,
            header = {
                Text(
                    "Account",
                    style = TextStyle(
                        color = ColorSchemes.current().textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.body,
                    ),
                )
            },
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                GlimpseUi.ActionButton("Request access", ColorMode.DARK, { requestAccess() })
                GlimpseUi.ActionButton("Already a member? Sign in", ColorMode.LIGHT, { auth.startSignIn() })
            }
        }
    }

    /**
     * Public desk for signed-out users. It shows the header, the live insight panel with the
     * store's phase, a note about the member trade desk, the TradeMate preview, the plans banner
     * with buttons, and a risk disclaimer. It loads nothing itself: HomeScreen supplies the
     * snapshot and preview state, and retry, access and sign-in go back through the callbacks. A
     * first-visit intro dialog is shown until the user dismisses it once.
     */
    @Composable
    fun GuestDesk(
        snapshot: MobileMarketSnapshotDto?,
        preview: TradeMatePreviewState,
        onRetry: () -> Unit,
        onRequestAccess: () -> Unit,
        onSignIn: () -> Unit,
    ) {
        val desk = rememberMarketOsStore()
        val deskStatus = desk.uiState.collectAsState()
        val context = LocalContext.current
        // The seen flag is read once when this composable enters composition. The preferences name
        // and key must match the ones written in onDismiss below, or the intro would come back on
        // every visit. Mode 0 is Context.MODE_PRIVATE.
        val showIntro = remember {
            mutableStateOf(
                !context.getSharedPreferences("glimpse.guestdesk", 0).getBoolean("introSeen.v1", false),
            )
        }
        Column(
            Modifier.fillMaxSize()
                .background(ColorSchemes.current().background, RectangleShape)
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 100.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = AppGraphics.logoPainter(),
                        contentDescription = "Glimpse",
                        modifier = Modifier.size(26.dp),
                        contentScale = ContentScale.Crop,
                    )
                    Text(
                        "Glimpse",
                        style = TextStyle(
                            color = ColorSchemes.current().textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.body,
                        ),
                    )
                }
                GlimpseUi.FilterChip("Public", false)
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    "Live market intelligence",
                    style = TextStyle(
                        color = ColorSchemes.current().textSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = Fonts.body,
                    ),
                )
                Text(
                    "The same read Glimpse runs on \u2014 public, calm, and updating every few seconds.",
                    style = TextStyle(
                        color = ColorSchemes.current().textMuted,
                        fontSize = 12.5.sp,
                        fontFamily = Fonts.body,
                        lineHeight = 18.sp,
                    ),
                )
            }
            Spacer(Modifier.height(14.dp))
            GlimpseUi.SectionTitle(
                "The desk \u00b7 right now",
                trailing = { GlimpseUi.StatusPill(deskStatus.value.phase.toString(), StatusLevel.LIVE, Modifier) },
            )
            InsightPanel(desk, Modifier.fillMaxWidth())
            GlimpseUi.SectionTitle("The live trade desk")
            GlimpseUi.ContentCard(Modifier.fillMaxWidth(), 24.dp) {
                Text(
                    "Members follow the live trade desk here.",
                    color = ColorSchemes.current().textMuted,
                    style = TextStyle(fontSize = 13.sp, fontFamily = Fonts.body),
                )
            }
            // The guest's TradeMate preview: the read while its window runs, then the end card.
            if (snapshot != null) {
                GlimpseUi.SectionTitle("TradeMate")
                // When the preview has run out, the preview card gets signedIn and loading both
                // set to false, so it always reads "Preview ended" with a "Retry" button.
                if (preview.active) {
                    TradeMateCard(snapshot, Modifier.fillMaxWidth())
                } else {
                    TradeMatePreviewCard(preview, false, false, onRetry, Modifier.fillMaxWidth())
                }
            }
            GlimpseUi.SectionTitle("Why Glimpse")
            showSeePlansBanner(onRequestAccess, Modifier.fillMaxWidth())
            Spacer(Modifier.height(18.dp))
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                GlimpseUi.ActionButton("See plans on deskplans.example", ColorMode.DARK, onRequestAccess)
                GlimpseUi.ActionButton("Already a member? Sign in", ColorMode.LIGHT, onSignIn)
            }
            Spacer(Modifier.height(14.dp))
            Text(
                "Public read \u2014 no entries, targets, or sizing. Not financial advice. Trading crypto perpetual futures carries substantial risk of loss. Past performance does not guarantee future results.",
                style = TextStyle(
                    color = ColorSchemes.current().textMuted,
                    fontSize = 10.5.sp,
                    fontFamily = Fonts.body,
                    lineHeight = 16.sp,
                ),
            )
        }
        // The dialog is composed after the Column so it draws above the desk. apply() updates the
        // in-memory preferences at once and writes to disk in the background. The state flag hides
        // the dialog in the same frame.
        if (showIntro.value) {
            showIntroDialog(onDismiss = {
                context.getSharedPreferences("glimpse.guestdesk", 0).edit().putBoolean("introSeen.v1", true).apply()
                showIntro.value = false
            })
        }
    }

    /**
     * Placeholder for a screen that needs membership. The title appears twice, once as the header
     * and once at the top of the card. The buttons offer the public desk through the caller's
     * callback, a request for access, and sign-in.
     */
    @Composable
    fun GatedScreen(eyebrow: String, title: String, body: String, onSeePublicDesk: () -> Unit) {
        val auth = LocalAuthSession.current
        val requestAccess = LocalRequestAccess.current
        Box(Modifier.fillMaxSize().background(ColorSchemes.current().background, RectangleShape)) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        eyebrow,
                        style = TextStyle(
                            color = ColorSchemes.current().textMuted,
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = Fonts.body,
                        ),
                    )
                    Text(
                        title,
                        style = TextStyle(
                            color = ColorSchemes.current().textPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.body,
                            letterSpacing = (-0.4).sp,
                        ),
                    )
                }
                Spacer(Modifier.height(24.dp))
                GlimpseUi.ContentCard(Modifier.fillMaxWidth(), 24.dp) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            title,
                            color = ColorSchemes.current().textPrimary,
                            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.body),
                        )
                        Text(
                            body,
                            color = ColorSchemes.current().textMuted,
                            style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp, fontFamily = Fonts.body),
                        )
                    }
                }
                Spacer(Modifier.height(18.dp))
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    GlimpseUi.ActionButton("See the public desk", ColorMode.LIGHT, onSeePublicDesk)
                    GlimpseUi.ActionButton("Request access", ColorMode.DARK, { requestAccess() })
                    GlimpseUi.ActionButton("Already a member? Sign in", ColorMode.LIGHT, { auth.startSignIn() })
                }
            }
        }
    }

    /**
     * Shows closed trades and their stats. Loading is handed to TradeHistoryLoader, which receives
     * the same state holders this screen reads. As in DecisionsScreen, the effect restarts
     * whenever the service or the connection status changes, and the screen state comes from the
     * status, the loaded flag and an emptiness flag that ignores errors.
     */
    @Composable
    fun JournalScreen() {
        val repository = LocalGlimpseService.current
        val status = repository.connectionFlow.collectAsState()
        val trades = remember(repository) { mutableStateOf<List<TradeDto>>(emptyList()) }
        val stats = remember(repository) { mutableStateOf<TradeStatsDto?>(null) }
        val loaded = remember(repository) { mutableStateOf(false) }
        val error = remember(repository) { mutableStateOf<String?>(null) }
        LaunchedEffect(repository, status.value) {
            // The loader runs in the effect's own coroutine scope. Compose cancels that scope when
            // the service or status key changes or when the screen leaves composition.
            TradeHistoryLoader(loaded, status, trades, stats, error, repository).load(this)
        }
        val state = screenStateOf(status.value, loaded.value, trades.value.isEmpty() && error.value == null)
        Box(Modifier.fillMaxSize().background(ColorSchemes.current().background, RectangleShape)) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // A closedCount of 12 shows "12 closed" above the title. When there are no
                    // stats yet, or the count is null, only the "Journal" title is shown.
                    val closedLabel = stats.value?.closedCount?.let { "$it closed" }
                    if (closedLabel != null) {
                        Text(
                            closedLabel,
                            style = TextStyle(
                                color = ColorSchemes.current().textMuted,
                                fontSize = 11.5.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = Fonts.body,
                            ),
                        )
                    }
                    Text(
                        "Journal",
                        style = TextStyle(
                            color = ColorSchemes.current().textPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Fonts.body,
                            letterSpacing = (-0.4).sp,
                        ),
                    )
                }
                Spacer(Modifier.height(16.dp))
                when (state) {
                    ScreenState.LOCKED -> CommonUi.LockedNotice(null)
                    ScreenState.OFFLINE -> CommonUi.EmptyState(
                        "Journal feed is offline. Check your connection and try again.",
                        "Offline",
                    )
                    ScreenState.LOADING -> {
                        CommonUi.Skeleton(4)
                        Spacer(Modifier.height(12.dp))
                        CommonUi.Skeleton(5)
                    }
                    ScreenState.EMPTY -> {
                        val message = error.value
                        if (message != null) {
                            CommonUi.EmptyState(message, "Unavailable")
                        } else {
                            CommonUi.EmptyState(
                                "Your closed trades and performance will appear here.",
                                "No closed trades yet",
                            )
                        }
                    }
                    // The stats and trades are passed as state holders rather than plain values,
                    // so the child content reads them itself.
                    ScreenState.CONTENT -> {
                        GlimpseUi.ContentCard(Modifier.fillMaxWidth()) {
                            TradeStatsCardContent(stats)
                        }
                        GlimpseUi.SectionTitle("Closed trades")
                        GlimpseUi.ListCard(Modifier.fillMaxWidth()) {
                            TradeListContent(trades)
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a highlighted panel with the snapshot's TradeMate focus text under a "TradeMate"
     * eyebrow. Both HomeScreen and GuestDesk use it.
     */
    @Composable
    fun TradeMateCard(snapshot: MobileMarketSnapshotDto, modifier: Modifier) {
        CommonUi.Panel(modifier, highlighted = true) {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                CommonUi.Eyebrow("TradeMate")
                Text(
                    snapshot.tradeMate.focus,
                    color = ColorSchemes.current().textPrimary,
                    style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontFamily = Fonts.body),
                )
            }
        }
    }

    /**
     * Draws a full-width track and then a filled part whose length depends on the intensity. The
     * bar is 6 dp tall and centred in an 18 dp canvas, so it starts 6 dp from the top. Its corner
     * radius is half its height, which gives rounded pill ends. On a 200 px wide canvas, STRONG
     * fills 144 px, MODERATE 108 px and WEAK 72 px.
     */
    @Composable
    fun StrengthBar(color: Color, intensity: Intensity, modifier: Modifier = Modifier) {
        val fraction = when (intensity) {
            Intensity.STRONG -> 0.72f
            Intensity.MODERATE -> 0.54f
            Intensity.WEAK -> 0.36f
        }
        val track = ColorSchemes.current().track
        Canvas(modifier.fillMaxWidth().height(18.dp)) {
            val barHeight = 6.dp.toPx()
            val top = (size.height - barHeight) / 2
            drawRoundRect(
                color = track,
                topLeft = Offset(0f, top),
                size = Size(size.width, barHeight),
                cornerRadius = CornerRadius(barHeight / 2),
            )
            drawRoundRect(
                color = color,
                topLeft = Offset(0f, top),
                size = Size(size.width * fraction, barHeight),
                cornerRadius = CornerRadius(barHeight / 2),
            )
        }
    }

    /**
     * The "Preview ended" title appears only for guests whose preview is not active. Signed-in
     * users always see "TradeMate preview", whatever the state.
     */
    @Composable
    fun TradeMatePreviewCard(
        state: TradeMatePreviewState,
        signedIn: Boolean,
        loading: Boolean,
        onRetry: () -> Unit,
        modifier: Modifier,
    ) {
        val expired = !signedIn && !state.active
        CommonUi.Panel(modifier, outlined = true) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    if (expired) "Preview ended" else "TradeMate preview",
                    color = ColorSchemes.current().textPrimary,
                    style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = Fonts.body),
                )
                // The label only reflects loading; onRetry is passed through in both states.
                GlimpseUi.ActionButton(
                    if (loading) "Loading\u2026" else "Retry",
                    ColorMode.DARK,
                    onRetry,
                )
            }
        }
    }

    /**
     * Home tab. Guests get GuestDesk. Members get a greeting header, the brain panel, quick
     * actions, a TradeMate read and recent activity. This screen owns the TradeMate snapshot, the
     * load flags, the preferences and the guest preview clock. loadTradeMate fills them when the
     * sign-in state changes and on retry. previewState is worked out again on every recomposition
     * from the saved start time and now.
     */
    @Composable
    fun HomeScreen() {
        val auth = LocalAuthSession.current
        val authState = auth.authStates.collectAsState()
        val signedIn = authState.value is SignedIn
        val account = LocalAccountRepository.current
        val accountState = account.state.collectAsState()
        val context = LocalContext.current
        // This preferences file holds "started_at", the key that loadTradeMate writes when a guest
        // preview begins.
        val preferences = remember { context.getSharedPreferences("glimpse.trademate.preview", 0) }
        // A missing or zero start becomes null, which means no preview has started on this device.
        val startedAt = remember {
            mutableStateOf(preferences.getLong("started_at", 0L).takeIf { it > 0L })
        }
        val now = remember { mutableStateOf(System.currentTimeMillis()) }
        val tradeMate = LocalApiClient.current
        val requestAccess = LocalRequestAccess.current
        val snapshot = remember { mutableStateOf<MobileMarketSnapshotDto?>(null) }

        // Guests get a 15-minute preview, renewed once a day.
        val started = startedAt.value
        val nowMillis = now.value
        // Once any snapshot has arrived, a guest gets a computed preview state even when there is
        // no start within the last day.
        val hasPreview = signedIn || snapshot.value != null
        // Members always get an active state with no timer values. Guest example: started 10
        // minutes ago gives elapsed 600,000 ms, remaining 300,000 ms, resetIn 85,800,000 ms, and
        // the preview is active. Started 20 minutes ago gives remaining 0, so the preview is
        // inactive. A start more than 24 hours old gives activeStart null: with no snapshot this
        // is the idle state with the full 900,000 ms; with a snapshot, the start falls back to
        // now, so elapsed is 0 and the full window shows.
        val previewState = if (signedIn) {
            TradeMatePreviewState(true, true, null, null, null)
        } else {
            val activeStart = started?.takeIf { it > 0L && nowMillis - it < 86_400_000L }
            if (activeStart == null && !hasPreview) {
                TradeMatePreviewState(false, false, 900_000L, null, null)
            } else {
                val start = activeStart ?: nowMillis
                val elapsed = (nowMillis - start).coerceAtLeast(0L)
                val remaining = (900_000L - elapsed).coerceAtLeast(0L)
                val resetIn = (86_400_000L - elapsed).coerceAtLeast(0L)
                TradeMatePreviewState(remaining > 0L, true, remaining, resetIn, start)
            }
        }

        val loadFailed = remember { mutableStateOf(false) }
        val loading = remember { mutableStateOf(false) }
        val tradeMatePreferences = remember { mutableStateOf<TradeMatePreferencesDto?>(null) }
        // prefsLoading is keyed on signedIn, so it starts true for members and false for guests
        // each time the sign-in state flips.
        val prefsLoading = remember(signedIn) { mutableStateOf(signedIn) }
        val prefsError = remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()

        val prefsValue = tradeMatePreferences.value
        // Keeps only known section keys, removes duplicates, and falls back to all twelve
        // sectionKeys when nothing valid is left. For example, ["price", "bogus", "price"] becomes
        // ["price"], and null preferences give every key in the default order.
        var sections: List<String> = prefsValue?.sections
            ?.filter { it in sectionKeySet }
            ?.distinct()
            .orEmpty()
            .ifEmpty { sectionKeys }
        // Hidden sections are removed after the fallback, so a member who hides every key ends up
        // with an empty list rather than the defaults.
        if (signedIn && prefsValue != null) {
            val hidden = prefsValue.hiddenSections.filter { it in sections }.distinct()
            sections = (sections - hidden).distinct()
        }
        val showsStaleSnapshot = snapshot.value != null && loadFailed.value
        val sectionCount = if (snapshot.value != null) sections.size else 0

        // Runs on entry and again on every sign-in change, and Compose cancels the previous run
        // each time. A member's profile is refreshed only when it is missing, before the TradeMate
        // load. loadTradeMate rethrows cancellation, so a cancelled load stops without setting
        // loadFailed.
        LaunchedEffect(signedIn) {
            if (signedIn && accountState.value.profile == null) {
                account.refresh()
            }
            loadTradeMate(
                signedIn, loading, tradeMate, preferences, startedAt, now, snapshot, loadFailed,
                prefsLoading, tradeMatePreferences, prefsError,
                context,
            )
        }
        // Keyed on Unit, so it runs for as long as the screen is composed. It updates now once a
        // second, which makes previewState and its countdown recompute.
        LaunchedEffect(Unit) {
            while (true) {
                delay(1_000L)
                now.value = System.currentTimeMillis()
            }
        }
        val deskSnapshot = LocalGlimpseService.current.snapshotFlow.collectAsState()
        val profile = accountState.value.profile
        // Picks a non-blank full name first, then the part of the profile email before "@", then
        // the part of the signed-in email before "@", and finally "there".
        val name = profile?.fullName?.takeIf { it.isNotBlank() }
            ?: profile?.email?.substringBefore("@")?.takeIf { it.isNotBlank() }
            ?: (authState.value as? SignedIn)?.email?.substringBefore("@")?.takeIf { it.isNotBlank() }
            ?: "there"
        // Uses the device's local hour: before 12 gives morning, 12 to 16 gives afternoon, and 17
        // or later gives evening.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val partOfDay = if (hour < 12) "morning" else if (hour < 17) "afternoon" else "evening"

        // Guests return right after GuestDesk, so nothing below runs for them. Their retry
        // launches loadTradeMate in the remembered scope, separately from the sign-in
        // LaunchedEffect, so a retry is not cancelled when that effect restarts.
        if (!signedIn) {
            GuestDesk(
                snapshot.value,
                previewState,
                onRetry = {
                    scope.launch {
                        loadTradeMate(
                            signedIn, loading, tradeMate, preferences, startedAt, now, snapshot, loadFailed,
                            prefsLoading, tradeMatePreferences, prefsError, context,
                        )
                    }
                },
                onRequestAccess = { requestAccess() },
                onSignIn = { auth.startSignIn() },
            )
            return
        }

        Box(Modifier.fillMaxSize().background(ColorSchemes.current().background, RectangleShape)) {
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 100.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The first letter of the greeting name, upper-cased; the "there" fallback
                        // gives T.
                        val initial = name.firstOrNull()?.uppercaseChar() ?: 'G'
                        Box(
                            modifier = Modifier.size(36.dp)
                                .background(ColorSchemes.current().accent.copy(alpha = 0.14f), CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                initial.toString(),
                                style = GlimpseUi.labelStyle.copy(
                                    color = ColorSchemes.current().accent,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                            Text(
                                if (signedIn) "Good $partOfDay," else "Free BTC market desk",
                                style = TextStyle(
                                    color = ColorSchemes.current().textMuted,
                                    fontSize = 12.sp,
                                    fontFamily = Fonts.body,
                                ),
                            )
                            Text(
                                if (!signedIn) "TradeMate" else name,
                                style = TextStyle(
                                    color = ColorSchemes.current().textPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = Fonts.body,
                                ),
                            )
                        }
                    }
                    IconButton(onClick = {}, modifier = Modifier.size(44.dp)) {
                        Icon(
                            Icons.Outlined.Notifications,
                            contentDescription = "Notifications",
                            tint = ColorSchemes.current().textSecondary,
                        )
                    }
                }
                GlimpseUi.SectionTitle("The desk \u00b7 right now")
                Spacer(Modifier.height(10.dp))
                BrainPanel(Modifier.fillMaxWidth())
                Spacer(Modifier.height(16.dp))
                GlimpseUi.SectionTitle("Quick actions")
                // pnlPct is already a percentage, so 1.234 reads "Open · +1.23%" and -0.5
                // reads "Open · -0.50%". Without a P&L the symbol is shown instead.
                val openPosition = if (signedIn) deskSnapshot.value.openPosition else null
                val liveSubtitle = if (!signedIn) {
                    "Market desk"
                } else if (openPosition != null) {
                    val pnl = openPosition.pnlPct
                    if (pnl != null) {
                        "Open \u00b7 " + (if (pnl >= 0.0) "+" else "") +
                            String.format(Locale.US, "%.2f", pnl) + "%"
                    } else {
                        "Open \u00b7 " + openPosition.symbol
                    }
                } else {
                    "No open position"
                }
                // Each row splits its width evenly between two actions with weight(1f).
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    GlimpseUi.QuickAction(
                        ActionKind.LIVE_DESK, "Live desk", liveSubtitle,
                        { Icon(Icons.Outlined.PlayArrow, contentDescription = null) },
                        {}, Modifier.weight(1f),
                    )
                    GlimpseUi.QuickAction(
                        ActionKind.THINKING, "Thinking", "Recent reasoning",
                        { Icon(Icons.Outlined.Info, contentDescription = null) },
                        {}, Modifier.weight(1f),
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    GlimpseUi.QuickAction(
                        ActionKind.DECISIONS, "Decisions", "Recent setups",
                        { Icon(Icons.Outlined.List, contentDescription = null) },
                        {}, Modifier.weight(1f),
                    )
                    GlimpseUi.QuickAction(
                        ActionKind.SEARCH, "Search", "Find a setup",
                        { Icon(Icons.Outlined.Search, contentDescription = null) },
                        {}, Modifier.weight(1f),
                    )
                }
                val snapshotValue = snapshot.value
                val previewExpired = !signedIn && !previewState.active
                val deskLocked = deskSnapshot.value.connection == ConnectionStatus.LOCKED
                // A snapshot kept after a failed reload still shows its focus card above the read,
                // so stale content stays visible next to the state below.
                if (snapshotValue != null && loadFailed.value) {
                    TradeMateCard(snapshotValue, GlimpseLayout.inset(Modifier, 0))
                }
                // The branches run in priority order: a locked desk shows its notice, then a
                // usable preview shows the read, then a missing snapshot shows retry or a
                // skeleton, and an expired guest preview falls to the sign-in callout.
                if (snapshotValue != null && deskLocked) {
                    Spacer(Modifier.height(4.dp))
                    CommonUi.LockedNotice(deskSnapshot.value.lockReason)
                } else if (snapshotValue != null && !previewExpired) {
                    // The desk's thinking line comes first. If there is none, the snapshot's focus
                    // is used unless it is blank or the text "TradeMate read unavailable". If
                    // neither is usable, the watching message is shown.
                    val read = deskSnapshot.value.thinkingLine
                        ?: snapshotValue.tradeMate.focus.takeIf {
                            it.isNotBlank() && it != "TradeMate read unavailable"
                        }
                    val message = read?.takeIf { it.isNotBlank() }
                        ?: "Watching the desk \u2014 I'll surface a read when one forms."
                    GlimpseUi.Callout(
                        "Glimpse spotted something",
                        message,
                        Modifier.fillMaxWidth().padding(top = 6.dp),
                    )
                } else if (snapshotValue == null || !previewExpired) {
                    if (loadFailed.value) {
                        TradeMatePreviewCard(
                            previewState,
                            signedIn,
                            loading.value,
                            onRetry = {
                                scope.launch {
                                    loadTradeMate(
                                        signedIn, loading, tradeMate, preferences, startedAt, now, snapshot,
                                        loadFailed, prefsLoading, tradeMatePreferences, prefsError,
                                        context,
                                    )
                                }
                            },
                            Modifier.fillMaxWidth().padding(top = 6.dp),
                        )
                    } else {
                        Spacer(Modifier.height(8.dp))
                        CommonUi.Skeleton(3)
                    }
                } else {
                    // Reached only when a snapshot exists and a guest's preview has ended.
                    GlimpseUi.Callout(
                        "Glimpse is watching",
                        "Sign in for full TradeMate reasoning and unlimited desk access.",
                        Modifier.fillMaxWidth().padding(top = 6.dp),
                        "Sign in" to { auth.startSignIn() },
                    )
                }
                GlimpseUi.SectionTitle(
                    "Recent activity",
                    trailing = {
                        Text(
                            "Latest",
                            style = TextStyle(
                                color = ColorSchemes.current().textMuted,
                                fontSize = 11.5.sp,
                                fontFamily = Fonts.body,
                            ),
                        )
                    },
                )
                // Takes at most three of each list. Signals win over events: events are listed
                // only when there are no signals. With no snapshot and a failed load, no branch
                // below matches, so only the section title is shown.
                val recentSignals = snapshotValue?.recentSignals?.take(3) ?: emptyList()
                val recentEvents = snapshotValue?.recentEvents?.take(3) ?: emptyList()
                if (!signedIn && previewExpired) {
                    CommonUi.EmptyState("Sign in to see live activity from the desk.", "Activity locked")
                } else if (recentSignals.isEmpty() && recentEvents.isEmpty() && snapshotValue != null) {
                    CommonUi.EmptyState("No recent activity yet. Activity from the live desk will appear here.")
                } else if (snapshotValue == null && !loadFailed.value) {
                    CommonUi.Skeleton(3)
                } else if (recentSignals.isNotEmpty()) {
                    GlimpseUi.ListCard(Modifier.fillMaxWidth()) {
                        for (item in recentSignals) {
                            // Each row shows the headline, then the symbol if there is no
                            // headline, then an em dash if both are missing.
                            Text(
                                item.headline ?: item.symbol ?: "\u2014",
                                color = ColorSchemes.current().textPrimary,
                                style = TextStyle(fontSize = 13.sp, fontFamily = Fonts.body),
                            )
                        }
                    }
                } else if (recentEvents.isNotEmpty()) {
                    GlimpseUi.ListCard(Modifier.fillMaxWidth()) {
                        for (item in recentEvents) {
                            Text(
                                item.headline,
                                color = ColorSchemes.current().textPrimary,
                                style = TextStyle(fontSize = 13.sp, fontFamily = Fonts.body),
                            )
                        }
                    }
                }
            }
        }
    }

    /** A stat of a row: a tile whose strength bar follows the chart style. */
    @Composable
    fun StatCard(label: String, value: String, color: Color, style: ChartStyle, modifier: Modifier?) {
        // A null modifier gives a default width of 150 dp. The style's ordinal picks the Intensity
        // at the same position, so the first three chart styles map in order to STRONG, MODERATE
        // and WEAK.
        Row(modifier ?: Modifier.width(150.dp)) {
            StatTile(label, value, color, Intensity.entries[style.ordinal])
        }
    }

    /**
     * Declared on RowScope so it can call weight(1f, fill = true) inside the Row that StatCard
     * provides. It stacks the legend label, the value and a strength bar in the same colour.
     */
    @Composable
    fun RowScope.StatTile(
        label: String,
        value: String,
        color: Color,
        intensity: Intensity,
        modifier: Modifier = Modifier,
    ) {
        // Longer values get a smaller font so they fit on one line.
        val fontSize = if (value.length > 18) {
            15.sp
        } else if (value.length > 10) {
            20.sp
        } else {
            27.sp
        }
        Column(modifier.weight(1f, true), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            LegendLabel(label, color)
            Text(
                value,
                color = ColorSchemes.current().textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Fonts.numbers,
                    letterSpacing = 0.sp,
                    lineHeight = (fontSize.value + 4).sp,
                ),
            )
            StrengthBar(color, intensity)
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URI. startActivity throws
     * ActivityNotFoundException when no app on the device can handle it.
     */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Fetches the market snapshot and then, for members only, the TradeMate preferences, writing
     * every result into the holders HomeScreen passes in. A guest's preview start is recorded only
     * after a successful fetch, so failed loads never start the timer. A failed snapshot fetch
     * keeps the previous snapshot and sets loadFailed. A failed preferences fetch keeps the
     * previous preferences and sets a fixed error message.
     */
    suspend fun loadTradeMate(
        signedIn: Boolean,
        loading: MutableState<Boolean>,
        tradeMate: ApiClient,
        preferences: SharedPreferences,
        startedAt: MutableState<Long?>,
        now: MutableState<Long>,
        snapshot: MutableState<MobileMarketSnapshotDto?>,
        loadFailed: MutableState<Boolean>,
        prefsLoading: MutableState<Boolean>,
        tradeMatePreferences: MutableState<TradeMatePreferencesDto?>,
        prefsError: MutableState<String?>,
        context: Context,
    ) {
        // Every path below clears loading again, including the guest early return; a cancelled
        // load rethrows and leaves the state to the load that replaces it.
        loading.value = true
        runCatching { tradeMate.getMarketSnapshot() }
            .onSuccess { dto ->
                val currentTime = System.currentTimeMillis()
                if (!signedIn) {
                    // Starts a new guest preview when none ran in the last 24 hours.
                    val started = startedAt.value
                    // For example, a guest whose last start was 25 hours ago has a difference of
                    // at least 86,400,000 ms, so a new start is saved both to preferences and to
                    // state. A start 2 hours old is left as it is.
                    if (started == null || started <= 0L || currentTime - started >= 86_400_000L) {
                        preferences.edit().putLong("started_at", currentTime).apply()
                        startedAt.value = currentTime
                        // Moving now to the same instant makes the next recomposition see 0 ms
                        // elapsed straight away, without waiting for the one-second ticker.
                        now.value = currentTime
                    }
                }
                // The snapshot is replaced before loadFailed is cleared, so the screen never sees
                // a cleared failure with an old snapshot.
                snapshot.value = dto
                // A member's read also feeds the home-screen widget; sign-out deletes the file.
                if (signedIn) WidgetStore.save(context, "glimpse_widget_market.json", MobileMarketSnapshotDto.serializer(), dto)
                loadFailed.value = false
            }
            .onFailure {
                if (it is CancellationException) throw it
                loadFailed.value = true
            }
        // Guests never hold preferences, so any old preferences, error and loading flag are
        // cleared before returning.
        if (!signedIn) {
            tradeMatePreferences.value = null
            prefsError.value = null
            prefsLoading.value = false
            loading.value = false
            return
        }
        // The preferences fetch runs only after the snapshot attempt has finished, whether that
        // attempt succeeded or failed.
        prefsLoading.value = true
        runCatching { tradeMate.getTradeMatePreferences() }
            .onSuccess {
                tradeMatePreferences.value = it
                prefsError.value = null
            }
            .onFailure {
                if (it is CancellationException) throw it
                prefsError.value = "TradeMate preferences are unavailable. Sign in again or retry."
            }
        prefsLoading.value = false
        loading.value = false
    }

    /**
     * The %+ flag always adds a sign and %% prints a literal percent sign: 1.5 gives "+1.50%",
     * -0.5 gives "-0.50%" and 0.0 gives "+0.00%".
     */
    fun formatSignedPercent(value: Double): String =
        String.format(Locale.US, "%+.2f%%", value)

    /**
     * The list order is the default section order that HomeScreen uses when preferences give no
     * valid keys. It has twelve entries.
     */
    val sectionKeys = listOf(
        "watchlist", "price", "read", "timing", "liquidations", "funding",
        "cvd", "ledger", "levels", "observations", "news", "source_freshness",
    )

    /**
     * A set copy of sectionKeys, used for the membership test when HomeScreen filters saved
     * sections.
     */
    val sectionKeySet = sectionKeys.toSet()

    /**
     * Pairs each source key with its display label. Keeping it as a list keeps the order fixed,
     * and finding a label means scanning the pairs.
     */
    val sourceLabels = listOf(
        "market" to "Market feed",
        "price" to "Price",
        "candles" to "Candles",
        "levels" to "Levels",
        "fundingMatrix" to "Funding",
        "openInterest" to "Open interest",
        "cvd" to "CVD",
        "orderBook" to "Order book",
        "liquidations" to "Liquidity estimate",
        "news" to "News",
        "observations" to "Observations",
        "tape" to "Public ledger",
    )
}

/** How far a stat tile's strength bar fills. */
enum class Intensity { STRONG, MODERATE, WEAK }

// The tab shell's names for the desk screens (app/account/nav/TabContent.kt).
@Composable
fun tradeMateScreen() = DeskScreens.HomeScreen()

@Composable
fun decisionsScreen() = DeskScreens.DecisionsScreen()

@Composable
fun positionDesk() = DeskScreens.DeskReadScreen()

@Composable
fun journalScreen() = DeskScreens.JournalScreen()

/**
 * The guest tab name opens the membership screen.
 */
@Composable
fun guestScreen() = DeskScreens.MembershipScreen()

/**
 * The caller's onGlimpseTap becomes the "See the public desk" action of the gated screen.
 */
@Composable
fun deskPromo(eyebrow: String, title: String, body: String, onGlimpseTap: () -> Unit) =
    DeskScreens.GatedScreen(eyebrow, title, body, onGlimpseTap)
