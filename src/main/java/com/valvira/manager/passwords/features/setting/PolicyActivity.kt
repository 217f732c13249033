package com.valvira.manager.passwords.features.setting

import android.view.LayoutInflater
import android.webkit.WebViewClient
import app.base.BaseActivity
import app.styleable.Analytics
import app.ui.binding.PolicyWebBinding
import com.valvira.manager.passwords.R

/**
 * Shows the privacy policy page in a WebView. Back (the view and the system back) closes it.
 */
class PolicyActivity : BaseActivity<PolicyWebBinding>() {

    override fun createBinding(): PolicyWebBinding {
        return PolicyWebBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        Analytics.logEvent(this, "policy_view")
        // Links open inside the WebView instead of handing off to a browser.
        binding.webView.webViewClient = WebViewClient()
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        binding.webView.loadUrl(getString(R.string.scr_policy_url))
    }

    override fun onBackPressed() {
        finish()
    }
}
