/*
 * Hosts the account routes in one NavHost that starts at "account", giving a null modifier,
 * alignment or transition a default; enter and exit default to 700 ms fades. Route changes feed
 * LowercaseRouteEffect through a State that follows the current back-stack entry. Every detail
 * screen follows the same pattern: it reads the account repository from a composition local,
 * collects its state flow, starts its loader once in a LaunchedEffect and wraps its content in
 * DetailScaffold with the shared back callback. Only the overview navigates, pushing the routes
 * registered below.
 */
package app.account.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.account.nav.LowercaseRouteEffect
import app.core.LocalAccountRepository
import app.core.LocalGlimpseService
import app.core.LocalAuthSession
import app.glimpse.ui.RiskPolicyDetail
import app.settings.AccountDetailContent
import app.settings.ProfileDetailContent
import app.settings.AccountScreen
import app.settings.DetailScaffold
import app.settings.HelpDetailContent
import app.settings.NotificationsSettings
import app.settings.PlanDetailTracker
import app.settings.PrivacyScreen
import app.settings.SettingsDisplay
import app.settings.loadAccountDetail
import app.settings.loadAccountDirectory
import app.settings.loadExchangeDetail
import app.settings.loadReferralsDetail
import app.settings.loadSecurityDetail
import app.util.AppUtils
import com.zenvilor.app.GlimpseApplication

/**
 * A transition factory with the animated-content scope as receiver, the shape NavHost takes for
 * each transition parameter.
 */
private typealias Transition<T> = AnimatedContentTransitionScope<NavBackStackEntry>.() -> T

/**
 * The member's account screens, one route each, starting at the "account" overview. The optional
 * parameters are NavHost's own; null keeps NavHost's default. Every back, the screens' arrows and
 * system back on the overview, goes to [onEvent], which pops one screen or leaves the account
 * when nothing is left to pop.
 */
@Composable
fun AccountNavHost(
    navController: NavHostController,
    modifier: Modifier? = null,
    contentAlignment: Alignment? = null,
    route: String? = null,
    enterTransition: Transition<EnterTransition>? = null,
    exitTransition: Transition<ExitTransition>? = null,
    popEnterTransition: Transition<EnterTransition>? = null,
    popExitTransition: Transition<ExitTransition>? = null,
    sizeTransform: Transition<SizeTransform?>? = null,
    onEvent: (Any?) -> Unit,
) {
    // Remembered per onEvent, so the back handlers get the same lambda across recompositions; back
    // is reported as a null event.
    val onBack: () -> Unit = remember(onEvent) { { onEvent(null) } }
    // Each screen shown, pushed from outside or opened here, is logged as a screen view.
    val entry = navController.currentBackStackEntryAsState()
    // Before the back stack has an entry the route is null and falls back to "account";
    // rememberUpdatedState lets the running effect read the latest route.
    val screen = rememberUpdatedState(entry.value?.destination?.route ?: "account")
    // Keyed on the route string, so the effect restarts on every change of route: going to
    // account, then account/plan, then account again runs it three times.
    LaunchedEffect(screen.value, block = LowercaseRouteEffect(screen))
    // The pop transitions below reuse these two unless given their own, so going back animates
    // like going forward.
    val enter = enterTransition ?: { fadeIn(animationSpec = tween(700)) }
    val exit = exitTransition ?: { fadeOut(animationSpec = tween(700)) }
    NavHost(
        navController,
        "account",
        modifier ?: Modifier,
        contentAlignment ?: Alignment.TopStart,
        route,
        enter,
        exit,
        popEnterTransition = popEnterTransition ?: enter,
        popExitTransition = popExitTransition ?: exit,
        sizeTransform = sizeTransform,
    ) {
        composable("account") {
            // System back on the overview leaves the account.
            BackHandler(onBack = onBack)
            // Signing out sends the same null event as back, so the caller handles both the same
            // way.
            AccountOverview(onNavigate = { navController.navigate(it) }, onSignOut = onBack)
        }
        composable("account/connection") { AppUtils.ConnectionScreen(onBack) }
        composable("account/preferences") { PreferencesScreen(onBack) }
        composable("account/notifications") { NotificationsSettings.NotificationsScreen(onBack) }
        composable("account/privacy") { PrivacyScreen(onBack) }
        composable("account/referrals") { ProfileDetailScreen("Referrals", 2, onBack) }
        composable("account/security") { SecurityScreen(onBack) }
        composable("account/plan") { ProfileDetailScreen("Plan & billing", 1, onBack) }
        composable("account/exchange") { ProfileDetailScreen("Exchange", 0, onBack) }
        composable("account/risk") { RiskScreen(onBack) }
        composable("account/help") { HelpScreen(onBack) }
    }
}

