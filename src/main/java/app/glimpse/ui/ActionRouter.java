/*
 * Holds a class id, a title, a body and a $$changed value fixed at construction. On invoke it
 * passes the two strings, the composer and a derived flag value to one of five composables. Every
 * branch returns h6.A_2.a, and $force is never read.
 */
package app.glimpse.ui;

import components.ComposeHelpers;
import panel.PanelKt;
import render.ComponentRenderer;
import widgets.WidgetUtils;

// Recomposes the two-string composable selected by $classId.
public final class ActionRouter implements u6.e_2 {
   /**
    * Selects the branch in invoke. Values 0 to 3 pick a named composable, and every other value,
    * including negatives, falls to ComponentRenderer.renderComponent.
    */
   public final int $classId;
   public final String $title;
   public final String $body;
   public final int $$changed;

   public ActionRouter(final int $$changed, final int $classId, final String $title, final String $body) {
      this.$classId = $classId;
      this.$title = $title;
      this.$body = $body;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      // The composer argument must be an R.o_2, or this cast throws ClassCastException before any
      // branch runs.
      R.o_2 $composer_ = (R.o_2)$composer;
      switch (this.$classId) {
         case 0:
            // Each call ORs 1 into $$changed before handing it to R.e_2.c0. For example, a stored
            // 6 becomes 7, while a stored 7 stays 7.
            ComposeHelpers.actionPrimary(this.$title, this.$body, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 1:
            WidgetUtils.SideBadge(this.$title, this.$body, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 2:
            ComposeHelpers.actionSecondary(this.$title, this.$body, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 3:
            PanelKt.actionRow(this.$title, this.$body, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         default:
            ComponentRenderer.renderComponent(this.$title, this.$body, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
      }
   }
}
