/*
 * Holds three optional strings, each null when missing from JSON.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFcmDto(
    val fcmToken: String? = null,
    val language: String? = null,
    val token: String? = null,
)
