/*
 * Stores two untyped values, two ints and a class id. On invoke it casts the values for one of
 * four composables and calls that composable with the composer. What the two ints mean depends on
 * the branch, so the id decides which int carries the flags.
 */
package app.glimpse.ui;

import components.ComposeHelpers;
import app.ui.dashboard.ThemePalettes;
import app.ui.dashboard.TradeBar;
import forms.FormHelpers;
import java.util.List;
import widgets.WidgetUtils;

// Recomposes the composable selected by $classId.
public final class StyledField implements u6.e_2 {
   public final int $classId;
   public final Object $text;
   public final int $$changed;
   public final Object $icon;
   public final int $$default;

   public StyledField(final Object $text, final int $$changed, final Object $icon, final int $$default, final int $classId) {
      this.$classId = $classId;
      this.$text = $text;
      this.$$changed = $$changed;
      this.$icon = $icon;
      this.$$default = $$default;
   }

   public StyledField(final String $text, final Object $icon, final int $$changed, final int $$default, final int $classId) {
      this.$classId = $classId;
      this.$text = $text;
      this.$icon = $icon;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      switch (this.$classId) {
         case 0:
            // Id 0 and the default branch set the lowest bit of $$changed and forward $$default
            // unchanged.
            ComposeHelpers.styledLabel((String)this.$text, (String)this.$icon, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
            return h6.A_2.a;
         case 1:
            // Ids 1 and 2 do the reverse: they pass $$changed as a plain int argument and run
            // $$default through R.e_2.c0 with 1 ORed in. For example, a $$default of 2 becomes 3.
            WidgetUtils.FactorList((List)this.$text, this.$$changed, (d0.o_2)this.$icon, $composer_, R.e_2.c0(this.$$default | 1));
            return h6.A_2.a;
         case 2:
            ComposeHelpers.tradeBarWithPalette((TradeBar)this.$text, this.$$changed, (ThemePalettes)this.$icon, $composer_, R.e_2.c0(this.$$default | 1));
            return h6.A_2.a;
         default:
            FormHelpers.formField((String)this.$text, (Z.a_2)this.$icon, $composer_, R.e_2.c0(this.$$changed | 1), this.$$default);
            return h6.A_2.a;
      }
   }
}
