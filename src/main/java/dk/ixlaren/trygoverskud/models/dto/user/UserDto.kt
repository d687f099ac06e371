/*
 * Holds a user's contact and verification fields; only name may be null.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    val phoneNo: String = "",
    val emailId: String = "",
    val name: String? = null,
    val verifiedUser: String = "",
)
