// Stand-in for the input-mask library (com.redmadrobot:input-mask-android, not served here): only
// the members the app calls. A mask is literal text with digit slots in brackets, e.g.
// "([00]) [0] [0000]-[0000]"; as the user types, the field's digits are laid into the mask.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    affinityCalculationStrategy: AffinityCalculationStrategy,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var formatting = false

    /** The primary mask with each slot shown as "0", e.g. "(00) 0 0000-0000". */
    fun placeholder(): String = primaryFormat.replace("[", "").replace("]", "")

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val text = s.toString()
        // The strategy argument is ignored and this pick is always by prefix, whereas the library
        // uses the strategy given.
        val mask = (listOf(primaryFormat) + affineFormats).maxByOrNull { affinity(it, text) } ?: primaryFormat
        val result = apply(mask, text)
        if (result.formatted != text) {
            formatting = true
            s.replace(0, s.length, result.formatted)
            formatting = false
        }
        valueListener?.onTextChanged(result.filled, result.extracted, result.formatted)
    }

    private class Result(val formatted: String, val extracted: String, val filled: Boolean)

    /** The mask as a list of characters, null standing for a digit slot. */
    private fun tokens(mask: String): List<Char?> {
        val tokens = mutableListOf<Char?>()
        var inSlot = false
        for (c in mask) {
            when {
                c == '[' -> inSlot = true
                c == ']' -> inSlot = false
                else -> tokens.add(if (inSlot) null else c)
            }
        }
        return tokens
    }

    /** Lays the text's digits into the mask's slots, writing the literals that come before each. */
    private fun apply(mask: String, text: String): Result {
        val digits = text.filter { it.isDigit() }
        val formatted = StringBuilder()
        val pending = StringBuilder()
        var used = 0
        for (token in tokens(mask)) {
            when {
                token != null -> pending.append(token)
                used < digits.length -> {
                    formatted.append(pending).append(digits[used++])
                    pending.clear()
                }
            }
        }
        val slots = tokens(mask).count { it == null }
        return Result(formatted.toString(), digits.take(used), used == slots)
    }

    /**
     * PREFIX affinity: how many of the text's first characters the mask takes, a digit into a slot
     * or a literal as itself (literals the text leaves out are skipped).
     */
    private fun affinity(mask: String, text: String): Int {
        val tokens = tokens(mask)
        var t = 0
        var taken = 0
        for (c in text) {
            while (t < tokens.size && tokens[t] != null && tokens[t] != c && c.isDigit()) t++
            if (t >= tokens.size || (tokens[t] == null && !c.isDigit()) || (tokens[t] != null && tokens[t] != c)) break
            t++
            taken++
        }
        return taken
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String> = emptyList(),
            affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
            valueListener: ValueListener? = null
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, affineFormats, affinityCalculationStrategy, valueListener)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
