/*
 * Converts between JSON objects and ServerConfigurationDto, mapping the keys host,
 * x-ibm-client-id, client_id and client_secret onto its four string properties. fromJson reads the
 * keys in any order and skips unknown ones. It clears one bit of a mask for each recognised key.
 * When every key was present it calls the primary constructor directly. Otherwise it passes the
 * mask to Kotlin's synthetic defaults constructor, which is looked up by reflection on first need
 * and then cached. toJson writes all four keys in a fixed order and rejects a null value.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServerConfigurationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerConfigurationDto>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson (host is 0, client_secret is 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host",
            "x-ibm-client-id",
            "client_id",
            "client_secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "host")

    /**
     * Set on the first fromJson call that lacks a key; Volatile so a constructor cached by one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ServerConfigurationDto>? = null

    override fun fromJson(reader: JsonReader): ServerConfigurationDto {
        var host: String? = null
        var x_ibm_client_id: String? = null
        var clientId: String? = null
        var client_secret: String? = null
        // All bits start set, and bit n is cleared when the key at option index n is read; a JSON
        // null for any key throws instead, and a repeated key simply overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    host = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("host", "host", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    x_ibm_client_id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("x_ibm_client_id", "x-ibm-client-id",
                                    reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    clientId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    client_secret = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("client_secret", "client_secret",
                                    reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the four low bits cleared, meaning every key was read. Example: only host
        // and client_id gives -1 & ~1 & ~4 = -6, leaving bits 1 and 3 set, so the else branch lets
        // x_ibm_client_id and client_secret take their declared defaults.
        return if (mask0 == -16) {
            @Suppress("UNCHECKED_CAST")
            ServerConfigurationDto(
                host  = host as String,
                x_ibm_client_id  = x_ibm_client_id as String,
                clientId  = clientId as String,
                client_secret  = client_secret as String
            )
        } else {
            // Four strings, then the int mask, then Moshi's marker type: the signature Kotlin
            // emits for a constructor with default arguments; the trailing null fills the marker
            // slot.
            val localConstructor = this.constructorRef ?:
                    ServerConfigurationDto::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java,
                            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                host,
                x_ibm_client_id,
                clientId,
                client_secret,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ServerConfigurationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("x-ibm-client-id")
        stringAdapter.toJson(writer, value.x_ibm_client_id)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ServerConfigurationDto").append(')')
    }
}
