package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvira.manager.passwords.R

/**
 * Five tappable stars and the buttons Rate, Later and Send feedback, each of which hands over to
 * the [RatingListener]; the listener decides when to dismiss.
 */
class RatingDialog(context: Context) : Dialog(context) {

    interface RatingListener {
        fun onRate()
        fun onLater()
        fun onSendFeedback()
    }

    private var listener: RatingListener? = null
    private var rating = 0
    private val stars = ArrayList<TextView>()

    fun setListener(activity: Activity, listener: RatingListener) {
        this.listener = listener
    }

    /** The number of stars chosen, 0 (none tapped) to 5. */
    fun getRating(): Int = rating

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rating)
        MessageDialog.fitWindow(this)

        stars.clear()
        listOf(R.id.dlg_star_1, R.id.dlg_star_2, R.id.dlg_star_3, R.id.dlg_star_4, R.id.dlg_star_5)
            .forEachIndexed { index, id ->
                val star = findViewById<TextView>(id)
                star.setOnClickListener { setRating(index + 1) }
                stars.add(star)
            }
        showStars()

        findViewById<TextView>(R.id.dlg_rate).setOnClickListener { listener?.onRate() }
        findViewById<TextView>(R.id.dlg_later).setOnClickListener { listener?.onLater() }
        findViewById<TextView>(R.id.dlg_feedback).setOnClickListener { listener?.onSendFeedback() }
    }

    private fun setRating(value: Int) {
        rating = value
        showStars()
    }

    /** Stars up to the rating are orange, the rest grey. */
    private fun showStars() {
        val on = ContextCompat.getColor(context, R.color.color_FF7628)
        val off = ContextCompat.getColor(context, R.color.color_939393)
        stars.forEachIndexed { index, star -> star.setTextColor(if (index < rating) on else off) }
    }
}
