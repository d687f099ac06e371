/*
 * Converts GameDto to and from a JSON object with the keys active, img, name and url, passing each
 * value to an adapter obtained from the Moshi instance. fromJson records which keys it saw in a
 * bit mask. When all four keys are present it calls the constructor directly. Otherwise it uses
 * reflection to call the constructor that also takes the mask, so absent properties get their
 * defaults. toJson writes all four keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [GameDto].
 */
internal class GameDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameDto>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson; an unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of( "active", "img", "name", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "img")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Holds the mask-taking constructor, which is looked up the first time it is needed; Volatile
   * makes one thread's stored lookup visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<GameDto>? = null
  override fun fromJson(reader: JsonReader): GameDto {
	// Every bit starts set and is cleared when its key is read: 1 is active, 2 is img, 4 is name
	// and 8 is url.
	var mask: Int = -1
	var ownerVar: Boolean? = false
	var ownerVar1: String? = null
	var ownerVar2: String? = null
	var ownerVar3: String? = null
	reader.beginObject()
	while (reader.hasNext()) {
	  when (reader.selectName(this.options)) {
		-1 -> {
		  reader.skipName()
		  reader.skipValue()
		}

		0 -> {
		  ownerVar = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
		      reader)
		  mask = mask and 1.inv()
		}

		1 -> {
		  // A JSON null is accepted here and still clears the bit, so an explicit null replaces
		  // the img default; for active or name a null throws instead.
		  ownerVar1 = this.nullableStringAdapter.fromJson(reader)
		  mask = mask and 2.inv()
		}

		2 -> {
		  ownerVar2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
		  mask = mask and 4.inv()
		}

		3 -> {
		  ownerVar3 = this.nullableStringAdapter.fromJson(reader)
		  mask = mask and 8.inv()
		}
	  }
	}
	reader.endObject()
	// -16 means the low four bits are all cleared. For example, reading only active and name gives
	// -1 & ~1 & ~4 = -6, so the reflective path runs and img and url take their defaults.
	if (mask == -16) {
	  @Suppress("UNCHECKED_CAST")
	  return GameDto(
	    active = ownerVar as Boolean,
	    img = ownerVar1,
	    name = ownerVar2 as String,
	    url = ownerVar3,
	  )
	}
	val localConstructor: Constructor<GameDto> = this.constructorRef ?:
	    GameDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
	    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
	    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	// The trailing null fills the default-constructor marker parameter.
	return localConstructor.newInstance(ownerVar, ownerVar1, ownerVar2, ownerVar3, mask, null)
  }

  override fun toJson(writer: JsonWriter, `value`: GameDto?) {
	if (`value` == null) {
	  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("active")
	this.booleanAdapter.toJson(writer, value.active)
	writer.name("img")
	this.nullableStringAdapter.toJson(writer, value.img)
	writer.name("name")
	this.stringAdapter.toJson(writer, value.name)
	writer.name("url")
	this.nullableStringAdapter.toJson(writer, value.url)
	writer.endObject()
  }

  /**
   * The capacity 29 is the exact length: 21 prefix characters, plus 7 for GameDto, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("GameDto").append(')') }
}
