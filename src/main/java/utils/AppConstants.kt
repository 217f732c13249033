package utils

/**
 * Names of the shared-preference keys and the Intent extra the app uses. Each is a plain string,
 * so Kotlin and Java callers read the same key.
 */
object AppConstants {
    /** Key of the master password that unlocks the app. */
    @JvmStatic
    fun getPasswordKey(): String = "key_password"

    /** Key of the secret (hint) that reveals the master password on the forgot screen. */
    @JvmStatic
    fun keyHint(): String = "key_hint"

    /** Key of the count of copies made from the password list. */
    @JvmStatic
    fun copyCountKey(): String = "key_copy_count"

    /** Name of the Intent extra that carries a RecoveryItem to the edit screen. */
    @JvmStatic
    fun passwordExtraKey(): String = "extra_password_item"

    /** Key of the int that SplashActivity writes and reads as the language step. */
    @JvmStatic
    fun getLanguageKey(): String = "key_language_index"
}
