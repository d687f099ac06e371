/*
 * Holds one card record as five strings, each defaulting to empty when absent from JSON.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDto(
    val truncatedPan: String = "",
    val issedOn: String = "",
    val expiryDt: String = "",
    val createdOn: String = "",
    val refId: String = "",
)
