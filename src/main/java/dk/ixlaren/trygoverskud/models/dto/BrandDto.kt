/*
 * Holds a brand's listing data, including discount, icon, tint colour, tags, visibility and
 * optional start and end dates, for JSON through Moshi and for Android parcels.
 */
package dk.ixlaren.trygoverskud.models.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BrandDto(
    var name: String = "",
    var category: String = "",
    val merchantId: String? = null,
    var phone: String? = null,
    var discount: Double = .0,
    var rawIcon_40x40: String = "",
    var rawTintColor: String = "#000000",
    var tags: String = "",
    var visible: Boolean = false,
    var web: String? = null,
    var startDate: Date? = null,
    var endDate: Date? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(category)
        writeString(merchantId)
        writeString(phone)
        writeDouble(discount)
        writeString(rawIcon_40x40)
        writeString(rawTintColor)
        writeString(tags)
        // The boolean is stored as an int, with 1 for true; createFromParcel treats any non-zero
        // value as true.
        writeInt(if (visible) 1 else 0)
        writeString(web)
        // The dates go through Java serialization, so a null date is written as null and reads
        // back as null.
        writeSerializable(startDate)
        writeSerializable(endDate)
    }

    companion object CREATOR : Parcelable.Creator<BrandDto> {

        /**
         * The arguments must follow writeToParcel's order. The fields that are always non-null
         * strings use !!, while merchantId, phone and web may read back as null.
         */
        override fun createFromParcel(parcel: Parcel): BrandDto = BrandDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<BrandDto?> = arrayOfNulls(size)
    }
}
