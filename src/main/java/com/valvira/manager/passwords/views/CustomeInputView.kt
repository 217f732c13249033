/*
 * Builds a compound input field that inflates its own layout and configures itself from XML
 * attributes: a start icon, a hint, and an input style that picks plain, password or clearable
 * edit behaviour. The chosen InputMode decides what the trailing icon does on click, either
 * toggling password visibility or clearing the text. In edit mode a text watcher shows that icon
 * only while there is text. Every text change is forwarded to edtListener, and showError and
 * resetStyle switch the container between its error and normal look.
 */
package com.valvira.manager.passwords.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvira.manager.passwords.R
import app.ui.binding.LayoutCustomeInputviewBinding

class CustomeInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    var binding: LayoutCustomeInputviewBinding = LayoutCustomeInputviewBinding.inflate(LayoutInflater.from(context), this, true)

    var type: InputMode = InputMode.NORMAL
    /**
     * Only meaningful in PASSWORD mode: true while the password is shown as plain text.
     */
    var showText = false

    /**
     * Called after every text change, including those made by setValue, clearText and the clear
     * icon.
     */
    var edtListener: ((String) -> Unit)? = null

    enum class InputMode {
        NORMAL, PASSWORD, EDIT
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomeInputView, 0, 0)

        // Set icon from XML
        typedArray.getDrawable(R.styleable.CustomeInputView_civStartIcon)?.let {
            binding.ivStart.setImageDrawable(it)
        }

        // Set hint text from XML
        typedArray.getString(R.styleable.CustomeInputView_civHint)?.let {
            binding.edtInput.hint = it
        }

        // Set input style (default: normal)
        when (typedArray.getInt(R.styleable.CustomeInputView_civInputStyle, 0)) {
            1 -> {
                type = InputMode.PASSWORD
                binding.edtInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.ivShowText.visibility = VISIBLE
                binding.ivShowText.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unshow_text))
            }
            2 -> {
                type = InputMode.EDIT
                binding.ivShowText.visibility = VISIBLE
                binding.ivShowText.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_x))
                binding.edtInput.inputType = InputType.TYPE_CLASS_TEXT
            }
            0 -> {
                type = InputMode.NORMAL
                binding.ivShowText.visibility = GONE
                binding.edtInput.inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        setupListeners()
        typedArray.recycle()
    }

    private fun setupListeners() {
        binding.ivShowText.setOnClickListener { onIconClick(it) }

        binding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                edtListener?.invoke(s.toString())
                if (type == InputMode.EDIT) {
                    // Shows the clear icon only while there is text; clearing through the icon
                    // fires this watcher and hides the icon again.
                    binding.ivShowText.visibility = if (s.toString().isNotEmpty()) VISIBLE else GONE
                }
            }
        })
    }

    private fun onIconClick(view: View) {
        when (type) {
            InputMode.PASSWORD -> {
                showText = !showText
                binding.edtInput.inputType = if (showText) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                val icon = if (showText) R.drawable.ic_show_text else R.drawable.ic_unshow_text
                binding.ivShowText.setImageDrawable(ContextCompat.getDrawable(context, icon))
                // Moves the caret to the end after the input type changes, so typing continues
                // after the existing text.
                binding.edtInput.setSelection(binding.edtInput.text!!.length)
            }

            InputMode.EDIT -> {
                binding.edtInput.text!!.clear()
            }
            else -> {}
        }
    }


    fun clearText(){
        binding.edtInput.text.clear()
    }

    fun resetStyle() {
        binding.container.background = ContextCompat.getDrawable(context, R.drawable.bg_c6_f1f1f1)
        binding.errorText.visibility = GONE
    }

    fun showError(value: String) {
        binding.errorText.text = value
        binding.container.background = ContextCompat.getDrawable(context, R.drawable.bg_c6_f1f1f1_str_ff3e3e)
        binding.errorText.visibility = VISIBLE
    }

    fun getTrimmedText(): String {
        return binding.edtInput.text.toString().trim()
    }

    public fun setValue(value: String) {
        binding.edtInput.setText(value)
    }

}
