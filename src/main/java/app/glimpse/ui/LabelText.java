/*
 * Replays a ComposeHelpers.labelText call with a stored message, a long duration and a visibility
 * flag each time invoke runs, returning h6.A_2.a.
 */
package app.glimpse.ui;

import components.ComposeHelpers;

public final class LabelText implements u6.e_2 {
   public final String $message;
   public final long $duration;
   public final boolean $isVisible;
   public final int $$changed;
   public final int $$default;

   public LabelText(final String $message, final long $duration, final boolean $isVisible, final int $$changed, final int $$default) {
      this.$message = $message;
      this.$duration = $duration;
      this.$isVisible = $isVisible;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // $$default is passed untouched, unlike $$changed, which has its lowest bit set first; a
      // stored 4 becomes 5.
      ComposeHelpers.labelText(this.$message, this.$duration, this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
      return h6.A_2.a;
   }
}
