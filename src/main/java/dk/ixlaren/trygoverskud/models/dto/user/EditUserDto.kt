/*
 * Carries one required status string; a missing key has no default.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditUserDto(
    val status: String,
)
