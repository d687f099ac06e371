/*
 * Converts JSON objects to and from LocationResponseDto.Category. Of its five properties, name and
 * slug are required and non-null, while id, description and images are passed on as read, null
 * included. The constructor resolves four delegates from Moshi: name and slug share stringAdapter,
 * and description has its own String adapter. fromJson dispatches each known key to its delegate,
 * skips other keys and enforces the required pair after the object closes. toJson writes all five
 * keys in table order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseDto_CategoryJsonAdapter extends JsonAdapter<LocationResponseDto.Category> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Resolved from Moshi for the nested Images type. Its results are stored as returned, with no
   * null check in this class.
   */
  private final JsonAdapter<LocationResponseDto.Images> imagesAdapter;

  public LocationResponseDto_CategoryJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("name", "slug", "id", "description", "images");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"name\", \"slug\", \"id\",… \"description\", \"images\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
    this.stringAdapter = adapter;
    JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Int::class…,\n      emptySet(), \"id\")");
    this.intAdapter = adapter2;
    JsonAdapter<String> adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "description");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(String::cl…mptySet(), \"description\")");
    this.nullableStringAdapter = adapter3;
    JsonAdapter<LocationResponseDto.Images> adapter4 = moshi.adapter(LocationResponseDto.Images.class, SetsKt.emptySet(), "images");
    Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(LocationRe…va, emptySet(), \"images\")");
    this.imagesAdapter = adapter4;
  }

  @Override
  public String toString() {
    // 50 is the exact length of the result: 21 prefix characters, 28 for the type name and 1 for
    // the parenthesis.
    StringBuilder sb = new StringBuilder(50);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Category").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Category fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    Integer num = null;
    String description = null;
    LocationResponseDto.Images images = null;
    String slug = null;
    while (reader.hasNext()) {
      // Indexes follow options: 0 name, 1 slug, 2 id, 3 description, 4 images. For unknown keys
      // (-1), both name and value are skipped so the reader stays on the next key.
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        str = stringAdapter.fromJson(reader);
        // An explicit null name fails here with unexpectedNull. An absent name is caught only
        // after the loop.
        if (str == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (selectName == 1) {
        slug = stringAdapter.fromJson(reader);
        if (slug == null) {
          JsonDataException unexpectedNull2 = Util.unexpectedNull("slug", "slug", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"slug\", \"slug\",\n            reader)");
          throw unexpectedNull2;
        }
      } else if (selectName == 2) {
        // id, description and images are stored without null checks, so an absent key and a JSON
        // null both leave the property null.
        num = intAdapter.fromJson(reader);
      } else if (selectName == 3) {
        description = nullableStringAdapter.fromJson(reader);
      } else if (selectName == 4) {
        images = imagesAdapter.fromJson(reader);
      }
    }
    reader.endObject();
    // name is checked before slug, so an object lacking both reports "name". For example,
    // {"name":"x","slug":"y"} passes both checks and builds a Category whose id, description and
    // images are null.
    if (str == null) {
      JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"name\", \"name\", reader)");
      throw missingProperty;
    } else if (slug != null) {
      return new LocationResponseDto.Category(str, slug, num, description, images);
    } else {
      JsonDataException missingProperty2 = Util.missingProperty("slug", "slug", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"slug\", \"slug\", reader)");
      throw missingProperty2;
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Category category) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Category is refused with NullPointerException. Null values need the nullSafe()
    // wrapper named in the message.
    Objects.requireNonNull(category, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("name");
    this.stringAdapter.toJson(writer, category.getName());
    writer.name("slug");
    this.stringAdapter.toJson(writer, category.getSlug());
    writer.name("id");
    this.intAdapter.toJson(writer, category.getId());
    writer.name("description");
    this.nullableStringAdapter.toJson(writer, category.getDescription());
    writer.name("images");
    this.imagesAdapter.toJson(writer, category.getImages());
    writer.endObject();
  }
}
