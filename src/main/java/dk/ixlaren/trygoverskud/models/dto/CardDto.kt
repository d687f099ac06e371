/*
 * Every card field has a default, so JSON may omit any of them.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardDto(
        var id: String = "",
        var externalId: String = "",
        var blackListed: Boolean = false,
        var truncatedPan: String = "",
        var expiryDt: String = ""
)
