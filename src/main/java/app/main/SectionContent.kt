/*
 * Renders one of thirteen Compose sections, chosen by an integer index, ranging from the app's
 * root service wiring through market cards, sign-in copy and notification permission to referral
 * details. An instance is built with the index and two untyped inputs; calling it inside a
 * composition casts those inputs to the types its branch expects, so a mismatched pair fails with
 * a cast exception during composition. Branch 0 places application services into composition
 * locals before handing off to ThemeProvider. Branch 11 delegates to a private helper, and the
 * others draw self-contained layouts from the shared palette and text styles. The instance holds
 * no mutable state of its own: anything that changes arrives through the inputs as MutableState
 * values or as flows reached through them.
 */
package app.main

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.MainActivity
import com.zenvilor.app.data.dto.AccountProfileDto
import com.zenvilor.app.data.dto.MobileMarketObservationDto
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import com.zenvilor.app.data.dto.OsBook
import com.zenvilor.app.data.dto.OsCvd
import com.zenvilor.app.data.dto.OsData
import com.zenvilor.app.data.dto.OsFng
import com.zenvilor.app.data.dto.OsFundingRow
import com.zenvilor.app.data.dto.OsPriceStructure
import app.auth.AuthRepository
import app.auth.ui.ChartStyle
import app.auth.ui.DeskScreens
import app.auth.ui.LoginStep
import app.core.LocalApiClient
import app.core.LocalAccountRepository
import app.core.LocalGlimpseService
import app.core.LocalAuthSession
import app.glimpse.ui.staggeredEntrance
import app.glimpse.ui.ButtonStyle
import app.glimpse.ui.RequestAccessButton
import app.glimpse.ui.StatusLevel
import app.glimpse.ui.TagLabel
import app.theme.ColorSchemes.resolveColors as palette
import app.theme.TextStyles.sansFamily as AppFontFamily
import app.ui.cards.CaptionText
import app.ui.cards.ConvictionBar
import app.ui.cards.FactorList
import app.ui.cards.MetricRow
import app.ui.cards.SmallCaption
import app.ui.dashboard.TextTone
import app.ui.dashboard.ThemePalettes
import app.ui.dashboard.ValueFormat
import app.ui.sections.HeroTitle
import app.ui.sections.VenueLeanSection
import app.util.list.ComposeHelpers
import kotlin.math.roundToLong

