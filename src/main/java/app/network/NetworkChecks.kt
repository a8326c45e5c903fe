/*
 * Answers whether the device is online, trying the active network's internet capability first and
 * falling back to the deprecated connected flag only when that check does not pass.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkChecks {
    /** True when the active network has internet, or reports itself connected. */
    fun isOnline(context: Context): Boolean {
        // Without a ConnectivityManager the result is false.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
