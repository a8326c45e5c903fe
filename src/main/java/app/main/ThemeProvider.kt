/*
 * The top of the app's UI. ThemeProvider picks light or dark colours, puts an opener for the
 * request-access form into LocalRequestAccess, and wraps the onboarding stage around AppContent.
 * AppContent holds the selected tab and the Desk/Glimpse route as remembered state, turns each
 * pushed NavigationRequest into a route or tab change, and shows sign-in, the market read, or the
 * tab content with its bar. pushedTabs maps the pushed route names that have no inline handling to
 * their tabs.
 */
package app.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.access.LocalRequestAccess
import app.account.nav.TabContent
import app.auth.SignedIn
import app.auth.UnknownAuthState
import app.auth.ui.SignInScreen
import app.glimpse.ui.GlimpseTab
import app.glimpse.ui.GlimpseTextButton
import app.glimpse.ui.TabBar
import app.onboarding.RequestAccessForm
import app.onboarding.StageSwitch
import app.theme.AppTypography
import app.theme.ColorSchemes
import app.theme.DefaultTheme
import app.theme.ThemeMode
import app.ui.dashboard.InsightPanel
import app.ui.dashboard.StateSetter
import app.ui.dashboard.rememberMarketOsStore
import com.zenvilor.app.GlimpseApplication
import navigation.NavigationRequest

/**
 * The root below SectionContent case 0: the theme of the chosen appearance mode, the
 * request-access form that LocalRequestAccess opens, the onboarding stage, then the app. The
 * preference flag [onboarded] says whether onboarding is done; [pendingRoute] carries the
 * pushed route that MainActivity publishes.
 */
@Composable
fun ThemeProvider(
    app: GlimpseApplication,
    onboarded: MutableState<Boolean>,
    pendingRoute: State<NavigationRequest>,
) {
    // SYSTEM follows the device; the choice itself lives in DefaultTheme.theme.
    val dark = when (DefaultTheme.theme.value) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    // Two colour sets are kept in step: ColorSchemes' palette for the app's own composables, and a
    // default Material scheme of the same brightness for Material components.
    val colors = if (dark) ColorSchemes.darkColors else ColorSchemes.lightColors
    // The flag lives above StageSwitch, so the form can open over onboarding, sign-in or the app
    // alike.
    val requestAccessOpen = remember { mutableStateOf(false) }
    // Any screen below can call LocalRequestAccess.current to open the form; only the form's
    // onDismiss closes it again.
    CompositionLocalProvider(
        ColorSchemes.colorKey provides colors,
        LocalRequestAccess provides { requestAccessOpen.value = true },
    ) {
        MaterialTheme(
            colorScheme = if (dark) darkColorScheme() else lightColorScheme(),
            typography = AppTypography.typography,
        ) {
            Box(Modifier.fillMaxSize().background(colors.background)) {
                // StageSwitch is handed the onboarded flag and a sign-in action, with the app
                // itself as its content.
                StageSwitch(onboarded, onSignIn = { app.store.startSignIn() }) {
                    AppContent(app, pendingRoute)
                }
                // Placed after StageSwitch in the Box, so the form is drawn on top of whatever
                // stage is showing.
                if (requestAccessOpen.value) {
                    RequestAccessForm(onDismiss = { requestAccessOpen.value = false })
                }
            }
        }
    }
}

/**
 * Sign-in while the auth state is unknown; otherwise, for guests and members alike, the tab shell
 * or the public market read that its GLIMPSE tile opens.
 */
