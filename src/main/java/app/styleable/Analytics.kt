package app.styleable

import android.content.Context
import android.util.Log

/** Writes app events to the log; no analytics service is connected. */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun logEvent(context: Context?, name: String) {
        Log.d(TAG, name)
    }
}
