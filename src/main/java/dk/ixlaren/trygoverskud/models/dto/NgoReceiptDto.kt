package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * content and header are mapped to the JSON keys "content" and "header".
 */
@JsonClass(generateAdapter = true)
data class NgoReceiptDto(
    @field:Json(name = "content") val content: String = "",
    @field:Json(name = "header") val header: String = "",
    @field:Json(name = "headerImageUrl_9x5") val headerImageUrl_9x5: String = "",
)
