/*
 * Converts between JSON objects and LoginResponseDto. The constructor builds the key table and
 * resolves a string adapter and a long adapter from Moshi once. fromJson walks the object keys,
 * stores each known value in a local and skips unknown keys; only after the object closes does it
 * check that all four keys were seen, then it builds the DTO. toJson writes the four keys in a
 * fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseDtoJsonAdapter extends JsonAdapter<LoginResponseDto> {

    private final JsonReader.Options options;

    private final JsonAdapter<Long> longAdapter;

    private final JsonAdapter<String> stringAdapter;

    public LoginResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order of these names fixes the indices selectName returns: 0 access_token, 1
        // expires_in, 2 refresh_token, 3 token_type. Reordering them would send values into the
        // wrong locals in fromJson.
        JsonReader.Options options = JsonReader.Options.of("access_token", "expires_in", "refresh_token", "token_type");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"access_token\", \"expi…esh_token\", \"token_type\")");
        this.options = options;
        // One string adapter is resolved once and shared by access_token, refresh_token and
        // token_type.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "accessToken");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"accessToken\")");
        this.stringAdapter = adapter;
        // Long.TYPE asks for the primitive long adapter. Its result goes into a boxed Long local
        // so that null can mark a key not yet seen.
        JsonAdapter<Long> adapter2 = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "expiresIn");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Long::clas…Set(),\n      \"expiresIn\")");
        this.longAdapter = adapter2;
    }

    @Override
    public LoginResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, so null here means absent. If a key
        // repeats, the later value overwrites the earlier one.
        Long expiresIn = null;
        String accessToken = null;
        String refreshToken = null;
        String tokenType = null;
        while (reader.hasNext()) {
            // Index -1 means the key is not in options. Index 0 falls through to the else branch
            // that reads accessToken, and indices 1 to 3 are tested in turn.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        expiresIn = this.longAdapter.fromJson(reader);
                        // A present key whose value reads back as null fails at once with a
                        // JsonDataException naming both the property and the JSON key. It is not
                        // treated as missing.
                        if (expiresIn == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("expiresIn", "expires_in", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"expiresI…    \"expires_in\", reader)");
                            throw unexpectedNull;
                        }
                    } else if (selectName == 2) {
                        refreshToken = this.stringAdapter.fromJson(reader);
                        if (refreshToken == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("refreshToken", "refresh_token", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"refreshT… \"refresh_token\", reader)");
                            throw unexpectedNull2;
                        }
                    } else if (selectName == 3) {
                        tokenType = this.stringAdapter.fromJson(reader);
                        if (tokenType == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("tokenType", "token_type", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"tokenTyp…    \"token_type\", reader)");
                            throw unexpectedNull3;
                        }
                    }
                } else {
                    accessToken = this.stringAdapter.fromJson(reader);
                    if (accessToken == null) {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("accessToken", "access_token", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"accessTo…, \"access_token\", reader)");
                        throw unexpectedNull4;
                    }
                }
            } else {
                // Both the name and the value of an unknown key are consumed, so the reader sits
                // on the next key. A nested object or array under an unknown key is skipped whole.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Required keys are checked in declaration order and the first absent one is reported. For
        // {"access_token":"a","expires_in":3600} the error names refreshToken, even though
        // token_type is missing too.
        if (accessToken == null) {
            JsonDataException missingProperty = Util.missingProperty("accessToken", "access_token", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"accessT…ken\",\n            reader)");
            throw missingProperty;
        }
        if (expiresIn == null) {
            JsonDataException missingProperty2 = Util.missingProperty("expiresIn", "expires_in", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"expiresIn\", \"expires_in\", reader)");
            throw missingProperty2;
        }
        // Unboxing is only reached after the null check above has passed.
        long longValue = expiresIn.longValue();
        if (refreshToken == null) {
            JsonDataException missingProperty3 = Util.missingProperty("refreshToken", "refresh_token", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"refresh…ken\",\n            reader)");
            throw missingProperty3;
        }
        if (tokenType != null) {
            return new LoginResponseDto(accessToken, longValue, refreshToken, tokenType);
        }
        JsonDataException missingProperty4 = Util.missingProperty("tokenType", "token_type", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"tokenType\", \"token_type\", reader)");
        throw missingProperty4;
    }

    @Override
    public void toJson(JsonWriter writer, LoginResponseDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The check runs before beginObject, so nothing is written to the writer for a null value.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("access_token");
        this.stringAdapter.toJson(writer, value_.getAccessToken());
        writer.name("expires_in");
        // The primitive lifetime is boxed so it can pass through the JsonAdapter<Long>.
        this.longAdapter.toJson(writer, Long.valueOf(value_.getExpiresIn()));
        writer.name("refresh_token");
        this.stringAdapter.toJson(writer, value_.getRefreshToken());
        writer.name("token_type");
        this.stringAdapter.toJson(writer, value_.getTokenType());
        writer.endObject();
    }

    public String toString() {
        // Capacity 38 is the exact length of the result: 21 characters of prefix, 16 for the type
        // name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("LoginResponseDto");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