// Each caseIndex renders a different section; capturedA and capturedB hold that section's inputs.
class SectionContent(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
) {
    /**
     * Builds the degraded-feed section: it fixes the index to 7 and the label to the fixed product
     * name, and the snapshot becomes capturedB, which branch 7 reads back with a cast.
     */
    constructor(snapshot: MobileMarketSnapshotDto) : this(
        7,
        "TradeMate",
        snapshot,
    )

    /**
     * As an operator, this lets callers render an instance by calling it like a function, for
     * example section(). All layout decisions follow from caseIndex on each recomposition.
     */
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Branch 0 needs capturedA to be the application object and capturedB to be the
                // MainActivity; any other types throw here.
                val app = capturedA as GlimpseApplication
                // The preference is read only when this branch first enters composition, because
                // remember keeps the same state afterwards. Later writes to the preferences are
                // not re-read unless this state itself is changed.
                val onboarded = remember {
                    mutableStateOf(GlimpseApplication.prefs.getBoolean("v1", false))
                }
                // Collecting as state means a new feed service recomposes this branch, and
                // LocalGlimpseService then receives the new value.
                val feedService = app.feedServiceFlow.collectAsState()
                // Collected as state so that a new value emitted for the pending route recomposes
                // the tree below with that value.
                val pendingRoute = (capturedB as MainActivity).pendingRoute.collectAsState()
                // All four locals must be in place before ThemeProvider composes, because anything
                // below it that reads these locals gets the values provided here.
                CompositionLocalProvider(
                    LocalAccountRepository provides app.accountRepository,
                    LocalApiClient provides app.apiClient,
                    LocalGlimpseService provides feedService.value,
                    LocalAuthSession provides app.store,
                ) {
                    // The onboarded and route state objects are passed themselves rather than
                    // their current values, so ThemeProvider reads them where it uses them.
                    ThemeProvider(
                        app = app,
                        onboarded = onboarded,
                        pendingRoute = pendingRoute,
                    )
                }
            }
            1 -> {
                // Branch 1 draws a centred dot, then an optional title from capturedA, then body
                // text from capturedB, which must be a non-null String.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // With a 6dp box and a 999dp corner radius, the corners clamp to half the
                    // size, so the dot renders as a circle.
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(palette().textMuted.copy(alpha = 0.6f)),
                    )
                    (capturedA as String?)?.let {
                        Text(
                            text = it,
                            color = palette().textPrimary,
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                    Text(
                        text = capturedB as String,
                        color = palette().textMuted,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = AppFontFamily,
                        ),
                    )
                }
            }
            2 -> {
                // Branch 2 lists funding rows. A row with no name shows a dash, and its rate goes
                // through the signed-percent formatter as is.
                val rows = capturedA as List<OsFundingRow>
                rows.forEach { row ->
                    val rate = row.rate
                    // Tone follows the sign of the rate, with a missing rate counted as 0.0 and so
                    // positive. For example, 0.01 and null both get POS, while -0.01 gets NEG.
                    MetricRow(
                        label = row.name ?: "—",
                        value = ValueFormat.formatSignedPercent(rate),
                        tone = if ((rate ?: 0.0) >= 0.0) TextTone.POS else TextTone.NEG,
                    )
                }
                // The loading caption appears only when the list is empty. Rows are never mixed
                // with it.
                if (rows.isEmpty()) {
                    CaptionText("Funding loading…")
                }
                // capturedB may be null. The note is shown only when the OsData, its funding block
                // and its note all exist and the note is non-empty.
                val note = (capturedB as OsData?)?.funding?.note?.takeIf { it.isNotEmpty() }
                if (note != null) {
                    SmallCaption(note)
                }
            }
            3 -> {
                // Branch 3 draws the factor list at full width in a fixed 96dp band, passing 0 as
                // its second argument as given.
                FactorList(
                    capturedA as List<Double>,
                    0,
                    Modifier
                        .fillMaxWidth()
                        .height(96.dp),
                )
                // The range caption needs exactly two levels. A null context, a null range or a
                // list of any other size hides it, and levels[0] is always written first.
                val ctx = capturedB as OsPriceStructure?
                val levels = ctx?.range?.takeIf { it.size == 2 }
                if (levels != null) {
                    SmallCaption(
                        "Range ${ValueFormat.formatCurrency(levels[0])} to ${ValueFormat.formatCurrency(levels[1])} this window.",
                    )
                }
            }
            4 -> {
                // Branch 4 shows the fear-and-greed reading as a bar next to a large number and
                // its label.
                val fng = capturedA as OsFng
                val palettes = capturedB as ThemePalettes
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A missing value draws the bar at the midpoint, 50.0, while the number beside
                    // it shows a dash instead.
                    ConvictionBar(
                        pct = fng.value ?: 50.0,
                        modifier = Modifier.size(120.dp, 70.dp),
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        val fngV = fng.value
                        // Null, infinite and NaN values show a dash. Any other value is rounded to
                        // the nearest whole number with ties going up, so 62.5 shows 63 and 62.4
                        // shows 62.
                        Text(
                            text = if (fngV == null || fngV.isInfinite() || fngV.isNaN()) "—" else fngV.roundToLong().toString(),
                            style = TextStyle(
                                color = palettes.price,
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFontFamily,
                            ),
                        )
                        Text(
                            text = fng.label ?: "—",
                            style = TextStyle(
                                color = palettes.liquidation,
                                fontSize = 12.5.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFontFamily,
                            ),
                        )
                    }
                }
                // The caption fixes the 0-to-100 scale for readers, matching the midpoint default
                // used by the bar.
                SmallCaption("Crowd mood from 0 (extreme fear) to 100 (extreme greed).")
            }
            5 -> {
                // Branch 5 requires an order book but accepts a missing CVD, passing null through
                // to VenueLeanSection.
                VenueLeanSection(
                    book = capturedA as OsBook,
                    cvd = capturedB as OsCvd?,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            6 -> {
                // Branch 6 is the guest-mode panel. capturedA is the access-request action and
                // capturedB the auth repository.
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    ComposeHelpers.SectionHeading("Guest mode", palette().accent)
                    Text(
                        text = "Market stays public. Request linked access to remove the TradeMate timer, save your workspace, and unlock full Market + TradeMate notifications after approval.",
                        color = palette().textSecondary,
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 19.sp,
                        ),
                    )
                    val onRequestAccess = capturedA as () -> Unit
                    // The button's click runs the caller-supplied lambda. The null argument is
                    // passed as given.
                    RequestAccessButton(null) { onRequestAccess() }
                    val sessionManager = capturedB as AuthRepository
                    // Tapping this button starts sign-in through the repository in capturedB.
                    // Nothing else happens on this screen.
                    ComposeHelpers.Button("Sign in", style = ButtonStyle.Secondary) {
                        sessionManager.startSignIn()
                    }
                }
            }
            7 -> {
                // Branch 7 is the degraded-feed notice built by the secondary constructor.
                // capturedA is the display name and capturedB the last snapshot loaded.
                val snapshot = capturedB as MobileMarketSnapshotDto
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    ComposeHelpers.SectionHeading("Live feed degraded", palette().warning)
                    Text(
                        text = "${capturedA as String} is showing the last successful public /market read.",
                        color = palette().textPrimary,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    Text(
                        text = "A live API retry failed after this payload loaded. Treat the cards below as cached context until the next refresh succeeds.",
                        color = palette().textSecondary,
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 19.sp,
                        ),
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The market entry in sourceFreshness wins when present. Otherwise
                        // take(16) keeps at most the first 16 characters of generatedAt, and a
                        // shorter string passes through unchanged.
                        DeskScreens.StatCard(
                            "Generated",
                            snapshot.sourceFreshness["market"] ?: snapshot.generatedAt.take(16),
                            palette().warning,
                            ChartStyle.Curve,
                            null,
                        )
                        DeskScreens.StatCard(
                            "Source",
                            snapshot.priceSource,
                            palette().accent,
                            ChartStyle.Bars,
                            null,
                        )
                    }
                }
            }
            8 -> {
                // Branch 8 shows a plain tag whose text and status level come straight from the
                // two inputs.
                TagLabel(
                    text = capturedA as String,
                    kind = capturedB as StatusLevel,
                )
            }
            9 -> {
                // Branch 9 capitalises only the first character of the observation's stance, so
                // "bullish" becomes "Bullish". An empty stance stays empty.
                TagLabel(
                    text = (capturedA as MobileMarketObservationDto).stance.replaceFirstChar { it.uppercaseChar() },
                    kind = capturedB as StatusLevel,
                )
            }
            10 -> {
                // Reading loginStep.value inside the composition means that changing the step
                // swaps the title and body text on the next recomposition.
                val loginStep = capturedA as MutableState<LoginStep>
                Column(
                    modifier = Modifier.staggeredEntrance(1),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    if (loginStep.value == LoginStep.Email) {
                        HeroTitle("Sign in to", "your live account.")
                    } else {
                        HeroTitle("Open the email", "on this phone.")
                    }
                    // capturedB is cast only in the non-email branch, so it must hold a
                    // MutableState of the address once the step moves past Email.
                    Text(
                        text = if (loginStep.value == LoginStep.Email) {
                            "Lumio sends a secure magic link. Open it from this Android device and the app will finish sign-in automatically."
                        } else {
                            "The link for ${(capturedB as MutableState<String>).value} is waiting in your inbox. Open it on this phone to finish signing in."
                        },
                        color = palette().textSecondary,
                        style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 22.sp),
                    )
                    // The notice is shown on both steps, since it sits outside the step check.
                    ComposeHelpers.Notice(
                        "No email code required",
                        "Lumio uses a secure one-time link for mobile sign-in. Open the email on this phone and the app will finish automatically.",
                        accent = palette().accent,
                    )
                }
            }
            11 -> {
                // Branch 11 keeps its permission logic in a helper. Its inputs are capturedA as
                // the launcher and capturedB as the enabled flag.
                renderPushNotifications()
            }
            else -> {
                // Any other index, including negative ones, falls through to the referral panel.
                // This branch requires a String code and an AccountProfileDto.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    ComposeHelpers.SectionHeading("Your referral code")
                    Text(
                        text = capturedA as String,
                        style = TextStyle(
                            color = palette().accent,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.Monospace,
                        ),
                    )
                    val referralCount = (capturedB as AccountProfileDto).activeReferralCount
                    // Counts of zero or below take the empty-state message. Positive counts are
                    // pluralised, so 1 shows "1 active referral" and 3 shows "3 active referrals".
                    if (referralCount > 0) {
                        Text(
                            text = "$referralCount active referral${if (referralCount == 1) "" else "s"}",
                            style = TextStyle(
                                color = palette().textMuted,
                                fontSize = 13.sp,
                            ),
                        )
                    } else {
                        Text(
                            text = "No active referrals yet — share your code to start.",
                            style = TextStyle(
                                color = palette().textMuted,
                                fontSize = 13.sp,
                                lineHeight = 18.sp,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows whether OS-level notifications are on and, when they are off, offers the permission
     * request where the platform supports it.
     */
    @Composable
    private fun renderPushNotifications() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            ComposeHelpers.SectionHeading("Push notifications")
            // The flag is read through .value, so when the caller updates it, the text, its colour
            // and the button are all recomposed together.
            val systemNotificationsEnabled = capturedB as MutableState<Boolean>
            Text(
                text = if (systemNotificationsEnabled.value) {
                    "Enabled at OS level"
                } else {
                    "Allow Android notifications here to unlock Market and TradeMate alerts."
                },
                style = TextStyle(
                    color = if (systemNotificationsEnabled.value) palette().positive else palette().negative,
                    fontSize = 13.sp,
                ),
            )
            // The button appears only when notifications are off and the device runs API 33 or
            // later, which is where POST_NOTIFICATIONS is a runtime permission. Older devices see
            // only the text.
            if (!systemNotificationsEnabled.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissionLauncher = capturedA as ActivityResultLauncher<String>
                ComposeHelpers.Button("Enable notifications", style = ButtonStyle.Secondary) {
                    // The launcher is cast and used only inside this branch, so capturedA is never
                    // touched while notifications are enabled or on older devices.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }
}
