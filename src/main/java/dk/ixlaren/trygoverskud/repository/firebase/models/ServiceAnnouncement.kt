/*
 * Holds a service announcement decoded from JSON by a Moshi-generated adapter, with every field
 * nullable so that absent keys decode to null.
 */
package dk.ixlaren.trygoverskud.repository.firebase.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Two platform-specific JSON keys, linkAndroid and minimumBuildNumberAndroid, are read into the
 * plain link and minimumBuildNumber properties.
 */
@JsonClass(generateAdapter = true)
data class ServiceAnnouncement(
    @Json(name = "linkAndroid") val link: String? = null,
    val linkButtonText: String? = null,
    val title: String? = null,
    val message: String? = null,
    val startDate: ZonedDateTime? = null,
    val endDate: ZonedDateTime? = null,
    val blocker: Boolean? = null,
    val showOnce: Boolean? = null,
    @Json(name = "minimumBuildNumberAndroid") val minimumBuildNumber: Int? = null
)
