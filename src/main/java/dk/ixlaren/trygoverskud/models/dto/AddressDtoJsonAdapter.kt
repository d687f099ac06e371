/*
 * Converts AddressDto to and from a JSON object keyed city, street and zip, reading every value
 * with one shared string adapter. fromJson records in a bit mask which keys appeared. It then
 * builds the object directly when all three did, or through a reflective defaults constructor
 * otherwise, so absent keys keep their declared defaults.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class AddressDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressDto>() {
  /**
   * The position in this list is what selectName returns: 0 for city, 1 for street, 2 for zip, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "street", "zip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  @Volatile
  private var constructorRef: Constructor<AddressDto>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AddressDto").append(')') }

  override fun fromJson(reader: JsonReader): AddressDto? {
    var city: String? = null
    var street: String? = null
    var zip: String? = null
    // Bits 0-2 start set, and each one clears when its key is read; for example, reading only city
    // leaves 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0-2 are all clear, so every field was present and none needs a
    // default.
    return if (mask0 == 0xfffffff8.toInt()) {
      AddressDto(
        city = city!!,
        street = street!!,
        zip = zip!!
      )
    } else {
      val localConstructor: Constructor<AddressDto>? = constructorRef
      val constructor: Constructor<AddressDto> =
      localConstructor ?: AddressDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their defaults,
      // and the trailing null fills the marker parameter.
      constructor.newInstance(city ?: null, street ?: null, zip ?: null, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }
}
