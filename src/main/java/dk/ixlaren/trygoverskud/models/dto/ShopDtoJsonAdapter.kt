/*
 * Converts between JSON objects and ShopDto using one delegate adapter per property type, each
 * fetched from the Moshi instance at construction. fromJson walks the object's keys, skips unknown
 * ones, and clears one mask bit per recognised key. name and visible reject a JSON null, while
 * phone, address, coordinates and web accept it. If all six keys were seen, the primary
 * constructor is called; otherwise the reflective defaults constructor fills the missing
 * properties from ShopDto's defaults. toJson writes all six keys, nulls included, in the options
 * order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopDto>() {

    /**
     * This order fixes the indices 0 to 5 that the when branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "phone",
            "visible",
            "address",
            "coordinates",
            "web")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * Shared by phone and web, both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "phone")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "visible")

    private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> =
            moshi.adapter<AddressDto?>(AddressDto::class.java, emptySet(), "address")

    /**
     * Built from a parameterized List type whose element is the boxed java.lang.Double, since list
     * elements cannot be primitives.
     */
    private val nullableMutableListOfDoubleAdapter:
            JsonAdapter<MutableList<Double>?> = moshi.adapter<MutableList<Double>?>(Types.newParameterizedType(MutableList::class.java, Double::class.javaObjectType), emptySet(),
            "coordinates")

    @Volatile
    private var constructorRef: Constructor<ShopDto>? = null

    override fun fromJson(reader: JsonReader): ShopDto {
        var name: String? = null
        var phone: String? = null
        // Starts as false, not null, because reflection cannot pass null to the primitive boolean
        // parameter; when the key is absent, bit 2 stays set and the constructor uses its own
        // default instead.
        var visible: Boolean? = false
        var address: AddressDto? = null
        var coordinates: MutableList<Double>? = null
        var web: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears bit 1, so it is kept as given rather than
                    // treated as an absent key.
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    visible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("visible", "visible", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    address = nullableAddressDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    coordinates = nullableMutableListOfDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    web = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared. Example: {"name":"A","visible":true} gives -1 &
        // ~1 & ~4 = -6, leaving bits 1, 3, 4 and 5 set, so phone, address, coordinates and web
        // take their null defaults; without name, bit 0 stays set and name becomes the empty
        // string.
        return if (mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            ShopDto(
                name = name as String,
                phone = phone,
                visible = visible!!,
                address = address,
                coordinates = coordinates,
                web = web
            )
        } else {
            // The six parameter types, then the int mask, then the marker; MutableList::class.java
            // is java.util.List, which matches the List<Double> property.
            val localConstructor = this.constructorRef ?: ShopDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, AddressDto::class.java, MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                phone,
                visible, 
                address,
                coordinates,
                web,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShopDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("visible")
        booleanAdapter.toJson(writer, value.visible)
        writer.name("address")
        nullableAddressDtoAdapter.toJson(writer, value.address)
        writer.name("coordinates")
        // toMutableList copies the list to fit the adapter's MutableList type, and a null list
        // stays null through the safe call.
        nullableMutableListOfDoubleAdapter.toJson(writer, value.coordinates?.toMutableList())
        writer.name("web")
        nullableStringAdapter.toJson(writer, value.web)
        writer.endObject()
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ShopDto").append(')')
    }
}
