/*
 * Keeps a modifier, a checked flag, a count, padding, content and two flag ints, and on invoke
 * forwards them with the composer to AppHelpers.toggleSurface.
 */
package app.glimpse.ui;

import app.util.AppHelpers;

public final class ToggleSurface implements u6.e_2 {
   public final d0.o_2 $modifier;
   public final boolean $checked;
   public final int $count;
   public final z.V_2 $padding;
   public final u6.f $content;
   public final int $$changed;
   public final int $$default;

   public ToggleSurface(final d0.o_2 $modifier, final boolean $checked, final int $count, final z.V_2 $padding, final Z.a_2 $content, final int $$changed, final int $$default) {
      this.$modifier = $modifier;
      this.$checked = $checked;
      this.$count = $count;
      this.$padding = $padding;
      this.$content = $content;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // $content is cast back to Z.a_2, the type the constructor accepted. $$changed gets its
      // lowest bit set and goes through R.e_2.c0, while $$default passes untouched.
      AppHelpers.toggleSurface(this.$modifier, this.$checked, this.$count, this.$padding, (Z.a_2)this.$content, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
      return h6.A_2.a;
   }
}
