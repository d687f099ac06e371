/*
 * Holds a postal address as three strings that travel both as JSON through Moshi and inside
 * Android parcels; each field defaults to an empty string.
 */
package dk.ixlaren.trygoverskud.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDto(
    var city: String = "",
    var street: String = "",
    var zip: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(city)
        writeString(street)
        writeString(zip)
    }

    companion object CREATOR : Parcelable.Creator<AddressDto> {
        /**
         * Reads the strings back in the order writeToParcel wrote them, and the !! throws if any
         * of them comes back null.
         */
        override fun createFromParcel(parcel: Parcel): AddressDto = AddressDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AddressDto?> = arrayOfNulls(size)
    }
}
