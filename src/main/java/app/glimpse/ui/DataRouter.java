/*
 * Captures two untyped arguments, a class id and $$changed. On invoke it casts the arguments to
 * the types the selected composable needs and calls it with the composer. There are twelve
 * targets: ids 0 to 10 are matched explicitly, and any other id reaches ComposeUtils.DeskScreen.
 * Each branch returns h6.A_2.a and ignores $force.
 */
package app.glimpse.ui;

import com.zenvilor.app.data.dto.MobileMarketSnapshotDto;
import com.zenvilor.app.data.dto.OsBook;
import com.zenvilor.app.data.dto.OsCvd;
import com.zenvilor.app.data.dto.OsData;
import common.AppUtils;
import app.ui.dashboard.InsightPanels;
import app.ui.dashboard.MarketDashboardKt;
import app.ui.dashboard.ThemePalettes;
import dashboard.TradeMode;
import app.ui.desk.ComposeUtils;
import forms.LabelHelpers;
import java.util.List;
import app.auth.ui.DeskScreens;
import widgets.WidgetUtils;

// Recomposes the two-argument composable selected by $classId.
public final class DataRouter implements u6.e_2 {
   /**
    * Must agree with what was stored in $err and $data. A mismatched id makes one of the casts in
    * invoke throw ClassCastException.
    */
   public final int $classId;
   public final Object $err;
   public final Object $data;
   public final int $$changed;

   /**
    * Takes the class id as a parameter, so this one constructor can build any branch whose first
    * argument is stored in $err.
    */
   public DataRouter(final Object $err, final int $$changed, final int $classId, final Object $data) {
      this.$classId = $classId;
      this.$err = $err;
      this.$data = $data;
      this.$$changed = $$changed;
   }

   /**
    * Stores the modifier in $err and the data in $data. Ids 0, 1 and 10 cast $err to d0.o_2, so
    * they can be built with this overload; for example, new DataRouter(snapshot, modifier, flags,
    * 10) feeds DeskScreens.marketHeader.
    */
   public DataRouter(final Object $data, final d0.o_2 $modifier, final int $$changed, final int $classId) {
      this.$classId = $classId;
      this.$data = $data;
      this.$err = $modifier;
      this.$$changed = $$changed;
   }

   @Override
   public final Object invoke(final Object $composer, final Object $force) {
      R.o_2 $composer_ = (R.o_2)$composer;
      switch (this.$classId) {
         case 0:
            ComposeUtils.RequestAccessSection((d0.o_2)this.$err, (u6.e_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 1:
            // Here and in case 10 the order is reversed: $data is the first argument of the call
            // and $err the second.
            CommonUi.Caption((String)this.$data, (d0.o_2)this.$err, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 2:
            InsightPanels.MetricRows((List)this.$err, (Z.a_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 3:
            WidgetUtils.PriceSection((OsData)this.$err, (u6.a_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 4:
            WidgetUtils.Section((String)this.$err, (Z.a_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 5:
            AppUtils.showSectionLabel((String)this.$err, (ThemePalettes)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 6:
            MarketDashboardKt.ModeSelector((TradeMode)this.$err, (u6.c_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 7:
            MarketDashboardKt.FlowDepthSection((OsCvd)this.$err, (List)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 8:
            MarketDashboardKt.OrderBookSection((OsBook)this.$err, (OsCvd)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 9:
            LabelHelpers.labelPair((u6.a_2)this.$err, (u6.a_2)this.$data, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         case 10:
            DeskScreens.marketHeader((MobileMarketSnapshotDto)this.$data, (d0.o_2)this.$err, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
         default:
            // Reached for 11 and for any other id not listed. $data is cast to u6.a_2 and $err to
            // u6.c_2.
            ComposeUtils.DeskScreen((u6.a_2)this.$data, (u6.c_2)this.$err, $composer_, R.e_2.c0(this.$$changed | 1));
            return h6.A_2.a;
      }
   }
}
