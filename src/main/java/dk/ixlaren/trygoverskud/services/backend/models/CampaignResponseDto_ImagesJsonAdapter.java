/*
 * Converts between JSON objects and CampaignResponseDto.Images values, with a Moshi-style adapter
 * for the four image keys "banner", "featured", "logo" and "slider". The constructor resolves
 * String adapters from the given Moshi instance once. fromJson then reads the object key by key
 * into locals, validates the required ones, and builds the value. toJson writes the same four keys
 * back in a fixed order. Keys "banner", "featured" and "slider" must be present and non-null,
 * while "logo" may be absent or null.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignResponseDto_ImagesJsonAdapter extends JsonAdapter<CampaignResponseDto.Images> {
  /**
   * Key order here fixes the indices selectName returns: 0 banner, 1 featured, 2 logo, 3 slider.
   * Reordering it means reordering the switch cases in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Resolved exactly like stringAdapter. The nullable/non-null split comes only from fromJson,
   * which checks the required keys for null and does not check logo.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public CampaignResponseDto_ImagesJsonAdapter(Moshi moshi) {
    Set emptySet;
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("banner", "featured", "logo", "slider");
    Intrinsics.checkNotNullExpressionValue(options,
        "of(\"banner\", \"featured\", \"logo\",\n      \"slider\")");
    this.options = options;
    emptySet = SetsKt.emptySet();
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, emptySet, "banner");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter,
        "moshi.adapter(String::cl…ptySet(),\n      \"banner\")");
    this.stringAdapter = jsonAdapter;
    emptySet = SetsKt.emptySet();
    jsonAdapter = moshi.adapter(String.class, emptySet, "logo");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter,
        "moshi.adapter(String::cl…      emptySet(), \"logo\")");
    this.nullableStringAdapter = jsonAdapter;
  }

  @Override
  public CampaignResponseDto.Images fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared.
    String banner = null;
    String featured = null;
    String logo = null;
    String slider = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // Returns -1 for a key not in options. For the four known keys the cases below either
      // continue the loop or break out to read slider.
      int index = reader.selectName(this.options);
      switch (index) {
        default:
          continue;
        case -1:
          // Unknown keys and their whole values are skipped, so extra server fields do not fail
          // parsing.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          banner = this.stringAdapter.fromJson(reader);
          // An explicit JSON null for a required key fails here with unexpectedNull. A key that is
          // simply absent is reported later, after endObject, as a missing property.
          if (banner == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("banner", "banner", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"banner\",…        \"banner\", reader)");
            throw jsonDataException;
          }
          continue;
        case 1:
          featured = this.stringAdapter.fromJson(reader);
          if (featured == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("featured", "featured", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"featured\"…      \"featured\", reader)");
            throw jsonDataException;
          }
          continue;
        case 2:
          // No null check: logo stays null when the key is null or absent.
          logo = this.nullableStringAdapter.fromJson(reader);
          continue;
        case 3:
          // Index 3 leaves the switch and falls through to the slider read below, whereas every
          // other case continues the loop directly.
          break;
      } 
      slider = this.stringAdapter.fromJson(reader);
      if (slider == null) {
        JsonDataException jsonDataException = Util.unexpectedNull("slider", "slider", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"slider\",…        \"slider\", reader)");
        throw jsonDataException;
      } 
    } 
    reader.endObject();
    // Required keys are checked in order banner, featured, slider, so only the first missing one
    // is reported. For example, {"logo":"x"} fails on "banner".
    if (banner == null) {
      JsonDataException jsonDataException = Util.missingProperty("banner", "banner", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"banner\", \"banner\", reader)");
      throw jsonDataException;
    } 
    if (featured == null) {
      JsonDataException jsonDataException = Util.missingProperty("featured", "featured", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"featured\", \"featured\", reader)");
      throw jsonDataException;
    } 
    if (slider == null) {
      JsonDataException jsonDataException = Util.missingProperty("slider", "slider", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"slider\", \"slider\", reader)");
      throw jsonDataException;
    } 
    // Example: {"banner":"a","featured":"b","slider":"c"} yields Images("a","b",null,"c").
    return new CampaignResponseDto.Images(banner, featured, logo, slider);
  }

  @Override
  public void toJson(JsonWriter writer, CampaignResponseDto.Images value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected rather than written; nullable callers need the adapter's nullSafe()
    // wrapper.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    // All four keys are always written in the same order, with logo passed to the adapter even
    // when it is null.
    writer.beginObject();
    writer.name("banner");
    this.stringAdapter.toJson(writer, value_.getBanner());
    writer.name("featured");
    this.stringAdapter.toJson(writer, value_.getFeatured());
    writer.name("logo");
    this.nullableStringAdapter.toJson(writer, value_.getLogo());
    writer.name("slider");
    this.stringAdapter.toJson(writer, value_.getSlider());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 48 is exactly the output length: 21 for "GeneratedJsonAdapter(", 26 for the type
    // name, and 1 for ')'.
    StringBuilder stringBuilder = new StringBuilder(48);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("CampaignResponseDto.Images");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
