package utils

import android.app.Activity
import android.content.Context
import java.util.Locale

/** The language the user picked, saved as a code ("en", "fr", ...) and applied to each screen. */
object LanguageSettings {
    private const val PREFS_NAME = "language_prefs"
    private const val LANGUAGE_CODE_KEY = "key_language_code"

    /** The saved language code; "" when none was saved. */
    @JvmStatic
    fun getLanguage(context: Context): String =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(LANGUAGE_CODE_KEY, "") ?: ""

    @JvmStatic
    fun setLanguage(context: Context, code: String?) {
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(LANGUAGE_CODE_KEY, code ?: "").apply()
    }

    /**
     * Sets the saved language as the locale of the activity's resources, so layouts inflated after
     * this call use it. Does nothing when no language was saved.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLanguage(activity: Activity) {
        val code = getLanguage(activity)
        if (code.isEmpty()) return
        val resources = activity.resources
        val config = resources.configuration
        config.setLocale(Locale(code))
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
