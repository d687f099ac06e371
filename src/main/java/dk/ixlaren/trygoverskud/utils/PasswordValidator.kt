/*
 * Applies the password rules one after another and returns on the first failure.
 */
package dk.ixlaren.trygoverskud.utils

/**
 * Checks a new password against the password rules, in the order of PasswordValidationResult, and
 * returns the first rule it breaks, or VALID.
 */
object PasswordValidator {
    const val MIN_LENGTH = 8

    @JvmStatic
    fun validate(password: String): PasswordValidationResult = when {
        password.isEmpty() -> PasswordValidationResult.FAILED_EMPTY
        password.length < MIN_LENGTH -> PasswordValidationResult.FAILED_MIN_LENGTH
        // Case is checked with Unicode rules. A password with no cased letters, such as
        // "12345678", stops here.
        password.none { it.isLowerCase() } -> PasswordValidationResult.FAILED_LOWERCASE
        password.none { it.isUpperCase() } -> PasswordValidationResult.FAILED_UPPERCASE
        password.none { it.isDigit() } -> PasswordValidationResult.FAILED_NUMBER
        // A special character is anything that is neither a letter nor a digit. For example,
        // "Abcdefg1" passes every earlier rule and fails here, while "Abcdefg1!" is VALID.
        password.all { it.isLetterOrDigit() } -> PasswordValidationResult.FAILED_SPECIAL
        else -> PasswordValidationResult.VALID
    }
}
