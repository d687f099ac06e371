/*
 * typed attaches a formatter as a TextWatcher to a real EditText under Robolectric, sets each
 * input in turn, and returns what the field holds after the watcher has run.
 */
package app.payment.format

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardFormattersTest {
    private fun typed(watcher: android.text.TextWatcher, vararg inputs: String): String {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(watcher)
        inputs.forEach { field.setText(it) }
        return field.text.toString()
    }

    @Test
    fun cardNumberIsGroupedInFoursAndCappedAt16Digits() {
        // Characters that are not digits are dropped before grouping, so 4242-4242 42 becomes 4242
        // 4242 42.
        assertEquals("4242 4242 42", typed(CardNumberFormatter(), "4242-4242 42"))
        // A 17-digit entry after a full number is cut back to 16 digits.
        assertEquals("4242 4242 4242 4242", typed(CardNumberFormatter(), "4242424242424242", "42424242424242421"))
    }

    @Test
    fun expiryGetsASlashAfterTheMonth() {
        assertEquals("1", typed(ExpiryFormatter(), "1"))
        // A slash goes after the first two digits, so 122 becomes 12/2; 12/2799 is cut to five
        // characters.
        assertEquals("12/2", typed(ExpiryFormatter(), "122"))
        assertEquals("12/27", typed(ExpiryFormatter(), "12/2799"))
    }
}
