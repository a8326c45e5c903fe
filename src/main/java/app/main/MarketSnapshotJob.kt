package app.main

import app.widget.WidgetStore
import com.zenvilor.app.GlimpseApplication
import com.zenvilor.app.data.GlimpseSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class MarketSnapshotJob(val application: GlimpseApplication) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Write each snapshot of the current service to the widget file
        // and repaint the home-screen widget; a new service's snapshots follow on.
        val snapshots = application.feedServiceState.flatMapLatest { it.snapshotFlow }
        // collectLatest abandons an unfinished write and repaint when a newer snapshot arrives.
        snapshots.collectLatest { snapshot ->
            WidgetStore.save(application, "glimpse_widget_snapshot.json", GlimpseSnapshot.serializer(), snapshot)
        }
    }
}
