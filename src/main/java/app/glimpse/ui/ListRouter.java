/*
 * Holds three untyped arguments, a class id and $$changed. On invoke it casts the arguments to
 * whatever the selected composable expects and calls it with the composer. Eleven targets exist:
 * ids 0 to 9 are listed, and all other ids fall to ComponentRenderer.render. Each branch decides
 * by its casts what $items, $insightState and $isVisible hold.
 */
package app.glimpse.ui;

import app.auth.MarketOsStore;
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto;
import com.zenvilor.app.data.dto.OsBook;
import com.zenvilor.app.data.dto.OsCvd;
import common.AppUtils;
import app.ui.dashboard.InsightPanels;
import app.ui.dashboard.TextTone;
import forms.LabelHelpers;
import java.util.List;
import app.onboarding.AccessOnboarding;
import render.ComponentRenderer;
import app.auth.ui.DeskScreens;
import widgets.WidgetUtils;

// Recomposes the three-argument composable selected by $classId.
public final class ListRouter implements u6.e_2 {
   public final int $classId;
   public final Object $insightState;
   public final Object $items;
   public final Object $isVisible;
   public final int $$changed;

   /**
    * Fixed to id 2, the InsightScreen branch. It stores the modifier in $items and the list in
    * $isVisible, matching the casts that branch applies.
    */
   public ListRouter(final MarketOsStore $insightState, final d0.o_2 $modifier, final List $brain, final int $$changed) {
      this.$classId = 2;
      this.$insightState = $insightState;
      this.$items = $modifier;
      this.$isVisible = $brain;
      this.$$changed = $$changed;
   }

   /**
    * Parameter order is state, visibility, modifier. It suits ids whose $items is cast to d0.o_2,
    * such as 1, 5 and 6.
    */
   public ListRouter(final Object $insightState, final Object $isVisible, final d0.o_2 $items, final int $$changed, final int $classId) {
      this.$classId = $classId;
      this.$insightState = $insightState;
      this.$isVisible = $isVisible;
      this.$items = $items;
      this.$$changed = $$changed;
   }

   /**
    * Takes all three values as Object, in the order $items, $insightState, $isVisible, so it can
    * build any branch. The caller must supply values that match the casts for the given id.
    */
   public ListRouter(final Object $items, final Object $insightState, final Object $isVisible, final int $$changed, final int $classId) {
      this.$classId = $classId;
      this.$items = $items;
      this.$insightState = $insightState;
      this.$isVisible = $isVisible;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // Ids 0 to 9 are matched; any other value, such as 10, 11 or -1, reaches the default branch.
      switch (this.$classId) {
         case 0:
            BrandMarkUi.DrawContentCard((d0.o_2)this.$items, (u6.e_2)this.$insightState, (Z.a_2)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 1:
            CommonUi.TabBar((TabItem)this.$insightState, (u6.c_2)this.$isVisible, (d0.o_2)this.$items, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 2:
            InsightPanels.InsightScreen((MarketOsStore)this.$insightState, (d0.o_2)this.$items, (List)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 3:
            InsightPanels.BrainReadingCard((d0.o_2)this.$items, (MarketOsStore)this.$insightState, (u6.a_2)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 4:
            // Both strings and the tone are cast here. A null passes the cast, but a value of the
            // wrong type throws ClassCastException.
            WidgetUtils.LabeledValue((String)this.$items, (String)this.$insightState, (TextTone)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 5:
            WidgetUtils.ChipRow((List)this.$insightState, (TextTone)this.$isVisible, (d0.o_2)this.$items, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 6:
            AppUtils.showOrderBookPanel((OsBook)this.$insightState, (OsCvd)this.$isVisible, (d0.o_2)this.$items, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 7:
            AccessOnboarding.showAccessScreen((u6.a_2)this.$items, (u6.a_2)this.$insightState, (u6.a_2)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 8:
            LabelHelpers.labelRow((String)this.$items, (String)this.$insightState, (String)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 9:
            DeskScreens.publicLanding((MobileMarketSnapshotDto)this.$items, (u6.a_2)this.$insightState, (u6.a_2)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         default:
            // In the default call, $items must be a String, $insightState a u6.a_2 and $isVisible
            // a Z.a_2.
            ComponentRenderer.render((String)this.$items, (u6.a_2)this.$insightState, (Z.a_2)this.$isVisible, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
      }
   }
}
