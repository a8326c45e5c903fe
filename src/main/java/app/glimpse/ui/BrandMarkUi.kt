/*
 * Draws a brand mark (an image, or a level number, scaled by a breathing pulse), a request-access
 * button with a haptic click wrapper, and a padded content card, all written directly against the
 * Compose composer. Each composable folds its arguments into changed-bit masks. It takes a short
 * path when the mask equals 146 under 0x93 and s.E() is true. It finally stores a restart lambda
 * that holds its original arguments. getAnimationScale merges a reduced-motion preference with the
 * system animator scale, and both BrandMark and OrbScaleModifier use it.
 */
package app.glimpse.ui

import D0.y0_2
import O.M1_2
import R.a1_2
import R.n0_2
import R.s0_2
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.glimpse.common.CapturedValueAction
import app.glimpse.feedback.HapticClickAction
import app.glimpse.ui.button.ActionButton
import app.glimpse.ui.layout.PageColumn
import app.theme.BrandColors
import java.util.regex.Pattern

object BrandMarkUi {
    init {
        Pattern.compile("-?\\d[\\d,]*(?:\\.\\d+)?")
    }

    @JvmStatic
    fun BrandMark(modifier: d0.o_2, level: Int?, size: Float, composer: R.o_2, changed: Int) {
        val s = composer as R.s_2
        s.c0(1207566378)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (s.h(level)) 32 else 16)
        }
        val changedInt = if ((changed and 0x180) == 0) dirty or (if (s.e(size)) 256 else 128) else dirty
        val resultModifier: d0.o_2
        // 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01. For example, level giving 16 and size giving
        // 128, plus the forced 6, yield 0x96, which masks to 0x92 = 146.
        if ((changedInt and 0x93) == 146 && s.E()) {
            s.T()
            resultModifier = modifier
        } else {
            val base = d0.l_2.b
            val animationScale = getAnimationScale(s)
            // The pulse runs between 0.96 and 1.04 over 2600 ms times the animation scale, so a
            // scale of 0.5 gives 1300 ms.
            s.a0(-1385210996)
            // Breathing pulse only while animations are enabled
            val scale = if (animationScale > 0.0f) {
                (t.d_2.g(
                    t.d_2.n("orb", s, 0), 0.96f, 1.04f,
                    t.d_2.m(t.d_2.p((2600 * animationScale).toInt(), 0, t.A_2.a, 2), 2, 4),
                    "breathe", s, 29112, 0
                ).E.getValue() as Number).toFloat()
            } else {
                1.0f
            }
            s.r(false)
            // A null level gives the fixed brand text; level 7 gives "Confluence 7 of 10". This
            // label is what the cached CapturedValueAction carries.
            val label = if (level == null) {
                "Glimpse brand mark"
            } else {
                "Confluence $level of 10"
            }
            val modifierActually = B6.u_2.E0(androidx.compose.foundation.layout.c_2.k(base, size), scale)
            s.a0(-1385193822)
            val labelChanged = s.h(label)
            var local = s.O()
            val empty = R.n_2.a
            // The action is rebuilt only when s.h(label) is true or the read-back value equals the
            // R.n_2.a sentinel, so an unchanged label reuses the stored instance.
            if (labelChanged || local == empty) {
                local = CapturedValueAction(label, 1)
                s.k0(local)
            }
            val semanticsBlock = local as u6.c_2
            s.r(false)
            val chunk = J0.j.a(modifierActually, false, semanticsBlock)
            val measurePolicy = z.n_2.e(d0.b_2.F, false)
            val compositeKeyHash = s.P
            val localMap: n0_2 = s.o()
            val materialized = d0.a_2.d(s, chunk)
            val composeNode2 = C0.j.b
            if (s.a !is R.f) {
                R.e_2.M()
            }
            s.e0()
            if (s.O) {
                s.n(composeNode2)
            } else {
                s.n0()
            }
            a1_2.a(s, measurePolicy, C0.j.f)
            a1_2.a(s, localMap, C0.j.e)
            val composeNode3 = C0.j.g
            if (s.O || s.O() != compositeKeyHash) {
                d3.a_2.q(compositeKeyHash, s, compositeKeyHash, composeNode3)
            }
            a1_2.a(s, materialized, C0.j.d)
            val fill: FillElement = androidx.compose.foundation.layout.c_2.b
            s.a0(-216907364)
            // Bit 32 in 0x70 is the level result already in the mask, whether supplied by the
            // caller or computed above, so the composer is not asked again.
            val levelChanged = (changedInt and 0x70) == 32
            var drawLocal = s.O()
            if (levelChanged || drawLocal == empty) {
                drawLocal = CapturedValueAction(level, 2)
                s.k0(drawLocal)
            }
            val drawBlock = drawLocal as u6.c_2
            s.r(false)
            W3.a_2.b(fill, drawBlock, s, 6)
            // A null level draws the painter at 82% of size, so 40 gives 32.8. A non-null level
            // draws its digits at 0.3 times size, so 40 gives 12.
            if (level == null) {
                s.a0(1866172699)
                val painter = a.a_2.H(s)
                val contentScale = A0.k_2.a
                a.a_2.c(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c_2.k(base, 0.82f * size),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    s,
                    24624
                )
                s.r(false)
            } else {
                s.a0(1866432448)
                val all = level.toString()
                val color = BrandColors.orbLabel
                val w800 = Q0.y_2.H
                val fontSize = A2.A_2.T(0.3f * size, 4294967296L)
                val span = L0.I_2(0L, fontSize, w800, null, null, null, 0L, 0, 0L, 16777209)
                M1_2.b(
                    all, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, span, s,
                    384, 0, 65530
                )
                s.r(false)
            }
            s.r(true)
            resultModifier = base
        }
        // The restart lambda gets the caller's original changed value, not the computed mask, and
        // base whenever the full branch ran.
        val endRestartGroup: s0_2? = s.v()
        if (endRestartGroup != null) {
            endRestartGroup.d = BrandMarkRestart(resultModifier, level, size, changed)
        }
    }

    @JvmStatic
    fun RequestAccessButton(changed: Int, composer: R.o_2, modifier: d0.o_2, onClick: u6.a_2) {
        var modifier = modifier
        val s = composer as R.s_2
        s.c0(-608667620)
        var changedInt = (if ((changed and 6) == 0) (if (s.h("Request access")) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            changedInt = changedInt or (if (s.j(onClick)) 256 else 128)
        }
        if ((changedInt and 0x93) == 146 && s.E()) {
            s.T()
        } else {
            modifier = d0.l_2.b
            val haptics = s.m(y0_2.j) as s0.a_2
            val variant = ButtonVariant.Primary
            s.a0(229231934)
            // A new HapticClickAction pairing haptics with onClick is built only when the onClick
            // bits equal 256 or s.j(haptics) is true; otherwise the stored one is reused.
            val invalid = ((changedInt and 0x380) == 256) or s.j(haptics)
            var clickAction = s.O()
            if (invalid || clickAction == R.n_2.a) {
                clickAction = HapticClickAction(2, haptics, onClick, false)
                s.k0(clickAction)
            }
            val onButtonClick = clickAction as u6.a_2
            s.r(false)
            ActionButton(
                "Request access",
                modifier,
                variant,
                false,
                false,
                onButtonClick,
                s,
                (changedInt and 0xe) or 0x180 or (changedInt and 0x70),
                24
            )
        }
        val endRestartGroup: s0_2? = s.v()
        if (endRestartGroup != null) {
            endRestartGroup.d = RequestAccessButtonRestart(modifier, onClick, changed)
        }
    }

    /**
     * Header owns bits 0x30 and content owns 0x180, set to 32/16 or 256/128 when the caller left
     * them clear. The body reaches PageColumn through ContentCardBody.
     */
    @JvmStatic
    fun ContentCard(
        modifier: d0.o_2,
        header: u6.e_2,
        content: Z.a_2,
        composer: R.o_2,
        changed: Int,
    ) {
        val s = composer as R.s_2
        s.c0(58900548)
        var changedInt = changed or 6
        if ((changed and 0x30) == 0) {
            changedInt = changedInt or (if (s.j(header)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            changedInt = changedInt or (if (s.j(content)) 256 else 128)
        }
        val resultModifier: d0.o_2
        if ((changedInt and 0x93) == 146 && s.E()) {
            s.T()
            resultModifier = modifier
        } else {
            val base = d0.l_2.b
            // 20 is passed as the first and third values beside 22 and 112. Only the low 0xe mask
            // bits are forwarded, joined with 0x6d80.
            val horizontalPadding = 20f
            PageColumn(
                base,
                false,
                1120f,
                z.V_2(horizontalPadding, 22f, horizontalPadding, 112f),
                Z.b_2.c(143854239, ContentCardBody(0, header, content), s),
                s,
                (changedInt and 0xe) or 0x6d80,
                2
            )
            resultModifier = base
        }
        val endRestartGroup: s0_2? = s.v()
        if (endRestartGroup != null) {
            endRestartGroup.d = ContentCardRestart(resultModifier, header, content, changed, 0)
        }
    }

    /**
     * Defers all scaling work to OrbScaleModifier, attached through d0.a_2.b.
     */
    @JvmStatic
    fun applyOrbScale(modifier: d0.o_2, level: Int): d0.o_2 {
        return d0.a_2.b(modifier, OrbScaleModifier(level))
    }

    /**
     * Returns 0 when the reduced_motion flag is true or the system scale is 0, and otherwise
     * returns the system scale, so 1.5 stays 1.5. Each step is cached and rebuilt only when its
     * input changes.
     */
    @JvmStatic
    fun getAnimationScale(composer: R.o_2): Float {
        val s = composer as R.s_2
        s.a0(-579646678)
        val context = s.m(AndroidCompositionLocals_androidKt.b) as Context
        s.a0(1848446362)
        val contextChanged = s.h(context)
        var local = s.O()
        val empty = R.n_2.a
        if (contextChanged || local == empty) {
            local = context.getSharedPreferences("glimpse.preferences", 0)
            s.k0(local)
        }
        val preferences = local as SharedPreferences
        s.r(false)
        s.a0(1848449654)
        val preferencesChanged = s.h(preferences)
        var flagLocal = s.O()
        if (preferencesChanged || flagLocal == empty) {
            // The flag starts from reduced_motion with a default of false. ReducedMotionEffect,
            // registered keyed on preferences, receives both the preferences and the flag.
            flagLocal = R.e_2.R(preferences.getBoolean("reduced_motion", false), R.W_2.G)
            s.k0(flagLocal)
        }
        val mutableFlag = flagLocal as R.c0_2
        s.r(false)
        s.a0(1848453409)
        val listenerInvalid = s.h(mutableFlag) or s.j(preferences)
        var listenerLocal = s.O()
        if (listenerInvalid || listenerLocal == empty) {
            listenerLocal = ReducedMotionEffect(preferences, mutableFlag, 0)
            s.k0(listenerLocal)
        }
        val effect = listenerLocal as u6.c_2
        s.r(false)
        R.e_2.d(preferences, effect, s)
        s.a0(1848465876)
        val scaleContextChanged = s.h(context)
        var durationScale = s.O()
        if (scaleContextChanged || durationScale == empty) {
            // Any exception falls back to 1.0, the same default used when the setting is absent.
            // The value is reread only when the context changes, not when the setting does.
            durationScale = runCatching {
                Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            }.getOrDefault(1.0f)
            s.k0(durationScale)
        }
        val floatValue = (durationScale as Number).toFloat()
        s.r(false)
        // Reduced motion or a system animator scale of 0 turns animations off
        val animationScale = if ((mutableFlag.getValue() as Boolean) || floatValue == 0.0f) 0.0f else floatValue
        s.r(false)
        return animationScale
    }
}
