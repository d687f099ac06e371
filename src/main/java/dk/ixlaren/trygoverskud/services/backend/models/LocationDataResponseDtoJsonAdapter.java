/*
 * Reads and writes LocationDataResponseDto as a JSON object with a single "data" key, using Moshi.
 * The constructor gets from Moshi an adapter for the parameterized type
 * ApiResult2<LocationResponseDto>. fromJson and toJson hand the nested value to that adapter and
 * handle only the surrounding object here. On reading, unknown keys are skipped, and a missing or
 * null "data" raises JsonDataException.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import app.backend.ApiResult2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationDataResponseDtoJsonAdapter extends JsonAdapter<LocationDataResponseDto> {
    private final JsonReader.Options options;

    private final JsonAdapter<ApiResult2<LocationResponseDto>> dataAdapter;

    public LocationDataResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("data");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"data\")");
        this.options = names;
        // Types.newParameterizedType makes Moshi look up an adapter for ApiResult2 with
        // LocationResponseDto as its type argument, not the raw ApiResult2 class.
        JsonAdapter<ApiResult2<LocationResponseDto>> adapter = moshi.adapter(Types.newParameterizedType(ApiResult2.class, LocationResponseDto.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ava), emptySet(), \"data\")");
        this.dataAdapter = adapter;
    }

    @Override
    public LocationDataResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // This stays null until a "data" key is read. For example, {} leaves it null and ends in
        // the missingProperty error below.
        ApiResult2<LocationResponseDto> apiResult = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (apiResult = this.dataAdapter.fromJson(reader)) == null) {
                // The error reports the property as "data_" and the JSON key as "data".
                JsonDataException exception = Util.unexpectedNull("data_", "data", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"data_\", \"data\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // For example, {"data":{...},"extra":1} skips "extra" and returns a DTO wrapping the
        // parsed result.
        if (apiResult != null) {
            return new LocationDataResponseDto(apiResult);
        }
        JsonDataException exception = Util.missingProperty("data_", "data", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"data_\", \"data\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, LocationDataResponseDto locationDataResponseDto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO fails with a message pointing to nullSafe(), before anything is written.
        Objects.requireNonNull(locationDataResponseDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.dataAdapter.toJson(writer, locationDataResponseDto.getData());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Produces "GeneratedJsonAdapter(LocationDataResponseDto)".
        String string = new StringBuilder(45).append("GeneratedJsonAdapter(").append("LocationDataResponseDto").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
