/*
 * Hands the system's widget broadcasts to GlimpseGlanceWidget, which renders the home-screen
 * widget.
 */
package app.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/** Registers the home-screen widget with the launcher (manifest). */
class GlimpseWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = GlimpseGlanceWidget()
}
