/*
 * Stores a resource id and $$changed, and on invoke calls ComposeHelpers.iconOnly with the
 * composer and with $$changed ORed with 1 and passed through R.e_2.c0.
 */
package app.glimpse.ui;

import components.ComposeHelpers;

public final class IconOnly implements u6.e_2 {
   public final int $resId;
   public final int $$changed;

   public IconOnly(final int $resId, final int $$changed) {
      this.$resId = $resId;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      ComposeHelpers.iconOnly(this.$resId, $composer_, R.e_2.c0(this.$$changed | 1));
      return h6.A_2.a;
   }
}
