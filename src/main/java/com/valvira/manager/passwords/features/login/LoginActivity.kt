package com.valvira.manager.passwords.features.login

import app.styleable.Analytics
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import app.ui.binding.LoginBinding
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.main.MainActivity
import utils.AppConstants
import utils.AppPrefs

/**
 * Lock screen: the master password opens MainActivity. "Forgot password" swaps to a second
 * container where the secret (hint) given at registration reveals the saved password.
 */
class LoginActivity : BaseActivity<LoginBinding>() {

    /** The subtitle as the layout wrote it, put back when the login container returns. */
    private var subtitleText: CharSequence = ""

    override fun createBinding(): LoginBinding {
        return LoginBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        Analytics.logEvent(this, "login_view")
        subtitleText = binding.subtitle.text
        binding.adsContainer.visibility = View.GONE
        showLogin()
    }

    override fun setupListeners() {
        binding.civPassLogin.edtListener = {
            binding.civPassLogin.resetStyle()
        }
        binding.civSecretPass.edtListener = {
            binding.civSecretPass.resetStyle()
        }
        binding.btnLogin.setOnClickListener { login() }
        binding.forgetPassword.setOnClickListener { showForgot() }
        binding.btnGetPass.setOnClickListener { getPassword() }
        binding.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
    }

    private fun login() {
        Analytics.logEvent(this, "login_click")
        val input = binding.civPassLogin
        val typed = input.getTrimmedText()
        val saved = AppPrefs.getString(this, AppConstants.getPasswordKey(), "")
        if (typed.isEmpty()) {
            input.showError(getString(R.string.please_fill_out_this_field))
        } else if (typed == saved) {
            input.resetStyle()
            hideKeyboard(this, input)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            input.showError(getString(R.string.scr_wrong_password))
        }
    }

    private fun getPassword() {
        Analytics.logEvent(this, "login_forgot_get_click")
        val input = binding.civSecretPass
        val typed = input.getTrimmedText()
        val hint = AppPrefs.getString(this, AppConstants.keyHint(), "")
        if (typed.isEmpty()) {
            input.showError(getString(R.string.please_fill_out_this_field))
        } else if (typed == hint) {
            input.resetStyle()
            hideKeyboard(this, input)
            val message = getString(
                R.string.scr_your_password_is,
                AppPrefs.getString(this, AppConstants.getPasswordKey(), "")
            )
            // Shown twice on purpose: in the subtitle (visible while the forgot container is
            // up, if the layout keeps the subtitle outside the login container) and as a toast.
            binding.subtitle.text = message
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } else {
            input.showError(getString(R.string.scr_wrong_secret))
        }
    }

    private fun showForgot() {
        Analytics.logEvent(this, "login_forgot_click")
        binding.civPassLogin.resetStyle()
        binding.loginContainer.visibility = View.GONE
        binding.forgotPassContainer.visibility = View.VISIBLE
        binding.ivBack.visibility = View.VISIBLE
    }

    private fun showLogin() {
        binding.civSecretPass.clearText()
        binding.civSecretPass.resetStyle()
        binding.subtitle.text = subtitleText
        binding.forgotPassContainer.visibility = View.GONE
        binding.loginContainer.visibility = View.VISIBLE
        binding.ivBack.visibility = View.GONE
    }

    /** Back leaves the forgot container first; from the login container it leaves the app. */
    override fun onBackPressed() {
        if (binding.forgotPassContainer.visibility == View.VISIBLE) {
            showLogin()
        } else {
            finishAffinity()
        }
    }
}
