package testsupport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import app.access.LocalRequestAccess
import app.core.LocalApiClient
import app.core.LocalRepository
import app.core.LocalSessionState
import app.core.LocalSettingsStore
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication

/** The locals the root (SectionContent case 0, ThemeProvider) gives a screen, in the dark theme. */
@Composable
fun AppLocals(app: GlimpseApplication, content: @Composable () -> Unit) {
    val feed = app.feedServiceFlow.collectAsState()
    CompositionLocalProvider(
        ColorSchemes.colorKey provides ColorSchemes.darkColors,
        LocalRepository provides app.accountRepository,
        LocalApiClient provides app.apiClient,
        LocalSessionState provides feed.value,
        LocalSettingsStore provides app.store,
        LocalRequestAccess provides {},
        content = content,
    )
}
