/*
 * Holds the legal and account link labels, each paired with its web target. It also defines the
 * privacy screen, which wraps the legal content in the detail scaffold using the current Android
 * context.
 */
package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

val legalLinks =
    listOf(
        "Privacy Policy" to "https://app.example/privacy",
        "Terms" to "https://app.example/terms",
        "Risk Disclosure" to "https://app.example/risk",
        "Export data on web" to "https://app.example/dashboard/account",
        "Delete account on web" to "https://app.example/dashboard/account",
    )

@Composable
fun PrivacyScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    DetailScaffold("Privacy", onBack) { LegalDetailContent(context) }
}
