/*
 * Moshi adapter that decodes and encodes LocationCategoryDto. The constructor looks up the
 * sub-adapters for int, String and the nested Images type once and keeps them in fields. fromJson
 * collects each known key into a boxed local, using null to mean "not yet seen", skips unknown
 * keys, and validates all required fields only after the closing brace. toJson writes all seven
 * keys in a fixed order, delegating the nested images object to its own adapter.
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

public final class LocationCategoryDtoJsonAdapter extends JsonAdapter<LocationCategoryDto> {
    private final JsonReader.Options options;
    /**
     * Shared by id and locations. The adapter deals in boxed Integer, so a null result signals
     * JSON null.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<LocationCategoryDto.Images> imagesAdapter;
    /**
     * Requested with the same type and empty annotation set as stringAdapter. The difference lies
     * only in the caller: values read through this one are never null-checked.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public LocationCategoryDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each key in this table is the case number used in the switch in fromJson,
        // so the two must stay in the same order.
        JsonReader.Options options = JsonReader.Options.of("id", "name", "type", "slug", "description", "images", "locations");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"name\", \"type\",…\", \"images\", \"locations\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
        this.stringAdapter = adapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…mptySet(), \"description\")");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<LocationCategoryDto.Images> imagesAdapter = moshi.adapter(LocationCategoryDto.Images.class, SetsKt.emptySet(), "images");
        Intrinsics.checkNotNullExpressionValue(imagesAdapter, "moshi.adapter(LocationCa…va, emptySet(), \"images\")");
        this.imagesAdapter = imagesAdapter;
    }

    @Override
    public LocationCategoryDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Boxed and reference locals start as null to mark "not seen". This is how a missing key
        // is told apart from one that was read.
        Integer id = null;
        Integer locations = null;
        String name = null;
        String type = null;
        String slug = null;
        String description = null;
        LocationCategoryDto.Images images = null;
        // The loop exits only through the return or a throw inside the end-of-object branch; every
        // other path continues reading keys.
        while (true) {
            if (!jsonReader.hasNext()) {
                // The object is closed before validation, so any missing-property error is raised
                // with the reader already past the object.
                jsonReader.endObject();
                // Required fields are checked in the order id, name, type, slug, images,
                // locations, and the first absent one is reported. For example, an object lacking
                // both name and locations reports name.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
                    throw missingProperty;
                }
                int intValue = id.intValue();
                if (name == null) {
                    JsonDataException missingProperty = Util.missingProperty("name", "name", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"name\", \"name\", reader)");
                    throw missingProperty;
                } else if (type == null) {
                    JsonDataException missingProperty = Util.missingProperty("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
                    throw missingProperty;
                } else if (slug == null) {
                    JsonDataException missingProperty = Util.missingProperty("slug", "slug", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"slug\", \"slug\", reader)");
                    throw missingProperty;
                } else if (images == null) {
                    JsonDataException missingProperty = Util.missingProperty("images", "images", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"images\", \"images\", reader)");
                    throw missingProperty;
                } else if (locations != null) {
                    // Success path. A full input such as
                    // {"id":3,"name":"Parks","type":"t","slug":"parks","images":{"icon":"i.png"},"locations":12}
                    // becomes a dto with description null and locations 12.
                    return new LocationCategoryDto(intValue, name, type, slug, description, images, locations.intValue());
                } else {
                    JsonDataException missingProperty = Util.missingProperty("locations", "locations", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"locations\", \"locations\", reader)");
                    throw missingProperty;
                }
            } else {
                switch (jsonReader.selectName(this.options)) {
                    // An unrecognised key is skipped together with its value. Its continue has the
                    // same effect as the break in the other cases: the loop goes on to the next
                    // key.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0:
                        // An explicit JSON null for id throws right away, before the object is
                        // finished. A later duplicate key would overwrite this value.
                        id = this.intAdapter.fromJson(jsonReader);
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        String parsedName = this.stringAdapter.fromJson(jsonReader);
                        if (parsedName == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
                            throw unexpectedNull;
                        }
                        name = parsedName;
                        break;
                    case 2:
                        String parsedType = this.stringAdapter.fromJson(jsonReader);
                        if (parsedType == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                            throw unexpectedNull;
                        }
                        type = parsedType;
                        break;
                    case 3:
                        String parsedSlug = this.stringAdapter.fromJson(jsonReader);
                        if (parsedSlug == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("slug", "slug", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"slug\", \"slug\",\n            reader)");
                            throw unexpectedNull;
                        }
                        slug = parsedSlug;
                        break;
                    case 4:
                        // Description takes JSON null or absence alike and leaves the local null,
                        // which the constructor accepts.
                        description = this.nullableStringAdapter.fromJson(jsonReader);
                        break;
                    case 5:
                        // The nested object is decoded by the Images adapter, so its own rules
                        // apply here, such as requiring icon.
                        images = this.imagesAdapter.fromJson(jsonReader);
                        if (images == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("images", "images", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"images\",…        \"images\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 6:
                        // Like id, the decoded Integer is null-checked and later unboxed when the
                        // dto is built.
                        locations = this.intAdapter.fromJson(jsonReader);
                        if (locations == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("locations", "locations", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"location…     \"locations\", reader)");
                            throw unexpectedNull;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LocationCategoryDto locationCategoryDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only non-null values can be written; a nullable field needs the adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(locationCategoryDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("id");
        // The primitive getters are boxed because the shared int adapter works on Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(locationCategoryDto.getId()));
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, locationCategoryDto.getName());
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, locationCategoryDto.getType());
        jsonWriter.name("slug");
        this.stringAdapter.toJson(jsonWriter, locationCategoryDto.getSlug());
        jsonWriter.name("description");
        // A null description is passed to the writer as a null value, so whether the "description"
        // key appears depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(jsonWriter, locationCategoryDto.getDescription());
        jsonWriter.name("images");
        this.imagesAdapter.toJson(jsonWriter, locationCategoryDto.getImages());
        jsonWriter.name("locations");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(locationCategoryDto.getLocations()));
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 41 is only a buffer size hint; the output is fixed text naming this
        // model.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("LocationCategoryDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
