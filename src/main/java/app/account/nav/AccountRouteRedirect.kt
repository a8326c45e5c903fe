package app.account.nav

import G6.z_2
import G6.F_2
import Y1.B_2
import f7.d_2

// Maps a section name or route to its account route and opens it unless it is already shown
fun AccountRouteRedirect(intent: String?, navigator: B_2): suspend F_2.() -> Unit = {
        val route = when (intent) {
            // Null and unknown names cause no navigation. "account" only matches the bare name.
            null -> null
            "connection", "account/connection" -> "account/connection"
            "account" -> "account"
            "preferences", "account/preferences" -> "account/preferences"
            "notifications", "account/notifications" -> "account/notifications"
            "privacy", "account/privacy" -> "account/privacy"
            "referrals", "account/referrals" -> "account/referrals"
            "security", "account/security" -> "account/security"
            "plan", "account/plan" -> "account/plan"
            "exchange", "account/exchange" -> "account/exchange"
            "risk", "account/risk" -> "account/risk"
            "help", "account/help" -> "account/help"
            else -> null
        }

        if (route != null && navigator.g()?.I != route) {
            // Skipped when the current destination already has this route, so repeating an intent
            // does not reopen it.
            navigator.m(route, d_2.K(z_2(14)))
        }
    }
