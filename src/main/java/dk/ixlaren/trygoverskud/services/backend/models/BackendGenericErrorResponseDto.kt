package dk.ixlaren.trygoverskud.services.backend.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Error body `{"message": ...}` of most endpoints. */
@JsonClass(generateAdapter = true)
data class BackendGenericErrorResponseDto(@Json(name = "message") val message: String)
