/*
 * Picks the root content from onboarded: the access onboarding screen while it is false, the app
 * once it is true. The done lambda saves the preference and flips the state, so the next
 * recomposition moves to the app.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.access.LocalRequestAccess
import com.zenvilor.app.GlimpseApplication

/**
 * The root's stages: the onboarding pages until they are done, then the app. onboarded holds the
 * preference "v1" (SectionContent reads it once); leaving the pages writes both, so they don't show
 * again. Nothing shows a Disclaimer stage, so the app follows the pages directly.
 */
@Composable
fun StageSwitch(onboarded: MutableState<Boolean>, onSignIn: () -> Unit, app: @Composable () -> Unit) {
    // Skip, "Explore as guest" and "I already have an account" all end the pages.
    val done = {
        GlimpseApplication.prefs.edit().putBoolean("v1", true).apply()
        onboarded.value = true
    }
    when (if (onboarded.value) AppStage.App else AppStage.Onboarding) {
        // The sign-in path runs done before onSignIn, so onboarded is already true when onSignIn
        // runs.
        AppStage.Onboarding -> AccessOnboarding.showAccessScreen(LocalRequestAccess.current, { done(); onSignIn() }, done)
        AppStage.Disclaimer, AppStage.App -> app()
    }
}
