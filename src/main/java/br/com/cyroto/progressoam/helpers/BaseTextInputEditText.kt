/*
 * A text field that reads an optional maximum length from its XML attributes and, when that value
 * is positive, adds an input filter that rejects edits going past it. It also hides the soft
 * keyboard whenever focus leaves the field. It offers a shorter way to register a callback that
 * receives the whole text on each change.
 */
package br.com.cyroto.progressoam.helpers

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.cyroto.progressoam.R
import com.google.android.material.textfield.TextInputEditText

class BaseTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private val maxLength: Int

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.BaseTextInputEditText)

        // Index 0 is the first attribute of the BaseTextInputEditText styleable; -1 when it is
        // absent, which leaves the field without a limit.
        this.maxLength = attributes.getInteger(0, -1)

        attributes.recycle()

        if (this.maxLength > 0) {
            this.addMaxLengthFilter()
        }
    }

    private fun addMaxLengthFilter() {
        // Rejects any input that would make the text longer than maxLength
        val maxLengthFilter = InputFilter { _, start, end, dest, dstart, dend ->
            // The selected text that the input replaces no longer counts.
            val inputLength = dest.toString().length - (dend - dstart) + (end - start)
            // With maxLength 10, 9 characters present, and 2 of them selected and replaced by a
            // 3-character paste, the result is 9 - 2 + 3 = 10, so the edit is accepted; returning
            // "" drops the whole insertion instead of trimming it.
            if (inputLength <= maxLength) {
                null
            } else {
                ""
            }
        }

        val currentFilters = filters
        // Appends rather than replaces, so filters that were already set keep running.
        filters = currentFilters + maxLengthFilter
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (!focused) {
            this.hideKeyboard()
        }
    }

    fun View.hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
    }

    fun setOnTextChanged(callback: (String?) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Passes the full current text, not just the changed range.
                callback(s?.toString())
            }
        })
    }

}
