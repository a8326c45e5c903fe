/*
 * Packs many zero-argument providers into one class, with caseIndex choosing the result: the
 * stored access token, a client or session manager that reads that token on each call, enum
 * serializers, a thrown error for a missing dependency, or the fallback color scheme.
 */
package app.main

import app.auth.AffiliateStatus
import app.auth.ApiClient
import app.auth.PositionSide
import app.auth.SessionManager
import app.auth.Tier
import app.onboarding.ProviderHolder
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication

// Small provider lambdas sharing one class; caseIndex picks the body.
internal class DependencyProvider(val caseIndex: Int) : () -> Any? {
    /**
     * Any index outside 0–16, negatives included, yields ColorSchemes.fallback.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Null when no token is stored.
        0 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        1 -> SessionManager(ApiClient(tokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) }))
        2 -> ApiClient(tokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) })
        3 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        4 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        5 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        6 -> Unit
        7 -> AffiliateStatus.serializer()
        8 -> PositionSide.serializer()
        9 -> Tier.serializer()
        // error throws IllegalStateException, so cases 10–13 fail on every call.
        10 -> error("LocalAccountRepository not provided \u2014 wire it in MainActivity.onCreate")
        11 -> error("GlimpseService not provided")
        12 -> error("AuthSession not provided")
        13 -> error("MarketRepository not provided")
        // Returns a new provider instead of a value, so the caller must invoke it to reach case
        // 16.
        14 -> DependencyProvider(16)
        15 -> DependencyProvider(16)
        // ProviderHolder.requestAccess is read and its value discarded; this case always returns Unit.
        16 -> {
            ProviderHolder.requestAccess
            Unit
        }
        else -> ColorSchemes.fallback
    }
}
