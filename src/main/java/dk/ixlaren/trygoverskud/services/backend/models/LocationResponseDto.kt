/*
 * Describes one location record for Moshi's generated adapters. @Json names map the snake_case
 * keys to properties, and the nested classes map the nested objects. A non-nullable property must
 * be present and non-null in the JSON, or parsing the whole record fails. Nullable ones such as
 * distance, geoPoint and phone read as null when absent. The is… and get… functions only return
 * the matching property, for callers that use accessor-style names.
 */
package dk.ixlaren.trygoverskud.services.backend.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One merchant or webshop as the v2 locations/sections endpoints send it (shape of LocationResponseDtoJsonAdapter). */
@JsonClass(generateAdapter = true)
data class LocationResponseDto(
    @Json(name = "accepted_payment_types") val acceptedPaymentTypes: AcceptedPaymentTypes,
    @Json(name = "addresses") val addresses: Addresses,
    @Json(name = "category") val category: Category,
    @Json(name = "description") val description: String,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "external_id") val externalId: String,
    @Json(name = "geo_point") val geoPoint: GeoPoint?,
    @Json(name = "images") val images: Images,
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String?,
    @Json(name = "rewards") val rewards: Rewards,
    @Json(name = "short_description") val shortDescription: String,
    @Json(name = "type") val type: String,
) {
    @JsonClass(generateAdapter = true)
    data class AcceptedPaymentTypes(
        val dankort: Boolean,
        @Json(name = "diners_club") val dinersClub: Boolean,
        val maestro: Boolean,
        @Json(name = "mastercard_credit") val mastercardCredit: Boolean,
        @Json(name = "mastercard_debit") val mastercardDebit: Boolean,
        val rupay: Boolean,
        @Json(name = "visa_credit") val visaCredit: Boolean,
        @Json(name = "visa_debit") val visaDebit: Boolean,
        val vow: Boolean,
        val vsc: Boolean,
    ) {
        fun isDankort() = dankort
        fun isDinersClub() = dinersClub
        fun isMaestro() = maestro
        fun isMastercardCredit() = mastercardCredit
        fun isMastercardDebit() = mastercardDebit
        fun isRupay() = rupay
        fun isVisaDebit() = visaDebit
        fun isVow() = vow
        fun isVsc() = vsc
    }

    /**
     * physical is one required object whose parts may each be null. virtual is a required list of
     * web addresses that may be empty.
     */
    @JsonClass(generateAdapter = true)
    data class Addresses(val physical: Physical, val virtual: List<Virtual>) {
        @JsonClass(generateAdapter = true)
        data class Physical(val city: String?, val line1: String?, val line2: String?, val country: String?, val postcode: String?)

        @JsonClass(generateAdapter = true)
        data class Virtual(val url: String)
    }

    /**
     * Only name and slug are required. id, description and images read as null when missing.
     */
    @JsonClass(generateAdapter = true)
    data class Category(val name: String, val slug: String, val id: Int?, val description: String?, val images: Images?)

    @JsonClass(generateAdapter = true)
    data class GeoPoint(val coordinates: List<Double>, val type: String)

    /**
     * Both URLs are required strings, so a location missing either key fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class Images(val hero: String, val logo: String) {
        fun getHeroImageUrl() = hero
        fun getLogoImageUrl() = logo
    }

    /**
     * first_visit and standard are both required, and each is parsed as a separate Reward.
     */
    @JsonClass(generateAdapter = true)
    data class Rewards(@Json(name = "first_visit") val firstVisit: Reward, val standard: Reward) {
        /**
         * maximum_reward and minimum_spend read as null when missing, while enabled and rate must
         * always be present.
         */
        @JsonClass(generateAdapter = true)
        data class Reward(
            val enabled: Boolean,
            val rate: Double,
            @Json(name = "maximum_reward") val maximumReward: Double?,
            @Json(name = "minimum_spend") val minimumSpend: Double?,
        ) {
            fun isEnabled() = enabled
            /**
             * Returns rate exactly as sent, with no scaling.
             */
            fun getPercentage() = rate
        }
    }
}
