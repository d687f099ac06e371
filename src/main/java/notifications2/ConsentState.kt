/*
 * Converts between stored strings and consent states through value.
 */
package notifications2

/**
 * The user's answer to the push-notification consent, stored by its value in the preferences.
 */
enum class ConsentState(val value: String) {
    /**
     * The value string is what gets saved. Changing it would make existing saved answers read as
     * NOT_SET.
     */
    ACCEPTED("accepted"),
    NOT_SET("not_set");

    companion object {
        /** An unknown or missing value counts as NOT_SET. */
        fun fromValue(value: String?): ConsentState = entries.firstOrNull { it.value == value } ?: NOT_SET
    }
}
