/*
 * Wraps a screen under test in the app's real repository, API client, feed service and auth
 * session. The screen then runs against the same objects the application built, not fakes.
 */
package testsupport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import app.access.LocalRequestAccess
import app.core.LocalApiClient
import app.core.LocalAccountRepository
import app.core.LocalGlimpseService
import app.core.LocalAuthSession
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication

/** The locals the root (SectionContent case 0, ThemeProvider) gives a screen, in the dark theme. */
@Composable
fun AppLocals(app: GlimpseApplication, content: @Composable () -> Unit) {
    // Collected as state, so a replaced feed service recomposes the screen with the new instance.
    val feed = app.feedServiceFlow.collectAsState()
    CompositionLocalProvider(
        ColorSchemes.colorKey provides ColorSchemes.darkColors,
        LocalAccountRepository provides app.accountRepository,
        LocalApiClient provides app.apiClient,
        LocalGlimpseService provides feed.value,
        LocalAuthSession provides app.store,
        LocalRequestAccess provides {},
        content = content,
    )
}
