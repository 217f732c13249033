package utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings over one SharedPreferences file. Every call opens the file from the context
 * it is given (Android keeps one instance per file name), so no call depends on [init] having run.
 */
object AppPrefs {
    private const val PREFS_NAME = "password_manager_prefs"
    private const val OPEN_COUNT_KEY = "key_open_count"
    private const val SHOWN_KEY = "key_onboarding_shown"
    private const val RATED_KEY = "key_app_rated"

    /** Address the feedback mail goes to; a placeholder. */
    const val feedbackEmail = "feedback@example.com"

    /** Copy address of the feedback mail; a placeholder. */
    const val feedbackEmailCc = "support@example.com"

    /** Subject of the feedback mail. */
    const val feedbackSubject = "Feedback"

    /** Key under which SplashActivity records the time the launch started. */
    const val START_TIME_KEY = "key_start_time"

    private fun prefs(context: Context): SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Opens the preferences file, so later reads find it loaded. */
    @JvmStatic
    fun init(context: Context) {
        prefs(context)
    }

    /** Counts one launch; called once per launch by SplashActivity, so the first launch reads 1. */
    @JvmStatic
    fun load(context: Context) {
        val p = prefs(context)
        p.edit().putInt(OPEN_COUNT_KEY, p.getInt(OPEN_COUNT_KEY, 0) + 1).apply()
    }

    /** Number of launches counted by [load]; 0 before the first. */
    @JvmStatic
    fun getOpenCount(context: Context): Int = prefs(context).getInt(OPEN_COUNT_KEY, 0)

    /** The string under [key]; [defValue] when none. */
    @JvmStatic
    fun getString(context: Context, key: String, defValue: String): String =
        prefs(context).getString(key, defValue) ?: defValue

    @JvmStatic
    fun saveString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, key: String, defValue: Int): Int = prefs(context).getInt(key, defValue)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    /** The int SplashActivity writes under [AppConstants.getLanguageKey]; 0 when none. */
    @JvmStatic
    fun getLanguageIndex(context: Context): Int = prefs(context).getInt(AppConstants.getLanguageKey(), 0)

    /** Records that onboarding was passed. */
    @JvmStatic
    fun markShown(context: Context) {
        prefs(context).edit().putBoolean(SHOWN_KEY, true).apply()
    }

    @JvmStatic
    fun setRated(context: Context) {
        prefs(context).edit().putBoolean(RATED_KEY, true).apply()
    }

    @JvmStatic
    fun isAppRated(context: Context): Boolean = prefs(context).getBoolean(RATED_KEY, false)

    @JvmStatic
    fun saveCopyCount(context: Context, key: String, count: Int) {
        prefs(context).edit().putInt(key, count).apply()
    }

    /** The saved copy count; 1 when none was saved. */
    @JvmStatic
    fun getCopyCount(context: Context, key: String): Int = prefs(context).getInt(key, 1)
}
