/*
 * Captures a modifier, an enabled flag, a shape, an elevation, content and two flag ints. On each
 * invoke it hands them, with the composer, to ComposeHelpers.buttonSurface and returns h6.A_2.a.
 */
package app.glimpse.ui;

import components.ComposeHelpers;

public final class ButtonSurface implements u6.e_2 {
   public final d0.o_2 $modifier;
   public final boolean $enabled;
   public final k0.w_2 $shape;
   public final float $elevation;
   public final u6.f $content;
   public final int $$changed;
   public final int $$default;

   public ButtonSurface(final d0.o_2 $modifier, final boolean $enabled, final k0.w_2 $shape, final float $elevation, final Z.a_2 $content, final int $$changed, final int $$default) {
      this.$modifier = $modifier;
      this.$enabled = $enabled;
      this.$shape = $shape;
      this.$elevation = $elevation;
      this.$content = $content;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // Only $$changed has its lowest bit set and goes through R.e_2.c0; $$default is forwarded
      // unchanged. $content is cast back to Z.a_2, the type the constructor accepted.
      ComposeHelpers.buttonSurface(this.$modifier, this.$enabled, this.$shape, this.$elevation, (Z.a_2)this.$content, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
      return h6.A_2.a;
   }
}
