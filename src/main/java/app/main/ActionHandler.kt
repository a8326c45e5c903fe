/*
 * A function object for an upgrade press: it logs a tier-specific interaction, then opens the web
 * pricing page.
 */
package app.main

import android.content.Context
import app.analytics.Analytics
import app.auth.Tier
import app.ui.LinkUtils

/** "Upgrade to …" on the plan detail: plans are bought on the web pricing page. */
class ActionHandler(private val tier: Tier, private val context: Context) : () -> Unit {
    override fun invoke() {
        // The event name is "upgrade_" plus the tier's name in lower case, so PRO logs
        // "upgrade_pro".
        Analytics.logUiInteraction("plan_detail", "upgrade_" + tier.name.lowercase())
        LinkUtils.openLink(context, "https://app.example/pricing")
    }
}
