/*
 * Converts PayoutModelDto to and from JSON with Moshi, using the same bitmask scheme. Each known
 * key that is read clears its bit. If the low three bits are all cleared, the direct constructor
 * is used; otherwise the reflective defaults constructor fills in the missing fields. Both amount
 * fields must be non-null strings, while ngoIdent may be null.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayoutModelDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayoutModelDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payoutAmountToNGO",
      "payoutAmountToInsurance", "ngoIdent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "payoutAmountToNGO")

  /**
   * A separate nullable adapter lets ngoIdent read and write JSON null, unlike the two amount
   * fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ngoIdent")

  @Volatile
  private var constructorRef: Constructor<PayoutModelDto>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PayoutModelDto").append(')')
  }

  override fun fromJson(reader: JsonReader): PayoutModelDto {
    var payoutAmountToNGO: String? = null
    var payoutAmountToInsurance: String? = null
    var ngoIdent: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          payoutAmountToNGO = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("payoutAmountToNGO",
                      "payoutAmountToNGO", reader)

          // A JSON null for either amount throws, rather than falling back to the empty-string
          // default.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
            payoutAmountToInsurance = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payoutAmountToInsurance",
                            "payoutAmountToInsurance", reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            ngoIdent = nullableStringAdapter.fromJson(reader)
            // An explicit null still clears bit 2, so the field counts as set. Its default is also
            // null, so the result is the same either way.
            mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Example: a body with only payoutAmountToNGO leaves mask0 at -2. The else branch then builds
    // the object with an empty payoutAmountToInsurance and a null ngoIdent.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return PayoutModelDto(
        payoutAmountToNGO = payoutAmountToNGO as String,
        payoutAmountToInsurance = payoutAmountToInsurance as String,
        ngoIdent = ngoIdent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor

      val localConstructor: Constructor<PayoutModelDto> = this.constructorRef ?:
      PayoutModelDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the synthetic defaults constructor
      // requires.
      return localConstructor.newInstance(payoutAmountToNGO, payoutAmountToInsurance, ngoIdent, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PayoutModelDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payoutAmountToNGO")
    stringAdapter.toJson(writer, value.payoutAmountToNGO)
    writer.name("payoutAmountToInsurance")
    stringAdapter.toJson(writer, value.payoutAmountToInsurance)
    writer.name("ngoIdent")
    nullableStringAdapter.toJson(writer, value.ngoIdent)
    writer.endObject()
  }
}
