/*
 * A TextWatcher that rewrites the field after each edit; the other two callbacks do nothing.
 */
package app.payment.format

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a card expiry field as MM/YY while typing: digits only, at most four, with a "/" after
 * the month.
 */
class ExpiryFormatter : TextWatcher {
    companion object {
        private val NON_DIGITS = "[^\\d]".toRegex()
    }

    private var formatted = ""

    override fun afterTextChanged(s: Editable) {
        // Replacing the text fires afterTextChanged again; the new text then equals formatted,
        // which ends the loop.
        if (formatted != s.toString()) {
            // Anything past four digits is dropped, so a fifth typed digit disappears.
            val digits = s.toString().replace(NON_DIGITS, "").take(4)
            // For example, "1227" becomes "12/27"; a lone month digit is left as typed.
            formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
            s.replace(0, s.length, formatted, 0, formatted.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
