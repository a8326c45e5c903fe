package app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.zenvilor.app.data.GlimpseSnapshot
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto
import java.io.File

/**
 * Home-screen widget for Glimpse market data (Glance).
 *
 * Reads two independent local cache files from the app's files directory;
 * a file that is missing or cannot be parsed is passed on as null.
 */
class GlimpseGlanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // runCatching turns a read or parse failure into null. A broken snapshot file then does
        // not stop the market file from loading.
        val widgetSnapshot: GlimpseSnapshot? = runCatching {
            val file = File(context.filesDir, "glimpse_widget_snapshot.json")
            // A missing file gives null without raising an error.
            if (!file.exists()) null
            else WidgetStore.json.decodeFromString(GlimpseSnapshot.serializer(), file.readText())
        }.getOrNull()

        val marketSnapshot: MobileMarketSnapshotDto? = runCatching {
            val file = File(context.filesDir, "glimpse_widget_market.json")
            if (!file.exists()) null
            else WidgetStore.json.decodeFromString(MobileMarketSnapshotDto.serializer(), file.readText())
        }.getOrNull()

        // The time is read once here and passed in, so the whole render uses one timestamp.
        val now = System.currentTimeMillis()

        provideContent {
            GlanceTheme {
                content(widgetSnapshot, marketSnapshot, now, context.packageName)
            }
        }
    }
}
