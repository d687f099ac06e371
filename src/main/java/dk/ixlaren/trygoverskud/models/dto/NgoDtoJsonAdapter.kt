/*
 * Converts NgoDto to and from JSON objects with Moshi, using delegate adapters that are built once
 * in the constructor and shared by fields of the same type. fromJson matches each key against a
 * fixed options list, reads the value and clears one bit of a mask for each field it sees. When
 * the object ends, a fully cleared mask goes to the primary constructor. Any other mask goes to
 * Kotlin's default-argument constructor, which is found by reflection and cached, so absent fields
 * take their declared defaults. toJson writes all ten keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class NgoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgoDto>() {

    /**
     * The position of each name in this list is the value selectName returns, and it picks both
     * the when branch and the mask bit in fromJson. Reordering the names therefore means
     * renumbering those branches and bit constants as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "subtitle",
        "startDate",
        "endDate",
        "web",
        "order",
        "logo",
        "receipt",
        "visible",
        "ngoIdent"
    )
    /**
     * Shared by name, web and logo, which are all non-null Strings; a null it returns is turned
     * into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Serves both subtitle and ngoIdent, which keep a JSON null as null instead of rejecting it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtitle"
    )
    /**
     * Shared by startDate and endDate; how a Date is parsed depends on the adapter the given Moshi
     * instance supplies for Date.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "startDate"
    )
    /**
     * Primitive int adapter for order; a null result is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "order"
    )
    private val nullableNgoReceiptDtoAdapter: JsonAdapter<NgoReceiptDto?> = moshi.adapter(
        NgoReceiptDto::class.java,
        emptySet(),
        "receipt"
    )
    /**
     * Primitive boolean adapter for visible; a null result is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "visible"
    )

    @Volatile
    private var constructorRef: Constructor<NgoDto>? = null

    /**
     * Reads one JSON object. An explicit null for name, web, order, logo or visible throws through
     * Util.unexpectedNull. A repeated key overwrites the earlier value and leaves the mask as it
     * was.
     */
    override fun fromJson(reader: JsonReader): NgoDto {
        var name: String? = null
        var subtitle: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        var web: String? = null
        // order and visible start as 0 and false rather than null, so the reflective call below
        // passes non-null values to the primitive int and boolean parameters even when those keys
        // are absent.
        var order: Int? = 0
        var logo: String? = null
        var receipt: NgoReceiptDto? = null
        var visible: Boolean? = false
        var ngoIdent: String? = null
        // A set bit i means the key at options index i has not been seen, and -1 starts with all
        // bits set. For example, JSON holding only name and web clears bits 0 and 4, which leaves
        // 0xFFFFFFEE.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {

            // Returns the index of the current key in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name != null) {
                        mask =
                            mask and 0xFFFFFFFE.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }
                1 -> {
                    // A JSON null is accepted here and still clears bit 1, so the stored null
                    // replaces the default, which is also null.
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask =
                        mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask =
                        mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                    mask =
                        mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    web = stringAdapter.fromJson(reader)
                    if (web != null) {
                        mask =
                            mask and 0xFFFFFFEF.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "web",
                            "web",
                            reader
                        )
                    }
                }
                5 -> {
                    order = intAdapter.fromJson(reader)
                    if (order != null) {
                        mask =
                            mask and 0xFFFFFFDF.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    }
                }
                6 -> {
                    logo = stringAdapter.fromJson(reader)
                    if (logo != null) {
                        mask =
                            mask and 0xFFFFFFBF.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "logo",
                            "logo",
                            reader
                        )
                    }
                }
                7 -> {
                    receipt =
                        nullableNgoReceiptDtoAdapter.fromJson(reader)
                    mask =
                        mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    visible = booleanAdapter.fromJson(reader)
                    if (visible != null) {
                        mask =
                            mask and 0xFFFFFEFF.toInt()
                    } else {
                        throw Util.unexpectedNull(
                            "visible",
                            "visible",
                            reader
                        )
                    }
                }
                9 -> {
                    ngoIdent = nullableStringAdapter.fromJson(reader)
                    mask =
                        mask and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // Keys that are not listed are dropped together with their values, so extra
                    // JSON fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 has its low ten bits clear, meaning all ten keys appeared. The casts cannot
        // fail because each non-null field was null-checked when it was read.
        if (mask == 0xFFFFFC00.toInt()) {
            return NgoDto(
                name = name as String,
                subtitle = subtitle,
                startDate = startDate,
                endDate = endDate,
                web = web as String,
                order = order as Int,
                logo = logo as String,
                receipt = receipt,
                visible = visible as Boolean,
                ngoIdent = ngoIdent
            )
        } else {
            // Reads the volatile field once into a local.
            val localConstructor: Constructor<NgoDto>? =
                this.constructorRef
            // The parameter list is the ten property types followed by an int mask and the
            // DefaultConstructorMarker, the signature Kotlin gives the constructor that fills in
            // default arguments.
            val constructor: Constructor<NgoDto> = localConstructor
                ?: NgoDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, Date::class.java,
                    Date::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    NgoReceiptDto::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Bits still set in mask tell the constructor which arguments to replace with their
            // defaults. With mask 0xFFFFFFEE, for example, subtitle becomes null, order 0, logo ""
            // and visible false. The trailing null fills the marker parameter.
            return constructor.newInstance(
                name, subtitle, startDate, endDate, web, order, logo, receipt, visible, ngoIdent,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, dto: NgoDto?) {
        // Only a non-null NgoDto can be written; nullable values need the adapter wrapped with
        // nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys in options order, through the same per-type adapters that fromJson
        // uses.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, dto.subtitle)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, dto.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, dto.endDate)
        writer.name("web")
        stringAdapter.toJson(writer, dto.web)
        writer.name("order")
        intAdapter.toJson(writer, dto.order)
        writer.name("logo")
        stringAdapter.toJson(writer, dto.logo)
        writer.name("receipt")
        nullableNgoReceiptDtoAdapter.toJson(writer, dto.receipt)
        writer.name("visible")
        booleanAdapter.toJson(writer, dto.visible)
        writer.name("ngoIdent")
        nullableStringAdapter.toJson(writer, dto.ngoIdent)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 28 is exactly the length of "GeneratedJsonAdapter(NgoDto)": 21 + 6 + 1
        // characters.
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("NgoDto").append(')')
        return sb.toString()
    }
}
