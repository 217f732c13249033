/*
 * Checks connectivity through the deprecated activeNetworkInfo; a missing ConnectivityManager or
 * no active network both give false.
 */
package app.styleable

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when there is an active, connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
