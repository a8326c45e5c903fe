/*
 * Carries a variant tag and six loosely typed slots, filled by one of two constructors, and
 * renders them from invoke, which picks a layout by the tag and casts the slots back. The row
 * layout opens a row, an icon box and a weighted text column one after another with the same emit
 * and setter sequence, closing each in turn, and ends with a status badge. The other layout
 * composes two visibility blocks and a titled section whose body is a PreferencesBody built from
 * four slots. The slots are read-only vals, so an instance renders the same inputs on every
 * invoke.
 */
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
 * Variants 1 and 2 of AccessPanelContent (a list row and a preferences body), left out of the
 * build; variant 0, the onboarding pager body, is AccessPanelContent.kt. The six slots are
 * untyped, and what each holds depends on the constructor that filled it.
 */
class AccessPanelVariants : u6.f {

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
        // show must be a c0_2 whose value is a Boolean: the else branch casts first to c0_2 and
        // its value to Boolean, and hides the animated block while that value is true.
        this.first = show
        // onRequestAccess is passed on to LauncherContent as part of the animated block's content,
        // cast back to e.f.
        this.second = onRequestAccess
        this.third = snackbar
        // scope is cast to G6.F_2 before L6.c_2 when read, so an L6.c_2 that is not also a G6.F_2
        // throws ClassCastException at composition.
        this.sixth = scope
        // Despite its name, onDone carries the settings model that PreferencesBody receives.
        this.fifth = onDone
        // focus ends up as PreferencesBody's fourth argument, after the snackbar, scope and
        // settings model.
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
        // formScroll is typed F_2 here yet read back as k0.r_2, so the argument has to be both.
        this.first = formScroll
        // title is not the row's heading: it becomes the status badge's text, while extra is the
        // semi-bold first line.
        this.second = title
        this.third = statusLevel
        // onDoneTitle becomes the text inside the icon box, not a title line.
        this.fifth = onDoneTitle
        this.fourth = extra
        this.sixth = last
    }

    /**
     * Arguments are the layout scope, the composer and the changed bit flags. Every branch returns
     * Unit.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only 1 is matched here; every other tag, 0 included, renders the preferences body.
        when (this.variant) {
            // List row: a 44 dp circular icon box, a weighted text column, then the status badge
            // at the end.
            1 -> {
                scopeArg as z.u_2
                val composer = composerArg as R.o_2
                // changed arrives as a boxed Number and is read as an Int flag word.
                val changed = (changedArg as Number).toInt()
                // The mask keeps bits 0x01 and 0x10, and equality with 16 needs 0x10 set and 0x01
                // clear: changed = 0x12 gives 0x10 and passes, 0x13 gives 0x11 and fails, 0x02
                // gives 0 and fails. Only when it passes is E() consulted, and when both hold T()
                // runs instead of the body.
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
                    // rowKey, the locals and the materialized modifier are all read before e0()
                    // and written after it by the setters below.
                    val rowKey = composerImpl.P
                    val rowLocals: n0_2 = composerImpl.o()
                    val rowMaterialized = d0.a_2.d(composer, rowModifier)
                    val nodeFactory = C0.j.b
                    // Computed once and checked before each of the three emits; when false,
                    // R.e_2.M() runs and a NullPointerException is thrown before any part of the
                    // row is built.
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
                    // These four setters are fetched once and reused unchanged by the icon box and
                    // the text column, which repeat the same order: measure policy, locals, key
                    // hash, modifier.
                    val setMeasurePolicy = C0.j.f
                    a1_2.a(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = C0.j.e
                    a1_2.a(composer, rowLocals, setLocals)
                    val setKeyHash = C0.j.g
                    if (composerImpl.O || composerImpl.O() != rowKey)
                        d3.a_2.q(rowKey, composerImpl, rowKey, setKeyHash)
                    val setModifier = C0.j.d
                    a1_2.a(composer, rowMaterialized, setModifier)

                    // Built from the bare base modifier rather than rowModifier, so the row's fill
                    // and padding do not carry over to the box.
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
                    // A non-String in fifth throws ClassCastException here, partway through, with
                    // the row and the box already opened.
                    val iconText = fifth as String
                    M1_2.b(
                        iconText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        iconStyle, composer, 0, 0, 65534
                    )
                    // Closes the icon box. The text column that follows is a sibling inside the
                    // row.
                    composerImpl.r(true)

                    // Passed as the column's spacing argument, the same way 14 is passed to the
                    // row policy.
                    val textSpacing = z.j.g(3f)
                    // Same always-passing weight check as in the pager header.
                    if (!(1.0f > 0.0)) {
                        val message = d3.a_2.h("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1 with fill lets the text column take the width left after the icon
                    // and badge.
                    val element = LayoutWeightElement(p7.d_2.s(1.0f, Float.MAX_VALUE), true)
                    // The column is materialized from the weight element alone, so it has no
                    // padding of its own.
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
                    // Title and subtitle colours come from AppColors.current with this composer,
                    // so they follow the theme, while the icon text stays a fixed white.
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
                    // This third close matches the row opened first, leaving every node opened in
                    // this branch closed.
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
                // Same mask test as the row branch: the 0x11 bits must read exactly 16 before E()
                // is consulted.
                if ((state and 0x11) == 16 && (content as R.s_2).E()) {
                    content.T()
                } else {
                    // The same object also goes to LauncherContent, so the block's content reads
                    // the state that decides its visibility.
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
                    // The section title is the literal "Preferences", and its body holds the
                    // constructor's snackbar, scope, settings model and focus, plus the constant
                    // 1.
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
