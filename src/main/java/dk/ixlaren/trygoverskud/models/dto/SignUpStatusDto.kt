/*
 * Carries a sign-up status flag and an optional member id.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpStatusDto (
        val status: Boolean,
        val memberId: String?
)
