/*
 * Stores one untyped argument, a class id and $$changed. On invoke it casts that argument for one
 * of six single-argument composables and calls it with the composer. Ids 0 to 4 are listed, and
 * every other id reaches TradePanelsUi.MetricsRow. Each call returns h6.A_2.a.
 */
package app.glimpse.ui;

import com.zenvilor.app.data.dto.MobileMarketSnapshotDto;
import com.zenvilor.app.data.dto.OsBrainRead;
import com.zenvilor.app.data.dto.OsLiq;
import com.zenvilor.app.data.dto.SignalDto;
import app.ui.dashboard.MarketDashboardKt;
import forms.FormHelpers;
import app.auth.ui.DeskScreens;
import trade.TradePanelsUi;
import app.util.AppHelpers;

// Recomposes the single-argument composable selected by $classId.
public final class SectionRouter implements u6.e_2 {
   public final int $classId;
   /**
    * Holds whatever the chosen branch needs, not only a modifier: a Z.a_2, an OsBrainRead, an
    * OsLiq, a SignalDto or a MobileMarketSnapshotDto.
    */
   public final Object $modifier;
   public final int $$changed;

   public SectionRouter(final Object $modifier, final int $$changed, final int $classId) {
      this.$classId = $classId;
      this.$modifier = $modifier;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      // For example, id 3 casts $modifier to SignalDto for DeskScreens.signalRow, while id 9 falls
      // to the default branch.
      switch (this.$classId) {
         case 0:
            AppHelpers.PlaceholderContent((Z.a_2)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 1:
            MarketDashboardKt.BrainReadSection((OsBrainRead)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 2:
            MarketDashboardKt.LiquiditySection((OsLiq)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 3:
            DeskScreens.signalRow((SignalDto)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 4:
            FormHelpers.formBlock((Z.a_2)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         default:
            TradePanelsUi.MetricsRow((MobileMarketSnapshotDto)this.$modifier, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
      }
   }
}
