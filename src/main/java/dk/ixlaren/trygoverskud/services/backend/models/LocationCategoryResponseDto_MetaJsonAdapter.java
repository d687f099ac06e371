/*
 * Converts between JSON objects carrying integer "current_page" and "last_page" fields and
 * LocationCategoryResponseDto.Meta values, using Moshi. The constructor builds a name table and
 * gets one Int adapter from the given Moshi instance, and both fromJson and toJson use that shared
 * adapter for each field value. Reading fails with JsonDataException when either field is absent
 * or explicitly null. Writing needs a non-null Meta and always emits both fields.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCategoryResponseDto_MetaJsonAdapter extends JsonAdapter<LocationCategoryResponseDto.Meta> {
    /**
     * The order of names matters: selectName returns 0 for current_page and 1 for last_page, and
     * the branches in fromJson depend on those indexes.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    public LocationCategoryResponseDto_MetaJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("current_page", "last_page");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"current_page\", \"last_page\")");
        this.options = names;
        // One adapter serves both fields because both are plain ints. The last argument names the
        // property the adapter is requested for.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "currentPage");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…t(),\n      \"currentPage\")");
        this.intAdapter = adapter;
    }

    @Override
    public LocationCategoryResponseDto.Meta fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // The nullable boxes record whether each field has been seen, so a null left after the
        // loop means the key never appeared.
        Integer currentPage = null;
        Integer lastPage = null;
        while (reader.hasNext()) {
            // A -1 result means the key matches neither entry in options.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                currentPage = this.intAdapter.fromJson(reader);
                // A JSON null for current_page is rejected right away with unexpectedNull, which
                // is a different error from the missingProperty raised after the loop. If a key
                // repeats, the later value overwrites the earlier one.
                if (currentPage == null) {
                    JsonDataException exception = Util.unexpectedNull("currentPage", "current_page", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"currentP…  \"current_page\", reader)");
                    throw exception;
                }
            } else if (index == 1 && (lastPage = this.intAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("lastPage", "last_page", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"lastPage…     \"last_page\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        if (currentPage == null) {
            JsonDataException exception = Util.missingProperty("currentPage", "current_page", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"current…age\",\n            reader)");
            throw exception;
        }
        int intValue = currentPage.intValue();
        // For example, {"current_page":2} gets through the loop with currentPage 2 and lastPage
        // null, so the missingProperty error for lastPage below is thrown.
        if (lastPage != null) {
            return new LocationCategoryResponseDto.Meta(intValue, lastPage.intValue());
        }
        JsonDataException exception = Util.missingProperty("lastPage", "last_page", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"lastPage\", \"last_page\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, LocationCategoryResponseDto.Meta meta) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Meta fails here with a message pointing to nullSafe(). The fields are then
        // written in a fixed order: current_page first, then last_page.
        Objects.requireNonNull(meta, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("current_page");
        this.intAdapter.toJson(writer, Integer.valueOf(meta.getCurrentPage()));
        writer.name("last_page");
        this.intAdapter.toJson(writer, Integer.valueOf(meta.getLastPage()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Produces "GeneratedJsonAdapter(LocationCategoryResponseDto.Meta)".
        String string = new StringBuilder(54).append("GeneratedJsonAdapter(").append("LocationCategoryResponseDto.Meta").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
