/*
 * Holds an integer coin and a string max, neither with a default.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinDto(
        var coin: Int,
        var max: String
)
