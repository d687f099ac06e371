/*
 * Converts PayoutErrorModel to and from a JSON object with Moshi. fromJson matches each key
 * against the options table, reads the value with the shared boolean or string adapter, and clears
 * one bit of a mask for each parameter it sees. The final mask decides between calling the plain
 * constructor and calling the Kotlin defaults constructor, which is found by reflection and then
 * cached. toJson writes all three keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayoutErrorModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PayoutErrorModel>() {
    /**
     * The index of each name here (0, 1, 2) is what the when branches in fromJson match on, so
     * reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "StatusCode",
            "StatusDescription")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "StatusCode")

    /**
     * Looked up on the first read that lacks a key, then reused; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PayoutErrorModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PayoutErrorModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PayoutErrorModel {
        var status: Boolean? = false
        var statusCode: String? = null
        var statusDescription: String? = null
        // All bits start set, and bits 0, 1 and 2 are cleared when status, StatusCode and
        // StatusDescription are read. A repeated key simply overwrites the earlier value.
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
                    status = booleanAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    statusCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("StatusCode", "StatusCode",
                                    reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    statusDescription = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("StatusDescription", "StatusDescription", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, which means every key was present.
        // With only status present, mask0 is -2, so the else branch runs and the defaults
        // constructor fills both strings with empty text.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return PayoutErrorModel(status!!, statusCode as String, statusDescription as String)
        } else {
            // Reflectively invoke the synthetic defaults constructor

            val localConstructor: Constructor<PayoutErrorModel> = this.constructorRef ?:
            PayoutErrorModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor uses a field's default wherever its mask bit is still set,
            // so the false or null passed for a missing key is ignored. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(status, statusCode, statusDescription, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PayoutErrorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.name("StatusCode")
        stringAdapter.toJson(writer, value.StatusCode)
        writer.name("StatusDescription")
        stringAdapter.toJson(writer, value.StatusDescription)
        writer.endObject()
    }
}
