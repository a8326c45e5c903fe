/*
 * Copies the latest candles from an OsData into the screen's live candle state once, as a
 * coroutine body. invoke builds a new instance through create, carrying the same ScreenState and
 * OsData, and runs invokeSuspend with h6.A_2.a. The write depends on the screen's timeframe and
 * paused state, both read at the moment the body runs.
 */
package app.ui.dashboard;

import com.zenvilor.app.data.dto.OsData;
import com.zenvilor.app.data.dto.OsPriceStructure;

import java.util.List;

public final class MarketStateRefresher extends n6.i_2 implements u6.e_2 {
    public final ScreenState screenState;
    public final OsData osData;

    public MarketStateRefresher(ScreenState screenState, OsData osData, l6.d_2 completion) {
        super(2, completion);
        this.screenState = screenState;
        this.osData = osData;
    }

    @Override
    public final l6.d_2 create(Object value, l6.d_2 completion) {
        return new MarketStateRefresher(this.screenState, this.osData, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MarketStateRefresher marketStateRefresher = (MarketStateRefresher) create((G6.F_2) scope, (l6.d_2) continuation);
        h6.A_2 unit = h6.A_2.a;
        marketStateRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h6.a_2.e(result);
        OsData osData = this.osData;
        OsPriceStructure osPriceStructure = osData.priceStructure;
        // If priceStructure or its candles is null, the list falls back to i6.t_2.B, so the list
        // checked below is never null.
        List list = osPriceStructure != null ? osPriceStructure.candles : null;
        if (list == null) {
            list = i6.t_2.B;
        }
        ScreenState screenState = this.screenState;
        // Pushes the new candles only on the M15 timeframe, while not paused and when there are any
        if (screenState.timeframe.getValue() == Timeframe.M15 && !(Boolean) screenState.paused.getValue() && !list.isEmpty()) {
            screenState.liveCandles.setValue(list);
        }
        return h6.A_2.a;
    }
}
