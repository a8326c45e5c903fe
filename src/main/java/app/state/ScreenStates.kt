/*
 * Picks one ScreenState from a feed's connection status and its two load flags, in a fixed
 * priority.
 */
package app.state

import app.auth.ConnectionStatus
import app.auth.ScreenState

/**
 * What a feed screen shows: the feed's lock or outage first, then loading until the first load
 * has finished, then empty or the content.
 */
fun screenStateOf(status: ConnectionStatus, loaded: Boolean, empty: Boolean): ScreenState = when {
    // Status is checked before the flags. A LOCKED feed with loaded false and empty true still
    // yields LOCKED, while RECONNECTING and CONNECTED fall through to the flags.
    status == ConnectionStatus.LOCKED -> ScreenState.LOCKED
    status == ConnectionStatus.OFFLINE -> ScreenState.OFFLINE
    !loaded -> ScreenState.LOADING
    empty -> ScreenState.EMPTY
    else -> ScreenState.CONTENT
}
