/*
 * Shows the settings page and sends each button to another screen or an outside app: language and
 * about open activities of this app, rate goes through the host activity's rating dialog, and
 * share and more apps hand intents to the system through startSafely. The current language name is
 * set in initViews and set again in onResume, both through currentLanguageName, which reads the
 * saved language code.
 */
package com.valvira.manager.passwords.features.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.base.BaseActivity
import app.base.BaseFragment
import app.styleable.Analytics
import app.ui.binding.FragmentSettingBinding
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.Language.LanguageActivity
import utils.LanguageSettings
import java.util.Locale

/**
 * The settings page of the main pager: language, rate, share, more apps and about (policy).
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false)

    override fun initViews() {
        Analytics.logEvent(requireActivity(), "setting_view")
        showCurrentLanguage()
    }

    override fun initData() {
    }

    override fun setupListeners() {
        binding.btnLang.setOnClickListener {
            startActivity(Intent(requireContext(), LanguageActivity::class.java))
        }
        binding.btnRate.setOnClickListener {
            (requireActivity() as BaseActivity<*>).showRatingDialog(false)
        }
        binding.btnShare.setOnClickListener { shareApp() }
        binding.btnMoreApp.setOnClickListener { openMoreApps() }
        binding.btnAbout.setOnClickListener {
            startActivity(Intent(requireContext(), PolicyActivity::class.java))
        }
    }

    /** The language may have been changed in LanguageActivity, so it is read again here. */
    override fun onResume() {
        super.onResume()
        showCurrentLanguage()
    }

    private fun showCurrentLanguage() {
        binding.tvCurrentLang.text = currentLanguageName()
    }

    /** The saved language's own name, or the device language's when none is saved. */
    private fun currentLanguageName(): String {
        val saved = LanguageSettings.getLanguage(requireContext())
        // For a saved code such as "fr", Locale("fr") names itself "français", which the next line
        // turns into "Français".
        val locale = if (saved.isEmpty()) Locale.getDefault() else Locale(saved)
        val name = locale.getDisplayLanguage(locale)
        // Title-casing with the same locale follows that language's capitalisation rules, not the
        // device's.
        return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }

    private fun shareApp() {
        // The package name is appended to the store link, giving a details page for this app.
        val link = STORE_LINK + requireContext().packageName
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The chooser lets the user pick the sharing app each time.
        startSafely(Intent.createChooser(intent, getString(R.string.scr_share_via)))
    }

    private fun openMoreApps() {
        startSafely(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.scr_more_apps_url))))
    }

    private fun startSafely(intent: Intent) {
        // Only ActivityNotFoundException is caught, shown as a short toast; any other exception
        // from startActivity still propagates.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.scr_no_app), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val STORE_LINK = "https://play.google.com/store/apps/details?id="
    }
}
