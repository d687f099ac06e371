/*
 * Reformats card number input into groups of four digits separated by spaces, allowing at most 16
 * digits.
 */
package app.payment.format

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class CardNumberFormatter : TextWatcher {
    companion object {
        private val NON_DIGITS = "[^\\d]".toRegex()
    }

    /**
     * Last text this watcher wrote; comparing against it stops the replace below from reformatting
     * its own edit again.
     */
    private var formatted = ""

    override fun afterTextChanged(s: Editable) {
        if (formatted != s.toString()) {
            val digits =  s.toString().replace(NON_DIGITS, "")
            // Input longer than 16 digits is reverted to the last formatted value
            if (digits.length <= 16) {
                // Example: "12345678" becomes "1234 5678".
                formatted = digits.chunked(4).joinToString(" ")

                s.filters = arrayOf<InputFilter>()
            }

            s.replace(0, s.length, formatted, 0, formatted.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
