/*
 * Reads and writes NgoReceiptDto with Moshi, using one String adapter for all three fields, none
 * of which may be null. fromJson records the keys it sees in a three-bit mask. When the object
 * ends, it calls the primary constructor if all three keys appeared, and otherwise the cached
 * default-argument constructor, so missing fields fall back to their defaults. toJson writes the
 * three keys in options order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgoReceiptDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgoReceiptDto>() {
    /**
     * Indices 0, 1 and 2 here select both the when branch and mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "header", "headerImageUrl_9x5")

    /**
     * One adapter serves all three fields because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<NgoReceiptDto>? = null

    override fun fromJson(reader: JsonReader): NgoReceiptDto {
        var content: String? = null
        var header: String? = null
        var headerImageUrl_9x5: String? = null
        // For example, an object with only header clears bit 1, which gives 0xFFFFFFFD, so content
        // and headerImageUrl_9x5 take their defaults.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content != null) {
                        mask =
                            mask and 0xFFFFFFFE.toInt()
                    } else {
                        // An explicit JSON null is rejected because content is a non-null String,
                        // and the other two keys are handled the same way.
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                1 -> {
                    header = stringAdapter.fromJson(reader)
                    if (header != null) {
                        mask =
                            mask and 0xFFFFFFFD.toInt()
                    } else {
                        throw Util.unexpectedNull("header", "header", reader)
                    }
                }
                2 -> {
                    headerImageUrl_9x5 = stringAdapter.fromJson(reader)
                    if (headerImageUrl_9x5 != null) {
                        mask =
                            mask and 0xFFFFFFFB.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "headerImageUrl_9x5",
                            "headerImageUrl_9x5",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Keys not in options are skipped with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared, so every key was read and each cast below
        // is on a checked non-null value.
        if (mask == 0xFFFFFFF8.toInt()) {
            return NgoReceiptDto(
                content = content as String,
                header = header as String,
                headerImageUrl_9x5 = headerImageUrl_9x5 as String
            )
        } else {
            var constructor = this.constructorRef
            if (constructor == null) {
                // The signature is three Strings, then the int mask, then the
                // DefaultConstructorMarker, which receives null in the call below.
                constructor = NgoReceiptDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            }
            // Passing mask makes each missing field take its "" default.
            return constructor.newInstance(content, header, headerImageUrl_9x5, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, dto: NgoReceiptDto?) {
        // Only a non-null NgoReceiptDto can be written; nullable values need the nullSafe()
        // wrapper.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, dto.content)
        writer.name("header")
        stringAdapter.toJson(writer, dto.header)
        writer.name("headerImageUrl_9x5")
        stringAdapter.toJson(writer, dto.headerImageUrl_9x5)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 35 matches the length of "GeneratedJsonAdapter(NgoReceiptDto)": 21 + 13 +
        // 1 characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("NgoReceiptDto").append(')')
        return sb.toString()
    }
}
