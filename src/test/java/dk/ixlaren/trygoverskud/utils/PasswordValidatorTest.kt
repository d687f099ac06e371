/*
 * Checks PasswordValidator's rules in the order it reports them: empty, minimum length, lowercase,
 * uppercase, digit, then special character. Each input breaks exactly the one rule it names, so a
 * check done in the wrong order shows up as the wrong result.
 */
package dk.ixlaren.trygoverskud.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordValidatorTest {
    @Test
    fun reportsTheFirstBrokenRuleInOrder() {
        assertEquals(PasswordValidationResult.FAILED_EMPTY, PasswordValidator.validate(""))
        // Four characters fail on length even though every character class is present, so the
        // minimum is above 4. The nine-character inputs below all pass it.
        assertEquals(PasswordValidationResult.FAILED_MIN_LENGTH, PasswordValidator.validate("aB1!"))
        assertEquals(PasswordValidationResult.FAILED_LOWERCASE, PasswordValidator.validate("ABCDEFG1!"))
        assertEquals(PasswordValidationResult.FAILED_UPPERCASE, PasswordValidator.validate("abcdefg1!"))
        assertEquals(PasswordValidationResult.FAILED_NUMBER, PasswordValidator.validate("abcdEFGH!"))
        assertEquals(PasswordValidationResult.FAILED_SPECIAL, PasswordValidator.validate("abcdEFG12"))
        // abcdEF12! has every class at least once in nine characters and passes.
        assertEquals(PasswordValidationResult.VALID, PasswordValidator.validate("abcdEF12!"))
    }
}
