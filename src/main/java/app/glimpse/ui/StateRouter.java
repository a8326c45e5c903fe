/*
 * Keeps a modifier, a click callback and $$changed. On invoke it calls one of two composables,
 * each of which takes the flags and the composer before the modifier and the callback.
 */
package app.glimpse.ui;

import app.ui.dashboard.IntroScreens;

// Recomposes one of two modifier-and-click composables, selected by $classId.
public final class StateRouter implements u6.e_2 {
   public final int $classId;
   public final d0.o_2 $modifier;
   public final u6.a_2 $onClick;
   public final int $$changed;

   /**
    * Modifier-first parameter order selects id 0, which draws through
    * BrandMarkUi.drawRequestAccessButton.
    */
   public StateRouter(final d0.o_2 $modifier, final u6.a_2 $onClick, final int $$changed) {
      this.$classId = 0;
      this.$modifier = $modifier;
      this.$onClick = $onClick;
      this.$$changed = $$changed;
   }

   /**
    * Callback-first parameter order selects id 1, so swapping the arguments at a call site
    * switches which composable runs.
    */
   public StateRouter(final u6.a_2 $onClick, final d0.o_2 $modifier, final int $$changed) {
      this.$classId = 1;
      this.$onClick = $onClick;
      this.$modifier = $modifier;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      switch (this.$classId) {
         case 0:
            BrandMarkUi.drawRequestAccessButton(R.e_2.c0(this.$$changed | 1), $composer_, this.$modifier, this.$onClick);
            return h6.A_2.a;
         default:
            IntroScreens.showSeePlansBanner(R.e_2.c0(this.$$changed | 1), $composer_, this.$modifier, this.$onClick);
            return h6.A_2.a;
      }
   }
}
