/*
 * Maps RegisterProfileRequestDto.Contact to and from a JSON object with the keys address, email
 * and tel. fromJson requires none of these keys and does not check any value for null, so each of
 * the three Contact values can end up null. The address object is read by whatever adapter Moshi
 * supplies for the Address type, and the two text keys share one String adapter.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDto_ContactJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Contact> {
    private final JsonReader.Options options;

    /**
     * Handles the nested address object; its rules live in the adapter Moshi returns for Address.
     */
    private final JsonAdapter<RegisterProfileRequestDto.Address> addressAdapter;

    /**
     * Shared by email and tel, though it is looked up under the email name.
     */
    private final JsonAdapter<String> stringAdapter;

    public RegisterProfileRequestDto_ContactJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "address", "email", "tel" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"address\", \"email\", \"tel\")");
        this.options = readerOptions;
        JsonAdapter addressJsonAdapter = moshi.adapter(RegisterProfileRequestDto.Address.class, SetsKt.emptySet(), "address");
        Intrinsics.checkNotNullExpressionValue(addressJsonAdapter, "moshi.adapter(RegisterPr…a, emptySet(), \"address\")");
        this.addressAdapter = (JsonAdapter<RegisterProfileRequestDto.Address>)addressJsonAdapter;
        JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…     emptySet(), \"email\")");
        this.stringAdapter = (JsonAdapter<String>)stringJsonAdapter;
    }

    /**
     * Scans the object and keeps the last value for each known key. Absent keys stay null and
     * raise no error. The nested ifs map index 0 to address, 1 to email and 2 to tel, while -1
     * falls through to skipping the unknown key and its value. Example: {"tel":"x","extra":1}
     * yields a Contact with a null address, a null email and tel "x".
     */
    @Override
    public RegisterProfileRequestDto.Contact fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        RegisterProfileRequestDto.Address address = null;
        String email = null;
        String tel = null;
        while (reader.hasNext()) {
            int i = reader.selectName(this.options);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2)
                            continue;
                        tel = this.stringAdapter.fromJson(reader);
                        continue;
                    }
                    email = this.stringAdapter.fromJson(reader);
                    continue;
                }
                address = this.addressAdapter.fromJson(reader);
                continue;
            }
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        RegisterProfileRequestDto.Contact contact = new RegisterProfileRequestDto.Contact(address, email, tel);
        return contact;
    }

    /**
     * Writes all three keys even when a value is null. The tel key is filled from getPhoneNumber,
     * so the JSON key and the property name differ here.
     */
    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Contact contact) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(contact, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("address");
        this.addressAdapter.toJson(writer, contact.getAddress());
        writer.name("email");
        this.stringAdapter.toJson(writer, contact.getEmail());
        writer.name("tel");
        this.stringAdapter.toJson(writer, contact.getPhoneNumber());
        writer.endObject();
    }

    /**
     * The capacity 55 equals 21 prefix characters, 33 for RegisterProfileRequestDto.Contact and 1
     * for the closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(55);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterProfileRequestDto.Contact").append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}
