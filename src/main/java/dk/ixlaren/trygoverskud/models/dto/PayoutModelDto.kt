/*
 * Carries two payout amounts as strings and an optional ngoIdent, which default to empty text and
 * null.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayoutModelDto (
        val payoutAmountToNGO: String = "",
        val payoutAmountToInsurance: String = "",
        val ngoIdent: String? = null
)
