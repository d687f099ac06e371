/*
 * Holds one shop's name, contact details, visibility, address and coordinate list, all with
 * defaults; Parcelable through Parcelize, JSON-mapped by the generated adapter.
 */
package dk.ixlaren.trygoverskud.models.dto

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize @JsonClass(generateAdapter = true)
data class ShopDto(
        var name: String = "",
        var phone: String? = null,
        var visible: Boolean = false,
        var address: AddressDto? = null,
        var coordinates: List<Double>? = null,
        var web: String? = null
) : Parcelable
