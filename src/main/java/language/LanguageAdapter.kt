package language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvira.manager.passwords.R

/** Receives the code of the language the user tapped (Java passes a method reference). */
fun interface OnLanguageSelectedListener {
    fun onLanguageSelected(code: String)
}

/**
 * The list of languages; one row is selected at a time. A tap selects that row, marks its item
 * selected (and the others not), refreshes the list and hands the code to the listener.
 */
open class LanguageAdapter(
    private val list: List<LanguageItem>,
    private val listener: OnLanguageSelectedListener,
    private val context: Context
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_language_name)
        val radio: RadioButton = view.findViewById(R.id.item_language_radio)
    }

    /** Marks the item with this code as the selected one, without calling the listener. */
    fun setSelectedLanguage(code: String?) {
        list.forEach { it.isSelected = it.code == code }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.name
        holder.radio.isChecked = item.isSelected
        holder.itemView.isSelected = item.isSelected
        holder.name.setTextColor(
            ContextCompat.getColor(context, if (item.isSelected) R.color.color_FF7628 else R.color.black)
        )
        holder.itemView.setOnClickListener {
            setSelectedLanguage(item.code)
            listener.onLanguageSelected(item.code)
        }
    }
}
