package com.valvira.manager.passwords.features.listPassword

import app.styleable.Analytics
import android.app.Activity
import android.view.LayoutInflater
import app.base.BaseActivity
import app.ui.binding.ActivityEditPasswordBinding
import com.valvira.manager.passwords.R
import model.RecoveryItem
import utils.AppConstants
import utils.AppTracker

/**
 * Edits one saved password. Opened with a RecoveryItem under AppConstants.passwordExtraKey();
 * a valid save writes the item back under its id and finishes with RESULT_OK, back finishes with
 * RESULT_CANCELED.
 */
class EditPasswordActivity : BaseActivity<ActivityEditPasswordBinding>() {

    var item: RecoveryItem? = null
        private set

    override fun createBinding(): ActivityEditPasswordBinding {
        return ActivityEditPasswordBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        Analytics.logEvent(this, "edit_view")
        item = intent.getSerializableExtra(AppConstants.passwordExtraKey()) as? RecoveryItem
        item?.let {
            binding.civTitle.setValue(it.title ?: "")
            binding.civUsername.setValue(it.username ?: "")
            binding.civPassword.setValue(it.password ?: "")
        }
    }

    override fun setupListeners() {
        binding.civTitle.edtListener = { binding.civTitle.resetStyle() }
        binding.civUsername.edtListener = { binding.civUsername.resetStyle() }
        binding.civPassword.edtListener = { binding.civPassword.resetStyle() }
        binding.btnSave.setOnClickListener { save() }
        binding.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        // Nothing to edit: leave as a cancelled edit.
        if (item == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun save() {
        Analytics.logEvent(this, "edit_save_click")
        val current = item ?: return
        val title = binding.civTitle.getTrimmedText()
        val username = binding.civUsername.getTrimmedText()
        val password = binding.civPassword.getTrimmedText()

        // The same checks as the create page: every empty field shows its own error, and a
        // non-empty password under 4 characters shows the length error.
        var valid = true
        for (input in listOf(binding.civTitle, binding.civUsername, binding.civPassword)) {
            if (input.getTrimmedText().isEmpty()) {
                input.showError(getString(R.string.please_fill_out_this_field))
                valid = false
            } else {
                input.resetStyle()
            }
        }
        if (password.isNotEmpty() && password.length < 4) {
            binding.civPassword.showError(getString(R.string.password_should_be_at_least_4_characters))
            valid = false
        }
        if (!valid) return

        // The DAO's insert replaces the row with the same id, so this updates it in place.
        AppTracker.saveRecovery(current.copy(title = title, username = username, password = password))
        hideKeyboard(this, binding.btnSave)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
