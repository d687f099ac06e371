/*
 * Converts ProfileErrorResponseDTO to and from a JSON object with string keys status, context and
 * domain and a data array of ProfileErrorResponseDTO.DataDto entries. The constructor looks up a
 * String adapter shared by the three text keys and a List<DataDto> adapter built from a
 * parameterized type, then fromJson and toJson reuse both. Reading takes keys in any order and
 * skips unknown ones. It rejects a null value as soon as it is read and an absent key once the
 * object is closed, so only fully populated objects reach the DTO constructor. Writing emits the
 * four keys in key-table order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileErrorResponseDTOJsonAdapter extends JsonAdapter<ProfileErrorResponseDTO> {
    /**
     * The index of each name here (status 0, context 1, domain 2, data 3) selects the branch in
     * fromJson, so the two must be kept in step.
     */
    private final JsonReader.Options options;
    /**
     * Reused for every string-valued key; none of them needs annotations, hence the empty
     * qualifier set.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Reads and writes the whole data array, delegating each element to Moshi's adapter for
     * DataDto.
     */
    private final JsonAdapter<List<ProfileErrorResponseDTO.DataDto>> dataDtoListAdapter;

    public ProfileErrorResponseDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("status", "context", "domain", "data");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"status\", \"context\", \"domain\",\n      \"data\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"status\")");
        this.stringAdapter = adapter;
        // Types.newParameterizedType supplies the List<DataDto> type argument, which a class
        // literal cannot express.
        JsonAdapter<List<ProfileErrorResponseDTO.DataDto>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, ProfileErrorResponseDTO.DataDto.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP\u2026ava), emptySet(), \"data\")");
        this.dataDtoListAdapter = listAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ProfileErrorResponseDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String status = null;
        String context = null;
        String domain = null;
        List<ProfileErrorResponseDTO.DataDto> data = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Unmatched names are skipped together with their full value, nested objects included,
            // so the loop resumes at the next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                status = this.stringAdapter.fromJson(jsonReader);
                // A present key with a JSON null value fails at once; the exception carries the
                // reader's path to the offending value.
                if (status == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",\u2026        \"status\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                context = this.stringAdapter.fromJson(jsonReader);
                if (context == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("context", "context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"context\"\u2026       \"context\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                domain = this.stringAdapter.fromJson(jsonReader);
                if (domain == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("domain", "domain", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"domain\",\u2026        \"domain\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 3) {
                data = this.dataDtoListAdapter.fromJson(jsonReader);
                if (data == null) {
                    // The error names the property as data_ and the JSON key as data.
                    JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\",\n\u2026          \"data\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        // Missing keys are checked after the closing brace, in the order status, context, domain,
        // data. With only status present, context is the key reported.
        jsonReader.endObject();
        if (status == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"status\", \"status\", reader)");
            throw missingProperty;
        } else if (context == null) {
            JsonDataException missingProperty = Util.missingProperty("context", "context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"context\", \"context\", reader)");
            throw missingProperty;
        } else if (domain == null) {
            JsonDataException missingProperty = Util.missingProperty("domain", "domain", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"domain\", \"domain\", reader)");
            throw missingProperty;
        } else if (data != null) {
            // All four values are non-null here, so the constructor's own null checks pass.
            return new ProfileErrorResponseDTO(status, context, domain, data);
        } else {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ProfileErrorResponseDTO profileErrorResponseDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value fails with NullPointerException; JSON null output needs the adapter wrapped
        // with nullSafe().
        Objects.requireNonNull(profileErrorResponseDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("status");
        this.stringAdapter.toJson(jsonWriter, profileErrorResponseDTO.getStatus());
        jsonWriter.name("context");
        this.stringAdapter.toJson(jsonWriter, profileErrorResponseDTO.getContext());
        jsonWriter.name("domain");
        this.stringAdapter.toJson(jsonWriter, profileErrorResponseDTO.getDomain());
        jsonWriter.name("data");
        // The list adapter writes the array and delegates each entry to the DataDto adapter.
        this.dataDtoListAdapter.toJson(jsonWriter, profileErrorResponseDTO.getData());
        jsonWriter.endObject();
    }

    /**
     * Returns a constant label naming ProfileErrorResponseDTO.
     */
    @Override
    public String toString() {
        // Capacity 45 is the exact result length: 21 prefix characters, 23 for the type name and 1
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProfileErrorResponseDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
