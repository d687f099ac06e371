/*
 * Holds the server host and client credentials read from JSON; the @Json names map keys such as
 * x-ibm-client-id onto valid Kotlin property names, and every field defaults to empty text.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerConfigurationDto (
        @field:Json(name = "host")
        var host: String = "",
        @field:Json(name = "x-ibm-client-id")
        var x_ibm_client_id: String = "",
        @field:Json(name = "client_id")
        var clientId: String = "",
        @field:Json(name = "client_secret")
        var client_secret: String = "",
)
