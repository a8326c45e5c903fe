/*
 * Keeps the arguments for one ComposeHelpers.cardSurface call and replays them with the composer
 * each time invoke runs, returning h6.A_2.a.
 */
package app.glimpse.ui;

import components.ComposeHelpers;

public final class CardSurface implements u6.e_2 {
   public final String $title;
   public final String $subtitle;
   public final d0.o_2 $modifier;
   public final long $accent;
   public final String $iconName;
   public final u6.a_2 $onClick;
   public final int $$changed;
   public final int $$default;

   public CardSurface(final String $title, final String $subtitle, final d0.o_2 $modifier, final long $accent, final String $iconName, final u6.a_2 $onClick, final int $$changed, final int $$default) {
      this.$title = $title;
      this.$subtitle = $subtitle;
      this.$modifier = $modifier;
      this.$accent = $accent;
      this.$iconName = $iconName;
      this.$onClick = $onClick;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // Arguments go through in constructor order. $$changed is ORed with 1 and passed through
      // R.e_2.c0, while $$default is forwarded as is, so a stored 0 stays 0.
      ComposeHelpers.cardSurface(this.$title, this.$subtitle, this.$modifier, this.$accent, this.$iconName, this.$onClick, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
      return h6.A_2.a;
   }
}
