package app.main

import app.auth.AccountRepository
import app.auth.AffiliateStatus
import app.auth.ApiClient
import app.auth.MarketRepository
import app.auth.OpenPosition
import app.auth.Tier
import app.auth.ui.DeskScreens
import app.onboarding.AccessOnboarding
import app.onboarding.ProviderHolder
import app.theme.ColorSchemes
import com.zenvilor.app.GlimpseApplication

// Small provider lambdas sharing one class; caseIndex picks the body.
class DependencyProvider(val caseIndex: Int) : () -> Any? {
    /**
     * Any caseIndex not listed here, including negative values, falls through to
     * ColorSchemes.fallback.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        // The token is read from prefs each time the lambda runs, so a token saved after this
        // client is built is still used.
        1 -> AccountRepository(ApiClient(sessionTokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) }))
        2 -> MarketRepository(ApiClient(sessionTokenProvider = { GlimpseApplication.prefs.getString("SupabaseAccessToken", null) }))
        3 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        4 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        5 -> GlimpseApplication.prefs.getString("SupabaseAccessToken", null)
        6 -> Unit
        7 -> T6.b0_2.e(
            "com.zenvilor.app.data.AffiliateStatus",
            AffiliateStatus.values(),
            arrayOf("PENDING", "VERIFIED", "REJECTED", "EXPIRED"),
            arrayOf<Array<Annotation>?>(null, null, null, null),
        )
        8 -> T6.y_2("com.zenvilor.app.data.OpenPosition.Side", OpenPosition.Side.values())
        9 -> T6.b0_2.e(
            "com.zenvilor.app.data.Tier",
            Tier.values(),
            arrayOf("free", "light", "pro", "vip"),
            arrayOf<Array<Annotation>?>(null, null, null, null),
        )
        // Cases 10 to 13 throw IllegalStateException when invoked.
        10 -> error("LocalAccountRepository not provided \u2014 wire it in MainActivity.onCreate")
        11 -> error("GlimpseService not provided")
        12 -> error("AuthSession not provided")
        13 -> error("MarketRepository not provided")
        // Cases 14 and 15 return a provider for case 16 without running it, so the caller must
        // invoke the result.
        14 -> DependencyProvider(16)
        15 -> DependencyProvider(16)
        // ProviderHolder.local is read and its value discarded; this case always returns Unit.
        16 -> {
            ProviderHolder.local
            Unit
        }
        17 -> AccessOnboarding.pages.size
        18 -> U6.C_2.b
        19 -> U6.v_2.b
        20 -> U6.s_2.b
        21 -> U6.z_2.b
        22 -> U6.h.b
        23 -> {
            DeskScreens.screens
            Unit
        }
        else -> ColorSchemes.fallback
    }
}
