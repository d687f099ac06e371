/*
 * Holds one history entry with merchant, text and amounts; every property has a default and the
 * class is Java Serializable.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HistoryDto(
    var merchantId: String = "",
    var merchantName: String = "",
    var text: String = "",
    var remark: String = "",
    var payoutAmount: Double = 0.0,
    var amountSpent: Double? = 0.0,
    var createdOn: String? = ""
    ): Serializable
