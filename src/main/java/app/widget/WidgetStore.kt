package app.widget

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.json.Json

/** The widget's cache files are written and read with this one Json. */
object WidgetStore {
    val json = Json { ignoreUnknownKeys = true }
}

/** One bar of the widget's metrics row: its height in dp and its colour. */
data class MetricBar(val height: Int, val color: Color)
