/*
 * Converts HistoryDto to and from a JSON object of seven keys, getting one adapter per value type
 * from Moshi. fromJson accepts keys in any order, skips unknown ones and clears one mask bit for
 * each key it reads. If all seven keys were seen, it calls the primary constructor. Otherwise it
 * uses reflection to call the constructor that also takes the mask, which fills in defaults for
 * properties whose bit is still set. toJson always writes every key in declaration order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [HistoryDto].
 */
internal class HistoryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryDto>() {
  /**
   * The position of each name in this list is the branch number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of( "merchantId", "merchantName", "text", "remark",
      "payoutAmount", "amountSpent", "createdOn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "merchantId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "payoutAmount")

  /**
   * payoutAmount uses the primitive Double type, while amountSpent uses the boxed type so that it
   * can hold null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "amountSpent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdOn")

  @Volatile
  private var constructorRef: Constructor<HistoryDto>? = null
  override fun fromJson(reader: JsonReader): HistoryDto {
	// The bits are 1 merchantId, 2 merchantName, 4 text, 8 remark, 16 payoutAmount, 32 amountSpent
	// and 64 createdOn.
	var mask: Int = -1
	var ownerVar: String? = null
	var ownerVar1: String? = null
	var ownerVar2: String? = null
	var ownerVar3: String? = null
	var ownerVar4: Double? = 0.0
	var ownerVar5: Double? = null
	var ownerVar6: String? = null
	reader.beginObject()
	// A repeated key overwrites the value read earlier.
	while (reader.hasNext()) {
	  when (reader.selectName(this.options)) {
		-1 -> {
		  reader.skipName()
		  reader.skipValue()
		}

		0 -> {
		  // A JSON null for any of the four non-null strings, or for payoutAmount, throws rather
		  // than falling back to a default.
		  ownerVar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId",
		      "merchantId", reader)
		  mask = mask and 1.inv()
		}

		1 -> {
		  ownerVar1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName",
		      "merchantName", reader)
		  mask = mask and 2.inv()
		}

		2 -> {
		  ownerVar2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
		  mask = mask and 4.inv()
		}

		3 -> {
		  ownerVar3 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
		      reader)
		  mask = mask and 8.inv()
		}

		4 -> {
		  ownerVar4 = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payoutAmount",
		      "payoutAmount", reader)
		  mask = mask and 16.inv()
		}

		5 -> {
		  // An explicit null is kept and clears the bit, so amountSpent becomes null instead of
		  // taking its 0.0 default.
		  ownerVar5 = this.nullableDoubleAdapter.fromJson(reader)
		  mask = mask and 32.inv()
		}

		6 -> {
		  ownerVar6 = this.nullableStringAdapter.fromJson(reader)
		  mask = mask and 64.inv()
		}
	  }
	}
	reader.endObject()
	// -128 has the low seven bits cleared. For example, reading only merchantId and payoutAmount
	// gives -1 & ~1 & ~16 = -18, so the reflective path supplies defaults for the other five
	// properties.
	if (mask == -128) {
	  return HistoryDto(
	    merchantId = ownerVar as String,
	    merchantName = ownerVar1 as String,
	    text = ownerVar2 as String,
	    remark = ownerVar3 as String,
	    payoutAmount = ownerVar4 as Double,
	    amountSpent = ownerVar5,
	    createdOn = ownerVar6,
	  )
	}
	// These parameter types must match the constructor exactly: the seven properties, then the int
	// mask, then the default-constructor marker.
	val localConstructor: Constructor<HistoryDto> = this.constructorRef ?:
	    HistoryDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
	    String::class.java, String::class.java, Double::class.javaPrimitiveType, Double::class.javaObjectType,
	    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
	// Properties that were never read are passed with their starting values, and the constructor
	// replaces them with defaults because their bits are still set.
	return localConstructor.newInstance(ownerVar, ownerVar1, ownerVar2, ownerVar3, ownerVar4,
	    ownerVar5, ownerVar6, mask, null)
  }

  override fun toJson(writer: JsonWriter, `value`: HistoryDto?) {
	if (`value` == null) {
	  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
	writer.beginObject()
	writer.name("merchantId")
	this.stringAdapter.toJson(writer, value.merchantId)
	writer.name("merchantName")
	this.stringAdapter.toJson(writer, value.merchantName)
	writer.name("text")
	this.stringAdapter.toJson(writer, value.text)
	writer.name("remark")
	this.stringAdapter.toJson(writer, value.remark)
	writer.name("payoutAmount")
	this.doubleAdapter.toJson(writer, value.payoutAmount)
	writer.name("amountSpent")
	this.nullableDoubleAdapter.toJson(writer, value.amountSpent)
	writer.name("createdOn")
	this.nullableStringAdapter.toJson(writer, value.createdOn)
	writer.endObject()
  }

  /**
   * The capacity 32 is 21 prefix characters, plus 10 for HistoryDto, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HistoryDto").append(')') }
}
