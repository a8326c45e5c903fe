package app.onboarding

import B.Q_2
import B.S_2

import G6.F_2

import R.A_2
import R.W_2
import R.s0_2

import common.SelectorLambda

import components.RecomposeAction

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

// first-launch onboarding shown before the exchange-access request.
object AccessOnboarding {

    /**
     * Panel order is page order. The last index decides which page shows the account actions, and
     * the list size sets the dot count.
     */
    @JvmField
    val panels: List<Panel> = listOf(
        Panel(
            title = "TradeMate opens first",
            body = "Start with a guided BTC read, public context, and a 15-minute daily preview before you request linked access.",
            metric = "Preview" to "15m",
        ),
        Panel(
            title = "Market stays useful",
            body = "The public Market tab keeps BTC price, levels, news, and freshness visible even when you stay in guest mode.",
            metric = "Market" to "Free",
        ),
        Panel(
            title = "Request linked access",
            body = "Linked access starts by opening Toobit or Bybit through the Northwind link, then using that same exchange UID in the access request.",
            metric = "UID" to "Required",
        ),
        Panel(
            title = "Desk remains private",
            body = "After approval, the secure web setup handles trade-only API keys, risk defaults, and the execution switch before Desk unlocks.",
            metric = "Desk" to "Gated",
        ),
        Panel(
            title = "Unlock the full loop",
            body = "Request access to remove the TradeMate limit, save your layout, and turn on Market and TradeMate alerts after approval.",
            metric = "Alerts" to "Full",
        ),
    )

    /**
     * Onboarding entry. changed carries two bits per callback: 0x6 for onRequestAccess, 0x30 for
     * onSignIn, 0x180 for onDone.
     */
    @JvmStatic
    fun showAccessScreen(
        onRequestAccess: u6.a_2,
        onSignIn: u6.a_2,
        onDone: u6.a_2,
        composer: R.o_2,
        changed: Int,
    ) {
        val composerImpl = composer as R.s_2
        composerImpl.c0(1800052338)
        var dirty: Int
        // If the caller gave no change info, compare with the remembered value: 4 means changed
        // and 2 means same. The same holds for onSignIn at 32 and 16.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.j(onRequestAccess)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.j(onSignIn)) 32 else 16)
        }
        // skip when none of the callbacks changed
        if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.j(onDone)) 256 else 128) else dirty) and 0x93) == 146 &&
            composerImpl.E()
        ) {
            composerImpl.T()
        } else {
            composerImpl.a0(-1902762577)
            // The page-count provider is created once and kept in the slot table for later
            // compositions.
            var pageCount = composerImpl.O()
            val empty: W_2 = R.n_2.a
            if (pageCount == empty) {
                pageCount = SelectorLambda(17)
                composerImpl.k0(pageCount)
            }
            val pageCountProvider = pageCount as u6.a_2
            composerImpl.r(false)
            val pagerThreshold = S_2.a
            val inputs = arrayOfNulls<Any>(0)
            val saver: H.u_2 = B.e_2.H
            // Start at page 0 with offset 0. Both are literals, so init is built only on first
            // composition.
            val initChanged = composerImpl.f(0) or composerImpl.e(0.0f)
            var init = composerImpl.O()
            if (initChanged || init == empty) {
                init = Q_2(0, 0.0f, pageCountProvider)
                composerImpl.k0(init)
            }
            // The saver restores the pager state after recreation, and the empty inputs never
            // force a reset.
            val pagerState = f7.l_2.W(inputs, saver, init as u6.a_2, composerImpl, 0, 4) as B.e_2
            // Reassigned on every composition, so a restored state uses the current provider.
            pagerState.G.value = pageCountProvider
            // The coroutine scope is created once and held, so Next keeps using the same scope
            // across recompositions.
            var scopeHolder = composerImpl.O()
            if (scopeHolder == empty) {
                val coroutineScope = R.e_2.D(composerImpl)
                val holder = A_2(coroutineScope)
                composerImpl.k0(holder)
                scopeHolder = holder
            }
            val scope: F_2 = (scopeHolder as A_2).B
            val context = composerImpl.m(AndroidCompositionLocals_androidKt.b) as Context
            p7.d_2.e(
                null, false, 0, null,
                Z.b_2.c(
                    -40541107,
                    AccessPanelContent(pagerState, onRequestAccess, onSignIn, context, onDone, scope as L6.c_2),
                    composerImpl
                ),
                composerImpl, 24576, 15
            )
        }
        // Re-entry keeps the original changed bits, so a scoped recompose decides skipping the
        // same way.
        val updateScope: s0_2? = composerImpl.v()
        if (updateScope != null) {
            updateScope.d = RecomposeAction(onRequestAccess, onSignIn, onDone, changed, 7)
        }
    }
}
