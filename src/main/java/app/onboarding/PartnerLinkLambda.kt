package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.auth.Exchange
import app.ui.LinkUtils
import java.util.Locale

// kind 0 opens the exchange sign-up link, kind 1 marks the intro as seen.
class PartnerLinkLambda private constructor(
    val kind: Int,
    val context: Context,
    val state: MutableState<*>,
) : () -> Unit {
    /**
     * Only the parameter order picks the kind: (state, context) gives 0 and (context, state) gives
     * 1.
     */
    constructor(state: MutableState<*>, context: Context) : this(0, context, state)

    constructor(context: Context, state: MutableState<*>) : this(1, context, state)

    override fun invoke() {
        when (kind) {
            0 -> {
                // In kind 0 the state holds an Exchange, in kind 1 the intro flag.
                val exchange = state.value as Exchange
                // Locale.ROOT keeps the event name stable on any device locale. For example,
                // Exchange.Toobit gives "create_toobit_account".
                val s = exchange.name.lowercase(Locale.ROOT)
                Analytics.logUiInteraction("access_request", "create_${s}_account")
                // The when has no else, so adding an Exchange constant will not compile until it
                // gets a URL.
                val url = when (exchange) {
                    Exchange.Toobit -> "https://www.toobit.com/t/YOUR_REFERRAL_CODE"
                    Exchange.Bybit -> "https://partner.bybit.com/b/YOUR_REFERRAL_CODE"
                }
                LinkUtils.openLink(context, url)
            }
            else -> {
                // apply() writes in the background, and the in-memory state changes without
                // waiting for it.
                context.getSharedPreferences("glimpse.guestdesk", 0).edit().putBoolean("introSeen.v1", true).apply()
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = false
            }
        }
    }
}
