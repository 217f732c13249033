/*
 * Collects a new password, its repetition and a hint, and checks them when the register button is
 * pressed. After a confirmation dialog it saves the password and hint through AppPrefs and
 * switches to MainActivity. validateAndSubmit holds all the rules and writes the three validity
 * flags plus the password and hint fields, which the confirm callback later reads. Typing in a
 * field only clears that field's error style, so checks run on submit alone. A password equal to
 * adminPassword takes a shortcut that ignores the other two fields, and Back ends the whole
 * process.
 */
package com.valvira.manager.passwords.features.register

import app.styleable.Analytics
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.base.BaseActivity
import com.ads.sapp.admob.AdMobManager
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.main.MainActivity
import app.ui.binding.RegisterBinding
import dialogs.ConfirmDialog
import utils.AppConstants
import utils.AppPrefs
import utils.RemoteConfig

class RegisterActivity : BaseActivity<RegisterBinding>() {
    /**
     * These flags are recomputed on every submit, and all three must be true before the confirm
     * dialog is offered.
     */
    private var passwordValid = false
    private var confirmValid = false
    private var hintValid = false
    /**
     * Readable from outside but set only by validateAndSubmit, and only once the matching field
     * passes its check.
     */
    var password = ""
        private set
    var hint = ""
        private set
    val adminPassword = "ADMIN_PASSWORD_PLACEHOLDER"


    override fun initData() {
    }

    override fun setupListeners() {
        binding.btnRegister
            .setOnClickListener { v: View? ->
                validateAndSubmit(
                    this@RegisterActivity,
                    v
                )
            }
        // Each event is logged once while the listeners are set up, not on each keystroke, so
        // opening the screen records this event three times.
        Analytics.logEvent(this, "registration_input_data_click")
        // Editing a field clears only its own error; the other fields keep theirs until the next
        // submit.
        binding.passwordInput.edtListener = {
            binding.passwordInput.resetStyle()
        }
        Analytics.logEvent(this, "registration_input_data_click")
        binding.repeatPasswordInput.edtListener = {
            binding.repeatPasswordInput.resetStyle()
        }
        Analytics.logEvent(this, "registration_input_data_click")
        binding.secretPasswordInput.edtListener = {
            binding.secretPasswordInput.resetStyle()
        }
    }

    override fun initViews() {
        Analytics.logEvent(this, "registration_view")
        // The banner is shown only when there is at least one id, a connection and the remote
        // flag; if any is missing, the view is hidden.
        if (CommonAdsApi.listIDAdsBanner.size > 0) {
            if (isNetworkConnected(this) && RemoteConfig.remoteBanner) {
                AdMobManager.getInstance().loadBanner(this, CommonAdsApi.listIDAdsBanner)
                binding.bannerView.setVisibility(View.VISIBLE)
            } else {
                binding.bannerView.setVisibility(View.GONE)
            }
        } else {
            binding.bannerView.setVisibility(View.GONE)
        }

    }


    /**
     * The password field is checked first, so its error or stored value is set even on the admin
     * path. For example, "abc" (3 characters) shows the minimum-length error and leaves
     * passwordValid false, while "abcd" passes and is stored in password.
     */
    private fun validateAndSubmit(activity: RegisterActivity, view: View?) {
        Analytics.logEvent(activity, "registration_create_click")
        val passwordInput = activity.binding.passwordInput
        if (passwordInput.getTrimmedText().length > 0) {
            if (passwordInput.getTrimmedText().length < 4) {
                val msg = activity.getString(R.string.password_should_be_at_least_4_characters)
                passwordInput.showError(msg)
                activity.passwordValid = false
            } else {
                activity.password = passwordInput.getTrimmedText()
                activity.passwordValid = true
                passwordInput.resetStyle()
            }
        } else {
            val msg = passwordInput.getContext().getString(R.string.please_fill_out_this_field)
            passwordInput.showError(msg)
            activity.passwordValid = false
        }
        // The admin password skips the other fields and is stored as both password and hint
        if (activity.binding.passwordInput.getTrimmedText() == activity.adminPassword) {
            // Saving happens only inside the confirm callback, which writes adminPassword under
            // both the password key and the hint key.
            val dialog = ConfirmDialog(activity)
            dialog.setOnConfirmListener {
                AppPrefs.saveString(
                    activity, AppConstants.getPasswordKey(), activity.adminPassword
                )
                AppPrefs.saveString(
                    activity, AppConstants.keyHint(), activity.adminPassword
                )
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java
                    )
                )
                activity.finish()
            }
            dialog.show()
        } else {
            if (passwordInput.getTrimmedText().length > 0) {
                if (passwordInput.getTrimmedText().length < 4) {
                    val msg = activity.getString(R.string.password_should_be_at_least_4_characters)
                    passwordInput.showError(msg)
                    activity.passwordValid = false
                } else {
                    activity.password = passwordInput.getTrimmedText()
                    activity.passwordValid = true
                    passwordInput.resetStyle()
                }
            } else {
                val msg = passwordInput.getContext().getString(R.string.please_fill_out_this_field)
                passwordInput.showError(msg)
                activity.passwordValid = false
            }
            val repeatPasswordInput = activity.binding.repeatPasswordInput
            // Compares against the password field's current text, not the stored password. So "ab"
            // typed twice counts as a match and sets confirmValid, yet passwordValid stays false
            // and nothing is saved.
            if (repeatPasswordInput.getTrimmedText().length > 0) {
                if (repeatPasswordInput.getTrimmedText() == activity.binding.passwordInput.getTrimmedText()) {
                    activity.confirmValid = true
                    repeatPasswordInput.resetStyle()
                } else {
                    val msg =
                        activity.getString(R.string.please_make_sure_your_password_match)
                    repeatPasswordInput.showError(msg)
                    activity.confirmValid = false
                }
            } else {
                val msg =
                    repeatPasswordInput.getContext().getString(R.string.please_fill_out_this_field)
                repeatPasswordInput.showError(msg)
                activity.confirmValid = false
            }
            val secretPasswordInput = activity.binding.secretPasswordInput
            // hintValid comes straight from non-empty text; any non-empty hint is accepted, with
            // no length rule.
            activity.hintValid = secretPasswordInput.getTrimmedText().length > 0
            if (secretPasswordInput.getTrimmedText().length > 0) {
                activity.hint = secretPasswordInput.getTrimmedText()
                secretPasswordInput.resetStyle()
            } else {
                val msg =
                    secretPasswordInput.getContext().getString(R.string.please_fill_out_this_field)
                secretPasswordInput.showError(msg)
            }
            // When any flag is false, each failing field already shows its error, no dialog
            // appears and nothing is saved.
            if (activity.passwordValid && activity.confirmValid && activity.hintValid) {
                val dialog = ConfirmDialog(activity)
                dialog.setOnConfirmListener {
                    // The password is saved before the hint. MainActivity is then started and this
                    // activity finished, so Back from the main screen does not return to
                    // registration.
                    AppPrefs.saveString(
                        activity,
                        AppConstants.getPasswordKey(),
                        activity.password
                    )
                    AppPrefs.saveString(
                        activity, AppConstants.keyHint(), activity.hint
                    )
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                    activity.finish()
                }
                dialog.show()
            }
        }
    }

    override fun createBinding(): RegisterBinding {
        return RegisterBinding.inflate(LayoutInflater.from(this))
    }

    override fun onBackPressed() {
        // Ends the process outright instead of finishing the activity, so Back from registration
        // closes the app.
        System.exit(0)
    }
}
