/*
 * Outcomes of a password check: valid, or the rule that failed.
 */
package dk.ixlaren.trygoverskud.utils;

public enum PasswordValidationResult {
   VALID,
   FAILED_EMPTY,
   FAILED_MIN_LENGTH,
   FAILED_LOWERCASE,
   FAILED_UPPERCASE,
   FAILED_NUMBER,
   FAILED_SPECIAL;
}
