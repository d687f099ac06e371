/*
 * Converts between JSON objects and UserDto, tracking in a bitmask which of the four fields were
 * read. Three fields reject JSON null, while name accepts it through a separate nullable adapter.
 * A fully present object goes to the normal constructor. Otherwise a reflectively found defaults
 * constructor, cached after first use, receives the mask so that absent fields take their
 * defaults.
 */
package dk.ixlaren.trygoverskud.models.dto.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDto>() {
    /**
     * Positions 0 to 3 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "phoneNo",
            "emailId",
            "name",
            "verifiedUser",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "phoneNo")

    /**
     * This has the same string type as stringAdapter but lets null through, and only name uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * This is looked up lazily on the first incomplete object; a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserDto>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserDto").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDto {
        var phoneNo: String? = null
        var emailId: String? = null
        var name: String? = null
        var verifiedUser: String? = null
        // A set bit marks a field that was absent and takes its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Non-null fields throw on an explicit null instead of taking the empty
                    // default.
                    phoneNo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNo", "phoneNo", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    emailId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailId", "emailId", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit null here is kept and still clears the bit, so the default is
                    // not used.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    verifiedUser =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "verifiedUser",
                                "verifiedUser",
                                reader,
                            )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Four cleared bits give -16. For example, JSON with only phoneNo leaves the mask at -2,
        // so the other three fields take their defaults.
        if (mask == -16) {
            return UserDto(
                phoneNo = phoneNo!!,
                emailId = emailId!!,
                name = name,
                verifiedUser = verifiedUser!!,
            )
        } else {
            val localConstructor: Constructor<UserDto> =
                this.constructorRef
                    ?: UserDto::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                        .also { this.constructorRef = it }
            // Missing fields arrive as null and are replaced according to their set bits; the
            // final null fills the marker parameter.
            return localConstructor.newInstance(phoneNo, emailId, name, verifiedUser, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserDto?,
    ) {
        // Null input throws; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNo")
        stringAdapter.toJson(writer, value_.phoneNo)
        writer.name("emailId")
        stringAdapter.toJson(writer, value_.emailId)
        writer.name("name")
        // The name field goes through the nullable adapter, so a null name does not throw.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("verifiedUser")
        stringAdapter.toJson(writer, value_.verifiedUser)
        writer.endObject()
    }
}
