/*
 * Reads and writes ContactDto as a JSON object with the keys email, tel and address; tel maps to
 * phoneNumber. Reading accepts the keys in any order, leaves a missing key null and skips unknown
 * keys. Writing always emits all three names in that fixed order.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for ProfileUpdateResponseDto.ContactDto: email, tel and the address object (key "address"). */
class ProfileUpdateResponseDto_ContactDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileUpdateResponseDto.ContactDto>() {
    private val options = JsonReader.Options.of("email", "tel", "address")
    /**
     * nullSafe makes a JSON null read as null and writes a null property as a JSON null.
     */
    private val stringAdapter = moshi.adapter(String::class.java).nullSafe()
    private val addressAdapter = moshi.adapter(ProfileUpdateResponseDto.AddressDto::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): ProfileUpdateResponseDto.ContactDto {
        var email: String? = null
        var phoneNumber: String? = null
        var address: ProfileUpdateResponseDto.AddressDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 to 2, or -1 for any other key; with
            // a repeated key the last value wins. For example, {"tel":"1","x":2} gives phoneNumber
            // 1 and leaves email and address null.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                2 -> address = addressAdapter.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return ProfileUpdateResponseDto.ContactDto(email, phoneNumber, address)
    }

    override fun toJson(writer: JsonWriter, value: ProfileUpdateResponseDto.ContactDto?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email"); stringAdapter.toJson(writer, value.email)
        writer.name("tel"); stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("address"); addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ProfileUpdateResponseDto.ContactDto)"
}
