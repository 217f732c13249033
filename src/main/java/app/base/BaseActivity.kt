/*
 * Provides a base activity that inflates a view binding, applies the saved language before
 * creation, and then calls the subclass hooks in a fixed order. On every resume it sets whether
 * the app-open ad may show for this activity class, hides the system bars and hides them again 3
 * seconds after they come back. It also offers helpers for an exit dialog, a rating dialog,
 * checking the network and hiding the keyboard. RatingDialogListener connects the rating dialog to
 * the in-app review flow and to a feedback email, and can end the app after any choice.
 */
package app.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.ads.sapp.admob.AppOpenManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.valvira.manager.passwords.R
import utils.AppPrefs
import utils.LanguageSettings
import utils.RemoteConfig
import dialogs.ExitDialog
import dialogs.RatingDialog
import fallback.FallbackAdHelper

/**
 * B is the binding type that each subclass returns from createBinding.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    /**
     * Read from RemoteConfig in onCreate; onResume uses it together with FallbackAdHelper to
     * decide whether the resume ad may show.
     */
    private var openAdOnResume = true
    /**
     * Set by RatingDialogListener.onRate and reading them before that throws
     * UninitializedPropertyAccessException; a new manager replaces the old one on each rating.
     */
    lateinit var manager: ReviewManager
    lateinit var reviewInfo: ReviewInfo

    /**
     * Assigned in onCreate before setContentView, so every hook and onResume can read it.
     */
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before createBinding, so the layout is inflated after the
        // language has been applied.
        LanguageSettings.applyLanguage(this)
        super.onCreate(savedInstanceState)
        binding = createBinding()
        openAdOnResume = RemoteConfig.remoteAppOpenResume
        setContentView(binding.root)
        // The order is views, then listeners, then data, so initData can rely on listeners already
        // being attached.
        initViews()
        setupListeners()
        initData()

    }

    abstract fun createBinding(): B

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun initData()


    override fun onResume() {
        super.onResume()

        // Enable / Disable AppOpenAd theo logic nội bộ
        if (openAdOnResume && FallbackAdHelper.getInstance().canShowAds(this)) {
            // Runs on every resume, so a call to disableResumeForActivity from elsewhere, such as
            // onSendFeedback, is reconsidered at the next resume.
            AppOpenManager.getInstance().enableResumeForActivity(this.javaClass)
        } else {
            AppOpenManager.getInstance().disableResumeForActivity(this.javaClass)
        }
        // On API 30 and above the controller comes from the decor view; below that, one is built
        // from the window and the binding root.
        val controller: WindowInsetsControllerCompat? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ViewCompat.getWindowInsetsController(window.decorView)
            else WindowInsetsControllerCompat(window, binding.root)
        // Returning here skips the visibility listener as well.
        if (controller == null) return
        // Swiping shows the bars again; the listener below then hides them once more.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int -> this.onSystemUiVisibilityChange(this, visibility) }
    }

    private fun hideSystemUi(activity: BaseActivity<*>) {
        val controller: WindowInsetsControllerCompat? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ViewCompat.getWindowInsetsController(window.decorView)
            else createInsetsController(activity)
        // No controller (the window is gone) means there are no bars to hide.
        controller?.hide(WindowInsetsCompat.Type.systemBars())

    }

    private fun createInsetsController(activity: BaseActivity<*>) = WindowInsetsControllerCompat(
        window,
        activity.binding.root
    )

    private fun onSystemUiVisibilityChange(activity: BaseActivity<*>, visibility: Int) {
        // SYSTEM_UI_FLAG_VISIBLE means no system UI flags are set, which is the case after the bars
        // have been shown again.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // Handler() without arguments posts to the looper of the current thread, which is the
            // main thread in this lifecycle callback; the bars are hidden again after 3000 ms.
            Handler().postDelayed({ activity.hideSystemUi(activity) }, 3000)
        }
    }

    /**
     * Dismissing the dialog without pressing exit leaves the app running.
     */
    fun showExitDialog() {
        val exitDialog = ExitDialog(this)
        exitDialog.setOnExitListener {
            finishAffinity()
            System.exit(0)
        }
        exitDialog.show()
    }

    /**
     * exitApp decides whether each listener path ends the app after the user acts.
     */
    fun showRatingDialog(exitApp: Boolean) {
        val ratingDialog = RatingDialog(this)
        ratingDialog.setListener(this, RatingDialogListener(ratingDialog, this, exitApp))

        // show() can throw BadTokenException if the activity window is no longer valid; the
        // exception is logged and no dialog appears.
        try {
            ratingDialog.show()
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        // Returns false when the service or the active network is missing, or when the network is
        // not connected.
        return networkInfo != null && networkInfo.isConnected
    }

    open fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Each callback dismisses ratingDialog first or along its path, and exitApp is checked only
     * after that.
     */
    class RatingDialogListener(
        private val ratingDialog: RatingDialog,
        private val activity: BaseActivity<*>,
        private val exitApp: Boolean
    ) : RatingDialog.RatingListener {

        override fun onRate() {
            activity.manager = ReviewManagerFactory.create(activity)
            // Completion arrives asynchronously, so the dialog stays open until the request
            // finishes.
            val request: Task<ReviewInfo> = activity.manager.requestReviewFlow()
            request.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    activity.reviewInfo = task.result
                    val flow: Task<Void> = activity.manager.launchReviewFlow(activity, activity.reviewInfo)
                    flow.addOnCompleteListener { launched: Task<Void> ->
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        // Set rated -> lần sau không hiện nữa
                        if (launched.isSuccessful) AppPrefs.setRated(activity)
                        ratingDialog.dismiss()

                        if (exitApp) {
                            activity.finishAffinity()
                            System.exit(0)
                        }
                    }
                } else {
                    // There was some problem requesting the review flow.
                    ratingDialog.dismiss()

                    if (exitApp) {
                        activity.finishAffinity()
                        System.exit(0)
                    }

                }
            }
        }

        /**
         * Leaves the rated flag unchanged, unlike the review and feedback paths.
         */
        override fun onLater() {

            ratingDialog.dismiss()

            if (exitApp) {
                activity.finishAffinity()
                System.exit(0)
            }
        }

        override fun onSendFeedback() {

            ratingDialog.dismiss()
            // trimIndent removes the shared indentation and the first and last blank lines, so the
            // body holds the app name, a "Rate : n" line and a "Content:" line.
            val uri = Uri.parse(
                """
                 mailto:${AppPrefs.feedbackEmail},${AppPrefs.feedbackEmailCc}?subject=${AppPrefs.feedbackSubject}&body= ${activity.getString(R.string.app_name)}
                 Rate : ${ratingDialog.getRating()}
                 Content:
                 """.trimIndent()
            )
            val intent = Intent(Intent.ACTION_SENDTO).apply { data = uri }
            try {
                // The rated flag and the ad change are applied before the chooser starts, so they
                // remain in place even when startActivity fails.
                AppPrefs.setRated(activity)
                AppOpenManager.getInstance().disableResumeForActivity(activity.javaClass)
                activity.startActivity(Intent.createChooser(intent, "Send Email"))

                if (exitApp) {
                    activity.finishAffinity()
                    System.exit(0)
                }
            } catch (anfe: ActivityNotFoundException) {
                // When no mail handler is found, only a toast appears, because the exit code sits
                // inside the try block after startActivity.
                Toast.makeText(
                    activity, activity.getString(R.string.There_is_no), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
