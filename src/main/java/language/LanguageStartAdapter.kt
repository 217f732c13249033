package language

import android.content.Context

/**
 * The language list of the first-run screen; it behaves as [LanguageAdapter].
 */
class LanguageStartAdapter(
    list: List<LanguageItem>,
    listener: OnLanguageSelectedListener,
    context: Context
) : LanguageAdapter(list, listener, context)
