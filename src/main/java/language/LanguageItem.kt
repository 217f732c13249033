package language

/**
 * A language offered on the language screens. Java reads getName(), getCode(), isSelected() and
 * setSelected(boolean).
 */
class LanguageItem(val name: String, val code: String) {
    var isSelected: Boolean = false
}
