/*
 * Scales a modifier for the orb. It reads the animation scale and keeps an animatable that is
 * created once at 0. It then starts OrbPulseEffect with the scale, level and animatable, and
 * applies OrbScaleLayer through a graphics-layer modifier.
 */
package app.glimpse.ui

class OrbScaleModifier(
    val level: Int,
) : (d0.o_2, R.o_2, Int) -> d0.o_2 {
    override fun invoke(modifier: d0.o_2, composer: R.o_2, changed: Int): d0.o_2 {
        val s = composer as R.s_2
        s.a0(-2058329255)
        val animationScale = BrandMarkUi.getAnimationScale(s)
        s.a0(-1059190851)
        var inactiveLevel = s.O()
        val empty = R.n_2.a
        // Created only while the slot holds the sentinel, so the animated value survives
        // recomposition.
        if (inactiveLevel == empty) {
            inactiveLevel = t.d_2.a(0.0f)
            s.k0(inactiveLevel)
        }
        val animatable = inactiveLevel as t.c_2
        s.r(false)
        s.a0(-1059188896)
        // A change in scale, level or animatable rebuilds the effect. The layer below depends only
        // on animatable and scale.
        val invalid = s.e(animationScale) or s.f(level) or s.j(animatable)
        var local = s.O()
        if (invalid || local == empty) {
            local = OrbPulseEffect(animationScale, level, animatable, null)
            s.k0(local)
        }
        val effect = local as u6.e_2
        s.r(false)
        R.e_2.f(s, Unit, effect)
        s.a0(-1059179299)
        val layerInvalid = s.j(animatable) or s.e(animationScale)
        var layer = s.O()
        if (layerInvalid || layer == empty) {
            layer = OrbScaleLayer(animatable, animationScale)
            s.k0(layer)
        }
        val layerBlock = layer as u6.c_2
        s.r(false)
        val modifier2 = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
        s.r(false)
        return modifier2
    }
}