@Composable
private fun AppContent(app: GlimpseApplication, pendingRoute: State<NavigationRequest>) {
    // Collecting as State makes AppContent recompose whenever the store emits a new auth state.
    val authState = app.store.authStates.collectAsState()
    // Tab and route use plain remember, so they reset to HOME and Desk when AppContent leaves
    // composition or the activity is recreated.
    val tab = remember { mutableStateOf(GlimpseTab.HOME) }
    val navigator = remember { mutableStateOf(MainRoutes.Desk) }
    // The account route to open and the request that asked for it; a new id re-routes even to the
    // same route.
    val accountRoute = remember { mutableStateOf("account") }
    val accountRequestId = remember { mutableLongStateOf(0L) }
    val request = pendingRoute.value
    // Keyed on the request object, so the effect runs again only when a different request value is
    // published.
    LaunchedEffect(request) {
        // A request with no route changes nothing, not even the Desk/Glimpse choice.
        val route = request.route ?: return@LaunchedEffect
        when {
            route == "glimpse" -> navigator.value = MainRoutes.Glimpse
            // A route such as "account/security" is kept whole in accountRoute, along with the
            // request's id, and the tab switches to ACCOUNT.
            route == "account" || route.startsWith("account/") -> {
                accountRoute.value = route
                accountRequestId.longValue = request.navigationId
                tab.value = GlimpseTab.ACCOUNT
            }
            else -> pushedTabs[route]?.let { tab.value = it }
        }
        // Every route other than "glimpse" returns to the desk, even one missing from pushedTabs,
        // which leaves the tab as it was.
        if (route != "glimpse") navigator.value = MainRoutes.Desk
    }
    // Only a state equal to UnknownAuthState shows sign-in; every other state, signed in or not,
    // reaches the desk.
    if (authState.value == UnknownAuthState) {
        SignInScreen(app.store, LocalRequestAccess.current)
        // Returning here ends this composition pass, so nothing below is composed while sign-in is
        // showing.
        return
    }
    if (navigator.value == MainRoutes.Glimpse) {
        // The market read replaces the whole desk, tab bar included; the tab choice is kept for
        // the return.
        GlimpseRead(onBack = { navigator.value = MainRoutes.Desk })
        return
    }
    Box(Modifier.fillMaxSize()) {
        // Tab contents animate in and out whenever tab.value changes. TabContent gets the auth
        // state, the account route with its request id, an exit back to HOME, and the navigator
        // state itself.
        AnimatedContent(targetState = tab.value, modifier = Modifier.fillMaxSize(), label = "tab") { current ->
            TabContent(
                current,
                authState,
                accountRoute.value,
                accountRequestId.longValue,
                onExit = { tab.value = GlimpseTab.HOME },
                navigator = navigator,
            )
        }
        // Drawn after the content in the same Box, so the bar sits over its bottom edge, lifted
        // clear of the navigation bar.
        TabBar(
            tab.value,
            // A member's tab switch goes through the member tab handler, which logs it.
            onSelect = {
                @Suppress("UNCHECKED_CAST")
                when {
                    // GLIMPSE never becomes the selected tab; picking it only switches the route.
                    it == GlimpseTab.GLIMPSE -> navigator.value = MainRoutes.Glimpse
                    // For signed-in users, StateSetter is built from the tab state, cast to
                    // MutableState<Any?>, together with 1, and is then called with the picked tab.
                    // Guests set the tab directly.
                    authState.value is SignedIn -> StateSetter(tab as MutableState<Any?>, 1)(it)
                    else -> tab.value = it
                }
            },
            Modifier.align(Alignment.BottomCenter).navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
        )
    }
}

/** The tabs a pushed route names (push.PushRoutes). */
private val pushedTabs = mapOf(
    "trademate" to GlimpseTab.HOME,
    "decisions" to GlimpseTab.DECISIONS,
    "position" to GlimpseTab.POSITION,
    "journal" to GlimpseTab.JOURNAL,
)

/** MainRoutes.Glimpse: the public market read, open to everyone; back returns to the tabs. */
@Composable
private fun GlimpseRead(onBack: () -> Unit) {
    // System back leaves the market read the same way the on-screen Back link does.
    BackHandler(onBack = onBack)
    // statusBarsPadding comes after verticalScroll, so the top inset scrolls along with the
    // content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).statusBarsPadding()
            .padding(horizontal = 16.dp).padding(bottom = 24.dp),
    ) {
        GlimpseTextButton("Back to the desk", Modifier.padding(vertical = 8.dp), onClick = onBack)
        // The market panel fills the width below the back link.
        InsightPanel(rememberMarketOsStore(), Modifier.fillMaxWidth())
    }
}
