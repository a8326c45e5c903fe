/*
 * Replays a ComposeUtils.BrandLogo call with a stored modifier, a float and two strings each time
 * invoke runs. Before passing $$changed, it sets the lowest bit and runs the value through
 * R.e_2.c0.
 */
package app.glimpse.ui;

import app.ui.desk.ComposeUtils;

public final class TextRow implements u6.e_2 {
   public final d0.o_2 $modifier;
   /**
    * Forwarded as the second argument exactly as stored, with no range check here.
    */
   public final float $indeterminate;
   public final String $messageText;
   public final String $detailText;
   public final int $$changed;

   public TextRow(final d0.o_2 $modifier, final float $indeterminate, final String $messageText, final String $detailText, final int $$changed) {
      this.$modifier = $modifier;
      this.$indeterminate = $indeterminate;
      this.$messageText = $messageText;
      this.$detailText = $detailText;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      ComposeUtils.BrandLogo(this.$modifier, this.$indeterminate, this.$messageText, this.$detailText, $composer_, R.e_2.c0(this.$$changed | 1));
      return h6.A_2.a;
   }
}
