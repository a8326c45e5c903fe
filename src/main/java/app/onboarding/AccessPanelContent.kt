package app.onboarding

import A2.A_2

import B.M

import L0.I_2

import O.M1_2
import O.T1_2
import O.U1_2

import R.W_2
import R.X0_2
import R.Y0_2
import R.a1_2
import R.c0_2
import R.n0_2

import common.LauncherContent
import common.ScopeAction

import components.ButtonTone
import components.CommonWidgets
import components.ContentPadding
import app.glimpse.ui.StatusLevel

import preferences.InvokeAction
import preferences.PreferencesBody

import settings.PreferencesParts

import theme.AppColors

import model.SettingsModel

import android.content.Context

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement

import k0.F_2
import k0.N_2

import z.Z_2
import z.a0_2

/**
 * One function object that renders one of three bodies, picked by variant. The six slots are
 * untyped, and what each holds depends on the constructor that filled it.
 */
class AccessPanelContent : u6.f {

    // selects which body invoke renders
    @JvmField
    val variant: Int
    /**
     * invoke casts each slot back to the type its branch expects. A constructor and its branch
     * must agree on slot order and types, or the cast throws ClassCastException.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val sixth: Any?

    // onboarding pager body
    constructor(
        pagerState: B.e_2,
        onRequestAccess: u6.a_2,
        onSignIn: u6.a_2,
        context: Context,
        onDone: u6.a_2,
        scope: L6.c_2,
    ) {
        // Variant 0 slots: pager state, request-access callback, sign-in callback, context, done
        // callback, coroutine scope.
        this.variant = 0
        this.first = pagerState
        this.second = onRequestAccess
        this.third = onSignIn
        this.fourth = context
        this.fifth = onDone
        this.sixth = scope
    }

    // preferences detail body
    constructor(
        show: c0_2,
        onRequestAccess: e.f,
        snackbar: c0_2,
        scope: L6.c_2,
        onDone: O2Model,
        focus: c0_2,
    ) {
        // Any variant other than 0 and 1 takes the else branch. It reads fourth as focus, fifth as
        // the settings model and sixth as the scope, so these assignments are not in slot order.
        this.variant = 2
        this.first = show
        this.second = onRequestAccess
        this.third = snackbar
        this.sixth = scope
        this.fifth = onDone
        this.fourth = focus
    }

    // list group row
    constructor(
        formScroll: F_2,
        title: String,
        statusLevel: StatusLevel,
        onDoneTitle: String,
        extra: String,
        last: String,
    ) {
        // Variant 1: second and third feed the status badge, fifth is the icon text, fourth the
        // first text line and sixth the second. first is cast to k0.r_2 for the icon background,
        // so it must be one.
        this.variant = 1
        this.first = formScroll
        this.second = title
        this.third = statusLevel
        this.fifth = onDoneTitle
        this.fourth = extra
        this.sixth = last
    }

    /**
     * Arguments are the layout scope, the composer and the changed bit flags. Every branch returns
     * Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            0 -> {
                scopeArg as ContentPadding
                val composer = composerArg as R.o_2
                val changed = (changedArg as Number).toInt()
                // When the changed bits report nothing new and the composer allows skipping, T()
                // skips the whole body and keeps the previous output.
                if ((changed and 0x11) == 16 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    // 28 dp gap between the column's children: header row, pager, dots and
                    // buttons.
                    val spacing = z.j.g(28f)
                    val modifier = d0.l_2.b
                    val columnPolicy = z.r_2.a(spacing, d0.b_2.N, composer, 6)
                    val composerImpl = composer as R.s_2
                    val columnKey = composerImpl.P
                    val columnLocals: n0_2 = composerImpl.o()
                    val columnModifier = d0.a_2.d(composer, modifier)
                    val nodeFactory = C0.j.b
                    // Emitting a node needs an applier of type R.f. Without one, this fails before
                    // any node is touched.
                    val hasApplier = composerImpl.a is R.f
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    // While inserting (O is true), a new node comes from the factory. Otherwise
                    // the existing node is reused and only updated.
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    val setMeasurePolicy = C0.j.f
                    a1_2.a(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = C0.j.e
                    a1_2.a(composer, columnLocals, setLocals)
                    val setKeyHash = C0.j.g
                    // The key hash is written only on insert or when the stored one differs, so
                    // unchanged nodes avoid a redundant write.
                    if (composerImpl.O || composerImpl.O() != columnKey)
                        d3.a_2.q(columnKey, composerImpl, columnKey, setKeyHash)
                    val setModifier = C0.j.d
                    a1_2.a(composer, columnModifier, setModifier)

                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val verticalCenter = d0.b_2.L
                    val rowPolicy: a0_2 = Z_2.b(z.j.a, verticalCenter, composer, 48)
                    val rowKey = composerImpl.P
                    val rowLocals: n0_2 = composerImpl.o()
                    val rowMaterialized = d0.a_2.d(composer, rowModifier)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    a1_2.a(composer, rowPolicy, setMeasurePolicy)
                    a1_2.a(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.O() != rowKey)
                        d3.a_2.q(rowKey, composerImpl, rowKey, setKeyHash)
                    a1_2.a(composer, rowMaterialized, setModifier)
                    u0.c_2.c(null, 0.0f, null, "orientation", composer, 3072)
                    // Weight must be above zero. With the literal 1.0f this check always passes.
                    if (!(1.0f > 0.0)) {
                        val message = d3.a_2.h("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1, coerced to at most Float.MAX_VALUE, with fill on. It takes the
                    // row's leftover width ahead of the Skip link.
                    z.c_2.b(composer, LayoutWeightElement(p7.d_2.s(1.0f, Float.MAX_VALUE), true))
                    // Remembered click: a new InvokeAction is built only when onDone changed or
                    // the slot is still empty. Otherwise the stored instance is reused across
                    // recompositions.
                    composerImpl.a0(734730409)
                    val onDone = fifth as u6.a_2
                    val onDoneChanged = composerImpl.h(onDone)
                    var skipAction = composerImpl.O()
                    val empty: W_2 = R.n_2.a
                    if (onDoneChanged || skipAction == empty) {
                        skipAction = InvokeAction(onDone, 5)
                        composerImpl.k0(skipAction)
                    }
                    val skipClick = skipAction as u6.a_2
                    composerImpl.r(false)
                    // Skip ends onboarding through onDone, using action tag 5.
                    w6.a_2.y(6, 2, composer, null, "Skip", skipClick)
                    composerImpl.r(true)

                    // Full width with a fixed 320 dp size, so the pager does not resize between
                    // pages of different text length.
                    val pagerModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 320f
                    )
                    val pageContent = OnboardingPages.pageContent
                    val pagerState = first as M
                    // Each page is drawn by OnboardingPages.pageContent for the current pager
                    // page.
                    w6.a_2.o(
                        0.0f, 0, 48, 3072, pagerState as B.e_2, null, composer, pageContent, null, pagerModifier,
                        null, null, null, null, null, false, false
                    )

                    val dotsModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val dotsPolicy: a0_2 = Z_2.b(z.j.e, d0.b_2.K, composer, 6)
                    val dotsKey = composerImpl.P
                    val dotsLocals: n0_2 = composerImpl.o()
                    val dotsMaterialized = d0.a_2.d(composer, dotsModifier)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    a1_2.a(composer, dotsPolicy, setMeasurePolicy)
                    a1_2.a(composer, dotsLocals, setLocals)
                    if (composerImpl.O || composerImpl.O() != dotsKey)
                        d3.a_2.q(dotsKey, composerImpl, dotsKey, setKeyHash)
                    a1_2.a(composer, dotsMaterialized, setModifier)
                    composerImpl.a0(734754511)
                    // One dot per panel. Adding a panel adds a dot with no other change needed
                    // here.
                    val size = AccessOnboarding.panels.size
                    for (index in 0 until size) {
                        // The current page's dot is 9 dp and the others 6 dp, each with 4 dp
                        // padding.
                        val dotModifier = A_2.k(
                            androidx.compose.foundation.layout.c_2.k(
                                androidx.compose.foundation.layout.b_2.f(modifier, 4f),
                                if (index == pagerState.j()) 9f else 6f
                            ), E.e_2.a
                        )
                        val dotColor: Long
                        // The two branches open groups with different keys, so the composer can
                        // tell which branch ran when the current page moves.
                        if (index == pagerState.j()) {
                            composerImpl.a0(-1892299712)
                            dotColor = AppColors.current(composer).accent
                        } else {
                            composerImpl.a0(-1892299121)
                            // Inactive dots use the muted color at 35% alpha.
                            dotColor = k0.w_2.b(0.35f, AppColors.current(composer).muted)
                        }
                        composerImpl.r(false)
                        z.n_2.a(androidx.compose.foundation.a_2.b(dotModifier, dotColor, N_2.a_3), composer, 0)
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)

                    // Only the last panel index shows the account actions. Every earlier page
                    // shows a single Next button.
                    val currentPage = pagerState.j()
                    val lastPage = AccessOnboarding.panels.lastIndex
                    val dark = ButtonTone.DARK
                    if (currentPage == lastPage) {
                        // Separate group keys for the last-page and other-page layouts keep their
                        // remembered slots apart.
                        composerImpl.a0(1332274929)
                        composerImpl.a0(-1619587309)
                        val onRequestAccess = second as u6.a_2
                        val requestChanged = composerImpl.h(onRequestAccess)
                        var requestAction = composerImpl.O()
                        if (requestChanged || requestAction == empty) {
                            // Tag 6 binds this action to the request-access callback. Tags 7 and 8
                            // below bind sign-in and guest exit.
                            requestAction = InvokeAction(onRequestAccess, 6)
                            composerImpl.k0(requestAction)
                        }
                        val requestClick = requestAction as u6.a_2
                        composerImpl.r(false)
                        CommonWidgets.actionButton("Request access", dark, requestClick, null, false, composer, 54, 24)
                        val light = ButtonTone.LIGHT
                        composerImpl.a0(-1619580692)
                        val onSignIn = third as u6.a_2
                        val signInChanged = composerImpl.h(onSignIn)
                        var signInAction = composerImpl.O()
                        if (signInChanged || signInAction == empty) {
                            signInAction = InvokeAction(onSignIn, 7)
                            composerImpl.k0(signInAction)
                        }
                        val signInClick = signInAction as u6.a_2
                        composerImpl.r(false)
                        CommonWidgets.actionButton("I already have an account", light, signInClick, null, false, composer, 54, 24)
                        val element = HorizontalAlignElement()
                        composerImpl.a0(-1619574168)
                        val context = fourth as Context
                        val contextChanged = composerImpl.j(context)
                        var guideAction = composerImpl.O()
                        if (contextChanged || guideAction == empty) {
                            // The guide link needs the context. Its action is rebuilt only when
                            // the context changes or the slot is empty.
                            guideAction = ContextAction(context, 0)
                            composerImpl.k0(guideAction)
                        }
                        val guideClick = guideAction as u6.a_2
                        composerImpl.r(false)
                        w6.a_2.y(6, 0, composer, element, "How account setup works", guideClick)
                        val guestColor = AppColors.current(composer).muted
                        val typography: Y0_2 = U1_2.a
                        val guestStyle: I_2 = ((composer as R.s_2).m(typography) as T1_2).m
                        val guestModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                        composerImpl.a0(-1619562902)
                        // Explore as guest reuses onDone, like Skip, so both exits end onboarding
                        // the same way, through tags 8 and 5.
                        val guestChanged = composerImpl.h(onDone)
                        var guestAction = composerImpl.O()
                        if (guestChanged || guestAction == empty) {
                            guestAction = InvokeAction(onDone, 8)
                            composerImpl.k0(guestAction)
                        }
                        val guestClick = guestAction as u6.a_2
                        composerImpl.r(false)
                        // The clickable modifier sits inside the 10 dp padding, so the padded area
                        // is also tappable.
                        M1_2.b(
                            "Explore as guest",
                            androidx.compose.foundation.layout.b_2.f(
                                androidx.compose.foundation.a_2.e(guestModifier, false, null, null, guestClick, 7), 10f
                            ),
                            guestColor, 0L, null, null, null, 0L, null, W0.i_2(3),
                            0L, 0, false, 0, 0, null, guestStyle, composer, 6, 0, 65016
                        )
                        composerImpl.r(false)
                    } else {
                        composerImpl.a0(1333229388)
                        composerImpl.a0(-1619556061)
                        val scope = sixth as G6.F_2
                        // Next is rebuilt when either the scope or the pager state changes,
                        // because the action captures both.
                        val nextChanged = composerImpl.j(scope) or composerImpl.h(pagerState)
                        var nextAction = composerImpl.O()
                        if (nextChanged || nextAction == empty) {
                            nextAction = ScopeAction(8, scope as L6.c_2, pagerState as B.e_2)
                            composerImpl.k0(nextAction)
                        }
                        val nextClick = nextAction as u6.a_2
                        composerImpl.r(false)
                        CommonWidgets.actionButton("Next", dark, nextClick, null, false, composer, 54, 24)
                        composerImpl.r(false)
                    }
                    // Closes the column opened at the start of this body.
                    composerImpl.r(true)
                }
                return Unit
            }
            // List row: a 44 dp circular icon box, a weighted text column, then the status badge
            // at the end.
            1 -> {
                scopeArg as z.u_2
                val composer = composerArg as R.o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    val modifier = d0.l_2.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val verticalPadding = 14f
                    // 15 dp horizontal and 14 dp vertical padding. The same 14 also spaces the
                    // row's children.
                    val rowModifier = androidx.compose.foundation.layout.b_2.g(fillWidth, 15f, verticalPadding)
                    val verticalCenter = d0.b_2.L
                    val rowPolicy: a0_2 = Z_2.b(z.j.g(verticalPadding), verticalCenter, composer, 54)
                    val composerImpl = composer as R.s_2
                    val rowKey = composerImpl.P
                    val rowLocals: n0_2 = composerImpl.o()
                    val rowMaterialized = d0.a_2.d(composer, rowModifier)
                    val nodeFactory = C0.j.b
                    val hasApplier = composerImpl.a is R.f
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    val setMeasurePolicy = C0.j.f
                    a1_2.a(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = C0.j.e
                    a1_2.a(composer, rowLocals, setLocals)
                    val setKeyHash = C0.j.g
                    if (composerImpl.O || composerImpl.O() != rowKey)
                        d3.a_2.q(rowKey, composerImpl, rowKey, setKeyHash)
                    val setModifier = C0.j.d
                    a1_2.a(composer, rowMaterialized, setModifier)

                    val iconModifier = androidx.compose.foundation.a_2.a(
                        A_2.k(androidx.compose.foundation.layout.c_2.k(modifier, 44f), E.e_2.a),
                        first as k0.r_2
                    )
                    val boxPolicy = z.n_2.e(d0.b_2.F, false)
                    val boxKey = composerImpl.P
                    val boxLocals: n0_2 = composerImpl.o()
                    val boxMaterialized = d0.a_2.d(composer, iconModifier)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    a1_2.a(composer, boxPolicy, setMeasurePolicy)
                    a1_2.a(composer, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.O() != boxKey)
                        d3.a_2.q(boxKey, composerImpl, boxKey, setKeyHash)
                    a1_2.a(composer, boxMaterialized, setModifier)
                    // Icon text is 18 sp, bold and white, drawn on the first-slot background.
                    val iconFontSize = A_2.J(18)
                    val bold = Q0.y_2.I
                    val white = k0.w_2.c
                    val iconStyle = I_2(white, iconFontSize, bold, null, null, null, 0L, 0, 0L, 16777208)
                    val iconText = fifth as String
                    M1_2.b(
                        iconText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        iconStyle, composer, 0, 0, 65534
                    )
                    // Closes the icon box. The text column that follows is a sibling inside the
                    // row.
                    composerImpl.r(true)

                    val textSpacing = z.j.g(3f)
                    // Same always-passing weight check as in the pager header.
                    if (!(1.0f > 0.0)) {
                        val message = d3.a_2.h("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1 with fill lets the text column take the width left after the icon
                    // and badge.
                    val element = LayoutWeightElement(p7.d_2.s(1.0f, Float.MAX_VALUE), true)
                    val columnPolicy = z.r_2.a(textSpacing, d0.b_2.N, composer, 6)
                    val columnKey = composerImpl.P
                    val columnLocals: n0_2 = composerImpl.o()
                    val columnMaterialized = d0.a_2.d(composer, element)
                    if (!hasApplier) {
                        R.e_2.M()
                        throw (NullPointerException())
                    }
                    composerImpl.e0()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else
                        composerImpl.n0()
                    a1_2.a(composer, columnPolicy, setMeasurePolicy)
                    a1_2.a(composer, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.O() != columnKey)
                        d3.a_2.q(columnKey, composerImpl, columnKey, setKeyHash)
                    a1_2.a(composer, columnMaterialized, setModifier)
                    val titleFontSize = A_2.J(15)
                    val semiBold = Q0.y_2.H
                    val titleColor = AppColors.current(composer).onSurface
                    val titleStyle = I_2(titleColor, titleFontSize, semiBold, null, null, null, 0L, 0, 0L, 16777208)
                    M1_2.b(
                        fourth as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        titleStyle, composer, 0, 3072, 57342
                    )
                    val subtitleFontSize = A_2.J(12)
                    val subtitleColor = AppColors.current(composer).muted
                    val subtitleStyle = I_2(subtitleColor, subtitleFontSize, null, null, null, null, 0L, 0, 0L, 16777212)
                    M1_2.b(
                        sixth as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        subtitleStyle, composer, 0, 3072, 57342
                    )
                    // Closes the text column, so the badge lands in the row, not under the text.
                    composerImpl.r(true)
                    CommonWidgets.statusBadge(second as String, third as StatusLevel, null, composer, 0, 4)
                    composerImpl.r(true)
                }
                return Unit
            }
            else -> {
                // Preferences body: an animated block shown while first holds false, an
                // always-visible top section, then the titled Preferences section.
                scopeArg as z.u_2
                val content = composerArg as R.o_2
                val state = (changedArg as Number).toInt()
                if ((state and 0x11) == 16 && (content as R.s_2).E()) {
                    content.T()
                } else {
                    val visibleState: X0_2 = first as c0_2
                    // Visibility is the negation of first's value, which must be a Boolean or the
                    // cast throws.
                    w6.a_2.j(
                        null, !(visibleState.value as Boolean), 0.0f, false, null,
                        Z.b_2.c(-928974021, LauncherContent(11, second as e.f, visibleState), content),
                        content, 196608, 29
                    )
                    // Passing true keeps the top content permanently visible.
                    w6.a_2.j(null, true, 0.0f, false, null, PreferencesParts.topContent, content, 196656, 29)
                    f7.l_2.f(
                        "Preferences",
                        Z.b_2.c(
                            698170885,
                            PreferencesBody(
                                (third as X0_2) as c0_2,
                                (sixth as G6.F_2) as L6.c_2,
                                fifth as O2Model,
                                fourth as c0_2,
                                1
                            ),
                            content
                        ),
                        content, 54, 0
                    )
                }
                return Unit
            }
        }
    }
}

/**
 * Local alias so the constructor and the else branch share one name for the settings model.
 */
private typealias O2Model = SettingsModel