@Composable
private fun AccountOverview(onNavigate: (String) -> Unit, onSignOut: () -> Unit) {
    // Auth, account and connection state are collected here, so AccountScreen recomposes when any
    // of them changes.
    val repository = LocalAccountRepository.current
    val store = LocalAuthSession.current
    val authState = store.authStates.collectAsState()
    val accountState = repository.stateFlow.collectAsState()
    val connection = LocalGlimpseService.current.connectionFlow.collectAsState()
    // Keyed on the repository, so the directory reloads only if a different repository instance is
    // provided.
    LaunchedEffect(repository) { loadAccountDirectory(repository) }
    AccountScreen(
        LocalContext.current, rememberCoroutineScope(), store, repository, onSignOut,
        authState, accountState, connection, onNavigate,
    )()
}

/** Exchange (0), plan (1) or referrals (2): the profile's detail panels with their loaders. */
@Composable
private fun ProfileDetailScreen(title: String, kind: Int, onBack: () -> Unit) {
    val repository = LocalAccountRepository.current
    val state = repository.stateFlow.collectAsState()
    // Any kind besides 0 and 1 loads referrals. Each effect is keyed on Unit, so it runs once per
    // visit to the route and again when the route is reopened.
    when (kind) {
        0 -> LaunchedEffect(Unit) { loadExchangeDetail(repository, state) }
        // The tracker is the effect's block; with the Unit key only the instance built on first
        // composition runs, and later ones are ignored.
        1 -> LaunchedEffect(Unit, PlanDetailTracker(repository, state))
        else -> LaunchedEffect(Unit) { loadReferralsDetail(repository, state) }
    }
    val context = LocalContext.current
    // ProfileDetailContent yields a content lambda, which is applied to the scaffold's scope
    // through this.
    DetailScaffold(title, onBack) { ProfileDetailContent(context, state, kind)(this) }
}

@Composable
private fun SecurityScreen(onBack: () -> Unit) {
    val repository = LocalAccountRepository.current
    val state = repository.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // These four states last as long as the screen stays composed and are shared with
    // AccountDetailContent, which drives the per-session and revoke-all confirmations.
    val confirmingId = remember { mutableStateOf<String?>(null) }
    val revokingId = remember { mutableStateOf<String?>(null) }
    val revokingAll = remember { mutableStateOf(false) }
    val confirmAll = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { loadSecurityDetail(repository, state) }
    DetailScaffold("Security & sessions", onBack) {
        AccountDetailContent(scope, repository, state, confirmingId, revokingId, revokingAll, confirmAll)
    }
}

@Composable
private fun RiskScreen(onBack: () -> Unit) {
    val repository = LocalAccountRepository.current
    val state = repository.stateFlow.collectAsState()
    // The risk panel reads the account detail from the same repository state as the other screens.
    LaunchedEffect(Unit) { loadAccountDetail(repository, state) }
    DetailScaffold("Risk & guardrails", onBack) { RiskPolicyDetail(state) }
}

@Composable
private fun PreferencesScreen(onBack: () -> Unit) {
    val prefs = GlimpseApplication.prefs
    // Read from prefs once, on first composition, with false when unset; SettingsDisplay receives
    // both the state and prefs.
    val reducedMotion = remember { mutableStateOf(prefs.getBoolean("reduced_motion", false)) }
    DetailScaffold("Preferences", onBack) { SettingsDisplay(prefs, reducedMotion) }
}

@Composable
private fun HelpScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    DetailScaffold("Help & support", onBack) { HelpDetailContent(context) }
}
