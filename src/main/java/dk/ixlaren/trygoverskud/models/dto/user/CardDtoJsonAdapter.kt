/*
 * Converts between JSON objects and CardDto, mapping five string fields by name. Reading walks the
 * object once, stores each recognised field and clears its bit in a mask, and skips unknown names.
 * If every field was seen, the normal constructor is used. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached, and given the mask so that missing fields take their
 * empty defaults. Writing always emits all five fields in a fixed order.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardDto>() {
    /**
     * The index order here is what selectName returns, so it must match the when branches below (0
     * is truncatedPan, 4 is refId).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "truncatedPan",
            "issedOn",
            "expiryDt",
            "createdOn",
            "refId",
        )

    /**
     * One shared adapter serves all five fields; it yields null for a JSON null, which each branch
     * rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "truncatedPan")

    /**
     * This is filled on the first read that lacks a field; two threads may both look it up, and
     * either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<CardDto>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("CardDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CardDto {
        // These locals stay null until their name is read; the !! casts below rely on the mask
        // showing that all of them were set.
        var truncatedPan: String? = null
        var issedOn: String? = null
        var expiryDt: String? = null
        var createdOn: String? = null
        var refId: String? = null
        // A set bit marks a field that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, and clearing its bit again changes
            // nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only an
                    // absent key gets the default.
                    truncatedPan =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "truncatedPan",
                                "truncatedPan",
                                reader,
                            )
                    mask = mask and 1.inv()
                }
                1 -> {
                    issedOn =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "issedOn",
                                "issedOn",
                                reader,
                            )
                    mask = mask and 2.inv()
                }
                2 -> {
                    expiryDt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expiryDt",
                            "expiryDt",
                            reader,
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    createdOn =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdOn",
                            "createdOn",
                            reader,
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    refId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("refId", "refId", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32, so any other value means at least one field
        // was missing.
        if (mask == -32) {
            return CardDto(
                truncatedPan = truncatedPan!!,
                issedOn = issedOn!!,
                expiryDt = expiryDt!!,
                createdOn = createdOn!!,
                refId = refId!!,
            )
        } else {
            // For example, JSON with only refId gives -1 and not 16, which is -17, so the
            // constructor fills the other four fields with empty strings.
            val localConstructor: Constructor<CardDto> =
                this.constructorRef
                    ?: CardDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                        .also { this.constructorRef = it }
            // Null locals for missing fields are passed through, the set mask bits tell the
            // constructor to ignore them, and the last argument fills the marker slot.
            return localConstructor.newInstance(
                truncatedPan,
                issedOn,
                expiryDt,
                createdOn,
                refId,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CardDto?,
    ) {
        // Null input is refused; callers must wrap the adapter to write a null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("truncatedPan")
        stringAdapter.toJson(writer, value_.truncatedPan)
        writer.name("issedOn")
        stringAdapter.toJson(writer, value_.issedOn)
        writer.name("expiryDt")
        stringAdapter.toJson(writer, value_.expiryDt)
        writer.name("createdOn")
        stringAdapter.toJson(writer, value_.createdOn)
        writer.name("refId")
        stringAdapter.toJson(writer, value_.refId)
        writer.endObject()
    }
}
