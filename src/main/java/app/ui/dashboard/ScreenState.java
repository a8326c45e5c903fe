package app.ui.dashboard;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import app.auth.ApiClient;
import com.zenvilor.app.BuildConfig;
import com.zenvilor.app.data.dto.OsCandle;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ScreenState {
	public final MutableState<List<OsCandle>> candles;
	public final MutableState<Boolean> loading;
	public final MutableState<Timeframe> timeframe;
	/**
	 * Null until assigned elsewhere.
	 */
	public Job job;
	public final ApiClient api;
	public final CoroutineScope scope;
	/**
	 * True while a finger scrubs the chart, so a poll does not move the candles under it.
	 */
	public final MutableState<Boolean> paused;
	/**
	 * The 15-minute candles of the latest market-os poll; null until one arrives.
	 */
	public final MutableState<List<OsCandle>> liveCandles;

	/**
	 * Starts with the given candles, loading false and timeframe M15. All three states share one
	 * policy.
	 */
	public ScreenState(List<OsCandle> list, CoroutineScope scope) {
		this.api = new ApiClient(BuildConfig.GLIMPSE_API_BASE_URL, null, null);
		this.scope = scope;
		SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
		this.candles = SnapshotStateKt.mutableStateOf(list, policy);
		this.loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
		this.timeframe = SnapshotStateKt.mutableStateOf(Timeframe.M15, policy);
		this.paused = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
		this.liveCandles = SnapshotStateKt.mutableStateOf(null, policy);
	}
}
