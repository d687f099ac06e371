/*
 * Holds a status flag, a status code and its description, each falling back to false or empty text
 * when its key is missing from the JSON.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayoutErrorModel (
        val status: Boolean = false,
        val StatusCode: String = "",
        val StatusDescription: String = ""
)
