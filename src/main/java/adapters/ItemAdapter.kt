package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewholderRecoverBinding
import com.valvira.manager.passwords.R
import model.RecoveryItem

/**
 * The deleted passwords (the bin): title, username, password and the days left before the row is
 * removed for good, with a recover button and a delete button.
 */
class ItemAdapter(
    private val context: Context,
    private val list: ArrayList<RecoveryItem>
) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

    private var onRecover: ((RecoveryItem) -> Unit)? = null
    private var onDelete: ((RecoveryItem) -> Unit)? = null

    fun setOnRecoverClick(listener: (item: RecoveryItem) -> Unit) {
        onRecover = listener
    }

    fun setOnDeleteClick(listener: (item: RecoveryItem) -> Unit) {
        onDelete = listener
    }

    class ItemHolder(val binding: ViewholderRecoverBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ViewholderRecoverBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        val b = holder.binding
        b.tvPwName.text = item.title.orEmpty()
        b.tvUsername.text = item.username.orEmpty()
        b.tvPassword.text = item.password.orEmpty()
        val days = daysLeft(item.deleteTime, System.currentTimeMillis())
        b.tvTimeLeft.text = context.resources.getQuantityString(R.plurals.item_days_left, days, days)
        b.btnRecover.setOnClickListener { onRecover?.invoke(item) }
        b.ivDelete.setOnClickListener { onDelete?.invoke(item) }
    }

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** Whole days left until [deleteTime], rounded up; 0 when none is set or it has passed. */
        @JvmStatic
        fun daysLeft(deleteTime: Long?, now: Long): Int {
            val left = (deleteTime ?: return 0) - now
            return if (left <= 0) 0 else ((left + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
        }
    }
}
