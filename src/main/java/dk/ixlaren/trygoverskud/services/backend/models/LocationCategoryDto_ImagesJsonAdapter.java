/*
 * Moshi adapter for the nested LocationCategoryDto.Images value. It decodes an object with a
 * nullable "hero" and a required "icon", skipping any other keys. It keeps one adapter per field,
 * resolved once in the constructor. toJson writes both keys back in the order hero, icon.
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

public final class LocationCategoryDto_ImagesJsonAdapter extends JsonAdapter<LocationCategoryDto.Images> {
    private final JsonReader.Options options;
    /**
     * Serves the hero field. Its results are never null-checked, so a JSON null or an absent hero
     * simply stays null.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Serves the icon field. fromJson rejects a null result from it, which keeps the Images
     * constructor's non-null rule for icon.
     */
    private final JsonAdapter<String> iconAdapter;

    public LocationCategoryDto_ImagesJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("hero", "icon");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"hero\", \"icon\")");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "hero");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…      emptySet(), \"hero\")");
        this.stringAdapter = adapter;
        JsonAdapter<String> iconAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(iconAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"icon\")");
        this.iconAdapter = iconAdapter;
    }

    @Override
    public LocationCategoryDto.Images fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String hero = null;
        String icon = null;
        // Key order in the input does not matter. For example, {"icon":"i.png","hero":"h.jpg"} and
        // {"hero":"h.jpg","icon":"i.png"} produce equal Images.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // Index 0 is "hero" and index 1 is "icon", following the order given to
                // Options.of.
                if (selectName != 0) {
                    // An explicit "icon": null fails immediately with an unexpected-null error
                    // naming icon.
                    if (selectName == 1 && (icon = this.iconAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("icon", "icon", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"icon\", \"icon\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else {
                    // Hero is assigned whatever is decoded, including null, with no error.
                    hero = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Only icon gates construction. For example, {"hero":"h.jpg"} reaches the missing-property
        // error below, while {"icon":"i.png"} yields Images with a null hero.
        if (icon != null) {
            return new LocationCategoryDto.Images(hero, icon);
        }
        JsonDataException missingProperty = Util.missingProperty("icon", "icon", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"icon\", \"icon\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LocationCategoryDto.Images images) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only non-null values can be written; a nullable field needs the adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(images, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("hero");
        // A null hero is handed to the writer as a null value; whether the key is emitted then
        // follows the writer's null settings.
        this.stringAdapter.toJson(jsonWriter, images.getHero());
        jsonWriter.name("icon");
        this.iconAdapter.toJson(jsonWriter, images.getIcon());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 48 is only a buffer size hint; the text names the nested Images model.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("LocationCategoryDto.Images");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
