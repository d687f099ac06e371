/*
 * Every property has a default, so JSON may omit any; img and url accept null.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameDto(
        val active: Boolean = false,
        val img: String? = null,
        val name: String = "",
        val url: String? = null
)
