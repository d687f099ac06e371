/*
 * Converts between JSON objects and CardDto in the same way as the BrandDto adapter. Keys are
 * matched by index against a name table, and each key found clears one mask bit. Depending on
 * whether all five were seen, the result comes from either the plain constructor or the cached
 * defaults constructor.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CardDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardDto>() {
  /**
   * Filled on the first read with missing keys; racing threads at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CardDto>? = null

  /**
   * The order sets each key's index and bit: "expiryDt" is index 4 and clears 0x10 through
   * 0xffffffef.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "externalId", "blackListed", "truncatedPan", "expiryDt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "blackListed")

  /**
   * An explicit JSON null for any of the five properties throws via unexpectedNull; unknown keys
   * are skipped name and value alike.
   */
  public override fun fromJson(reader: JsonReader): CardDto {
    var id: String? = null
    var externalId: String? = null
    // The false is only a placeholder, replaced by CardDto's default when the key is absent.
    var blackListed: Boolean? = false
    var truncatedPan: String? = null
    var expiryDt: String? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          //id
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask = mask and (0xfffffffe.toInt())
        }
        1 -> {
          //externalId
          externalId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("externalId",
              "externalId", reader)
          mask = mask and (0xfffffffd.toInt())
        }
        2 -> {
          //blackListed
          blackListed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("blackListed",
              "blackListed", reader)
          mask = mask and (0xfffffffb.toInt())
        }
        3 -> {
          //truncatedPan
          truncatedPan = stringAdapter.fromJson(reader) ?: throw unexpectedNull("truncatedPan",
              "truncatedPan", reader)
          mask = mask and (0xfffffff7.toInt())
        }
        4 -> {
          //expiryDt
          expiryDt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("expiryDt", "expiryDt",
              reader)
          mask = mask and (0xffffffef.toInt())
        }
        -1//unknown name
         -> {
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // JSON with only id and truncatedPan leaves mask at 0xfffffff6, so externalId, blackListed and
    // expiryDt take their defaults "", false and "".
    return if (mask == 0xffffffe0.toInt()) {
      // All properties were present in the JSON.
      CardDto(
          id as String,
          externalId as String,
          blackListed!!,
          truncatedPan as String,
          expiryDt as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val constructor: Constructor<CardDto> = this.constructorRef ?: CardDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask select which parameters get defaults; null fills the marker
      // parameter.
      constructor.newInstance(id, externalId, blackListed, truncatedPan, expiryDt, mask, null)
    }
  }

  /**
   * Writes all five properties in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: CardDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("externalId")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("blackListed")
    booleanAdapter.toJson(writer, value_.blackListed)
    writer.name("truncatedPan")
    stringAdapter.toJson(writer, value_.truncatedPan)
    writer.name("expiryDt")
    stringAdapter.toJson(writer, value_.expiryDt)
    writer.endObject()
  }

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(CardDto)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("CardDto").append(')')
  }
}
