/*
 * Reads and writes PersonalDto as a JSON object of five string keys; dob maps to birthDate, and
 * first_name and last_name map to the camel-case properties. Reading fills an array indexed by
 * each key's position in options, so the order of options must match the constructor's argument
 * order.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for ProfileUpdateResponseDto.PersonalDto: every key optional. */
class ProfileUpdateResponseDto_PersonalDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileUpdateResponseDto.PersonalDto>() {
    private val options = JsonReader.Options.of("title", "first_name", "last_name", "gender", "dob")
    private val stringAdapter = moshi.adapter(String::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): ProfileUpdateResponseDto.PersonalDto {
        val values = arrayOfNulls<String>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A known key is stored at its index, so
            // {"first_name":"A","dob":null} fills index 1 and leaves index 4 null; a repeated key
            // keeps its last value.
            when (val i = reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                else -> values[i] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileUpdateResponseDto.PersonalDto(values[0], values[1], values[2], values[3], values[4])
    }

    override fun toJson(writer: JsonWriter, value: ProfileUpdateResponseDto.PersonalDto?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("first_name"); stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name"); stringAdapter.toJson(writer, value.lastName)
        writer.name("gender"); stringAdapter.toJson(writer, value.gender)
        writer.name("dob"); stringAdapter.toJson(writer, value.birthDate)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ProfileUpdateResponseDto.PersonalDto)"
}
