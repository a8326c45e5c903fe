/*
 * Stores four untyped arguments, a class id and $$changed. On invoke it casts them for one of
 * eight composables and calls that composable with the composer. Ids 0 to 6 are listed, and any
 * other id reaches PromptCards.PromptCard. Two constructors fix the id, while the first takes it
 * as a parameter.
 */
package app.glimpse.ui;

import app.auth.ConnectionStatus;
import com.zenvilor.app.data.dto.OsData;
import app.ui.dashboard.MarketDashboardKt;
import dashboard.Panel;
import app.ui.desk.ComposeUtils;
import forms.LabelHelpers;
import java.util.List;
import java.util.Map;
import picker.Segment;
import prompt.PromptCards;
import app.auth.ui.DeskScreens;
import app.util.AppHelpers;
import widgets.WidgetUtils;

// Recomposes the composable selected by $classId.
public final class PanelRouter implements u6.e_2 {
   /**
    * Selects the branch and must match the stored values. Each branch casts every field, so a
    * mismatch throws ClassCastException.
    */
   public final int $classId;
   public final Object $context;
   public final Object $title;
   public final Object $elevation;
   public final Object $subtitle;
   public final int $$changed;

   /**
    * General form: fields are stored in parameter order, with $subtitle typed h6.e_2 here and cast
    * again by the chosen branch.
    */
   public PanelRouter(final Object $context, final Object $title, final Object $elevation, final h6.e_2 $subtitle, final int $$changed, final int $classId) {
      this.$classId = $classId;
      this.$context = $context;
      this.$title = $title;
      this.$elevation = $elevation;
      this.$subtitle = $subtitle;
      this.$$changed = $$changed;
   }

   /**
    * Fixed to id 3: the shape goes into $subtitle and the content into $elevation, which is where
    * the MarketDashboardKt.SectionCard branch reads them.
    */
   public PanelRouter(final String $context, final String $title, final k0.w_2 $subtitle, final Z.a_2 $elevation, final int $$changed) {
      this.$classId = 3;
      this.$context = $context;
      this.$title = $title;
      this.$subtitle = $subtitle;
      this.$elevation = $elevation;
      this.$$changed = $$changed;
   }

   /**
    * Fixed to id 1: the list, segment, callback and modifier land in $context, $elevation,
    * $subtitle and $title, matching the casts for CommonUi.SegmentedPicker.
    */
   public PanelRouter(final List $context, final Segment $elevation, final u6.c_2 $subtitle, final d0.o_2 $title, final int $$changed) {
      this.$classId = 1;
      this.$context = $context;
      this.$elevation = $elevation;
      this.$subtitle = $subtitle;
      this.$title = $title;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      switch (this.$classId) {
         case 0:
            // $context must be a SizeVariant here, one of Compact, Medium or Expanded.
            AppHelpers.AdaptiveTwoPane((SizeVariant)this.$context, (d0.o_2)this.$title, (Z.a_2)this.$elevation, (Z.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 1:
            CommonUi.SegmentedPicker((List)this.$context, (Segment)this.$elevation, (u6.c_2)this.$subtitle, (d0.o_2)this.$title, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 2:
            WidgetUtils.SummarySheet((Panel)this.$context, (OsData)this.$title, (u6.a_2)this.$elevation, (u6.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 3:
            MarketDashboardKt.SectionCard((String)this.$context, (String)this.$title, (k0.w_2)this.$subtitle, (Z.a_2)this.$elevation, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 4:
            LabelHelpers.labelActions((String)this.$context, (u6.a_2)this.$title, (u6.a_2)this.$elevation, (u6.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 5:
            DeskScreens.deskPromo((String)this.$context, (String)this.$title, (String)this.$elevation, (u6.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 6:
            ComposeUtils.DeskStatusCard((Map)this.$context, (ConnectionStatus)this.$title, (u6.a_2)this.$elevation, (u6.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         default:
            // Reached for 7 and for every id outside 0 to 6.
            PromptCards.PromptCard((String)this.$context, (String)this.$title, (u6.e_2)this.$elevation, (u6.a_2)this.$subtitle, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
      }
   }
}
