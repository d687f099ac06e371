/*
 * Moshi adapter for LocationCategoryResponseDto. It resolves a list adapter for
 * List<ApiResult2<LocationCategoryDto>> and an adapter for the nested Meta type in the
 * constructor. fromJson reads "data" and "meta" in any order and skips other keys. It fails on an
 * explicit null for either, and otherwise checks that both arrived, data first. toJson writes data
 * then meta.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import app.backend.ApiResult2;

public final class LocationCategoryResponseDtoJsonAdapter extends JsonAdapter<LocationCategoryResponseDto> {
    private final JsonReader.Options options;
    /**
     * Decodes the whole array. Each element goes through whatever adapter Moshi supplies for
     * ApiResult2 of LocationCategoryDto.
     */
    private final JsonAdapter<List<ApiResult2<LocationCategoryDto>>> dataAdapter;
    private final JsonAdapter<LocationCategoryResponseDto.Meta> metaAdapter;

    public LocationCategoryResponseDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("data", "meta");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"data\", \"meta\")");
        this.options = options;
        // Builds the nested parameterized type List<ApiResult2<LocationCategoryDto>> so Moshi can
        // pick element adapters with the full generic information, not just the raw List.
        JsonAdapter<List<ApiResult2<LocationCategoryDto>>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(ApiResult2.class, LocationCategoryDto.class)), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…      emptySet(), \"data\")");
        this.dataAdapter = adapter;
        JsonAdapter<LocationCategoryResponseDto.Meta> metaAdapter = moshi.adapter(LocationCategoryResponseDto.Meta.class, SetsKt.emptySet(), "meta");
        Intrinsics.checkNotNullExpressionValue(metaAdapter, "moshi.adapter(LocationCa…java, emptySet(), \"meta\")");
        this.metaAdapter = metaAdapter;
    }

    @Override
    public LocationCategoryResponseDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Both locals start null to mean "not seen", which lets the checks after the loop tell a
        // missing key from one that was read.
        List<ApiResult2<LocationCategoryDto>> data = null;
        LocationCategoryResponseDto.Meta meta = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // Index 0 is "data" and index 1 is "meta", following the order given to
                // Options.of; every other index is -1 and is skipped below.
                if (selectName != 0) {
                    // An explicit "meta": null fails at once with an unexpected-null error.
                    if (selectName == 1 && (meta = this.metaAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("meta", "meta", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"meta\", \"meta\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else if ((data = this.dataAdapter.fromJson(jsonReader)) == null) {
                    // The error names the property "data_" and the JSON key "data", so messages
                    // show both labels.
                    JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\", \"data\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys such as a "links" object are consumed with their values, keeping
                // the reader aligned on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Data is validated before meta. An input of {} therefore reports the missing data first,
        // and {"data":[]} reports the missing meta. An empty array is a valid data value.
        if (data == null) {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty;
        } else if (meta != null) {
            return new LocationCategoryResponseDto(data, meta);
        } else {
            JsonDataException missingProperty = Util.missingProperty("meta", "meta", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"meta\", \"meta\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LocationCategoryResponseDto locationCategoryResponseDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only non-null values can be written; a nullable field needs the adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(locationCategoryResponseDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("data");
        // The list adapter writes the array, and each element is serialised by the ApiResult2
        // adapter it was built with.
        this.dataAdapter.toJson(jsonWriter, locationCategoryResponseDto.getData());
        jsonWriter.name("meta");
        this.metaAdapter.toJson(jsonWriter, locationCategoryResponseDto.getMeta());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 49 is only a buffer size hint; the returned text names this response
        // model.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("LocationCategoryResponseDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
