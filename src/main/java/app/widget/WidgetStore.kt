/*
 * Encodes widget data to a named JSON cache file in the app's files directory and then asks every
 * placed Glimpse widget to redraw. MetricBar describes one bar the widget draws.
 */
package app.widget

import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.glance.appwidget.updateAll
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** The widget's cache files are written and read with this one Json. */
object WidgetStore {
    /**
     * ignoreUnknownKeys lets a cache file that has extra fields still decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    /** Writes [value] to the widget's cache file [name] and repaints the home-screen widget. */
    suspend fun <T> save(context: Context, name: String, serializer: KSerializer<T>, value: T) {
        // The widget is repainted even when the file write fails, and errors from both steps
        // are dropped. The text goes to a temporary file that then replaces the cache file, so a
        // widget that reads meanwhile gets the old file or the new one, never half of one.
        try {
            // createTempFile needs a name of at least three characters. A shorter one throws, the
            // catch absorbs it, and no file is written.
            File.createTempFile(name, null, context.filesDir)
                .apply { writeText(json.encodeToString(serializer, value)) }
                .renameTo(File(context.filesDir, name))
        } catch (e: Throwable) {}
        try {
            // updateAll redraws every placed instance of this widget type.
            GlimpseGlanceWidget().updateAll(context)
        } catch (e: Throwable) {}
    }
}

/** One bar of the widget's metrics row: its height in dp and its colour. */
data class MetricBar(val height: Int, val color: Color)
