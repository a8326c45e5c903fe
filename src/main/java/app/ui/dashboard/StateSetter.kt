package app.ui.dashboard

import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.glimpse.ui.GlimpseTab
import java.util.Locale

class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kind 0 expects a WatchlistEntry, kind 1 a GlimpseTab, and any other kind a Boolean. A value
        // of another type, or null, throws ClassCastException.
        when (kind) {
            0 -> {
                val entry = value as WatchlistEntry
                state.value = entry
            }
            1 -> {
                val tab = value as GlimpseTab
                // Member tab switches are reported before the selection changes.
                Analytics.logEvent("member_nav", "tab" to tab.label.lowercase(Locale.ROOT))
                state.value = tab
            }
            else -> {
                val flag = value as Boolean
                state.value = flag
            }
        }
    }
}

/** A watchlist entry, the value that kind 0 selects. */
class WatchlistEntry
