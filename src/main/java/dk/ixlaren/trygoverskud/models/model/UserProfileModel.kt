/*
 * Holds a user's profile as an immutable value, with mostly nullable personal and address fields,
 * notification preference flags, and a method that builds a display name from the first and last
 * names.
 */
package dk.ixlaren.trygoverskud.models.model

import java.time.LocalDate

data class UserProfileModel(
    val userId: String,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: Gender,
    val birthDate: LocalDate?,
    val email: String?,
    val phoneNumber: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val city: String?,
    val country: String?,
    val postcode: String?,
    val emailMarketing: Boolean,
    val pushNotifications: Boolean,
    val emailTransactions: Boolean,
    val emailPaymentCardExpiration: Boolean,
    val pushTransactions: Boolean,
    val pushPaymentCardExpiration: Boolean,
    val acceptedSingleIdTerms: Boolean?,
    val singleIdTermsVersion: String?,
    val accountNumber: String?,
    val signupCode: String?,
    val mustChangePassword: Boolean?,
    val publicToken: String?,
    val roles: List<String>?
) {
    /**
     * Returns an empty string when both names are null or empty; for example, a null firstName and
     * lastName "Hansen" give "Hansen".
     */
    fun getFullName(): String {
        // Null and empty both become "", so first is a non-null String below.
        val first = if (firstName.isNullOrEmpty()) "" else firstName
        // A missing last name returns the first name alone, with no trailing space.
        if (lastName.isNullOrEmpty()) {
            return first
        }
        // Only separate with a space when there is a first name
        return if (first.isEmpty()) "$first$lastName" else "$first $lastName"
    }
}
