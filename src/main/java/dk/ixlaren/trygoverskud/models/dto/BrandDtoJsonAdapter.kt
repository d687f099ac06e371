/*
 * Converts JSON objects to BrandDto values and back with Moshi. fromJson matches each key against
 * a fixed name table and reads its value with one of the delegate adapters taken from the Moshi
 * instance. Each property it finds clears one bit of a mask. When all twelve keys were seen it
 * calls the BrandDto constructor directly; otherwise it hands the mask to the defaults
 * constructor, which is found by reflection and cached. toJson writes the same names, so both
 * methods must change together.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

class BrandDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandDto>() {

    /**
     * Volatile makes a cached lookup visible to other threads; if two threads race, both find the
     * same constructor and the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrandDto>? = null

    /**
     * selectName returns a key's position in this list, so the order must match the numbered
     * branches and bits in fromJson: "tags" is index 7 and clears bit 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "category", "merchantId", "phone", "discount",
        "rawIcon_40x40", "rawTintColor", "tags", "visible", "web",
        "startDate", "endDate"
    )

    /**
     * Moshi's String adapter yields null for a JSON null, so fromJson rejects null itself for
     * non-null properties; merchantId, phone and web go through the nullable copy and keep null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "merchantId")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "discount")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "visible")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startDate")

    /**
     * An explicit null for name, category, discount, rawIcon_40x40, rawTintColor, tags or visible
     * throws the exception built by unexpectedNull, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): BrandDto {
        var name: String? = null
        var category: String? = null
        var merchantId: String? = null
        var phone: String? = null
        // The 0.0 and false here are placeholders: they are only passed on when the key was
        // missing, and the set mask bit then makes the constructor use its own default.
        var discount: Double? = 0.0
        var rawIcon: String? = null
        var rawTintColor: String? = null
        var tags: String? = null
        var visible: Boolean? = false
        var web: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        // Each bit that stays set marks a property missing from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means the key is not in options; selectName leaves such a name unread, so
            // that branch skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    category = stringAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    discount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("discount", "discount", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    rawIcon = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("rawIcon_40x40", "rawIcon_40x40", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    rawTintColor = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("rawTintColor", "rawTintColor", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    visible = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("visible", "visible", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    web = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All twelve low bits are cleared only when every key was present; a missing "phone"
        // leaves bit 0x8 set, giving 0xfffff008 and the reflective path. The casts below hold
        // because each non-null local was either read as non-null or its read threw.
        if (mask == 0xfffff000.toInt()) {
            return BrandDto(
                name as String,
                category as String,
                merchantId,
                phone,
                discount!!,
                rawIcon as String,
                rawTintColor as String,
                tags as String,
                visible!!,
                web,
                startDate,
                endDate
            )
        }

        // Some properties are missing: use the synthetic defaults constructor.
        val constructor: Constructor<BrandDto> = this.constructorRef ?: BrandDto::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Double::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Date::class.java, Date::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Each set bit in mask makes the synthetic constructor use the declared default for that
        // parameter, one bit per parameter in options order; the trailing null fills the marker
        // parameter.
        return constructor.newInstance(
            name, category, merchantId, phone, discount, rawIcon, rawTintColor, tags, visible, web,
            startDate, endDate, mask, null
        )
    }

    /**
     * Writes all twelve names in a fixed order; with Moshi's default writer settings a null value
     * such as web is dropped together with its name.
     */
    override fun toJson(writer: JsonWriter, value_: BrandDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value_.merchantId)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("discount")
        doubleAdapter.toJson(writer, value_.discount)
        writer.name("rawIcon_40x40")
        stringAdapter.toJson(writer, value_.rawIcon_40x40)
        writer.name("rawTintColor")
        stringAdapter.toJson(writer, value_.rawTintColor)
        writer.name("tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("visible")
        booleanAdapter.toJson(writer, value_.visible)
        writer.name("web")
        nullableStringAdapter.toJson(writer, value_.web)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(BrandDto)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("BrandDto")
        append(')')
    }
}
