/*
 * Converts UserFcmDto to and from a JSON object with three nullable string members: "fcmToken",
 * "language" and "token". fromJson records in a bit mask which members appeared. When all three
 * were present it calls the public three-argument constructor. Otherwise it calls a constructor
 * that also takes the mask and a marker, found once by reflection and cached. toJson always writes
 * all three names, null values included.
 */
package dk.ixlaren.trygoverskud.models.dto.user;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class UserFcmDtoJsonAdapter extends JsonAdapter<UserFcmDto> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Looked up lazily on the first decode that lacks a member; volatile so that other threads see
   * the stored reference.
   */
  private volatile Constructor<UserFcmDto> constructorRef;

  public UserFcmDtoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("fcmToken", "language",
        "token");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"fcmToken\", \"language\", \"token\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "fcmToken");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026  emptySet(), \"fcmToken\")");
    this.nullableStringAdapter = adapter;
  }

  @Override
  public UserFcmDto fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String fcmToken = null;
      String language = null;
      String token = null;
      // Starts with every bit set. Bits 0, 1 and 2 are cleared when fcmToken, language and token
      // are read, so a bit still set marks a member absent from the JSON.
      int mask = -1;
      while(reader.hasNext()) {
        int index = reader.selectName(this.options);
        switch (index) {
          case -1: 
            reader.skipName();
            reader.skipValue();
            break;
          case 0: 
            // An explicit JSON null is accepted and still clears the bit, because the member was
            // present.
            fcmToken = this.nullableStringAdapter.fromJson(reader);
            mask &= ~1;
            break;
          case 1: 
            language = this.nullableStringAdapter.fromJson(reader);
            mask &= ~2;
            break;
          case 2: 
            token = this.nullableStringAdapter.fromJson(reader);
            mask &= ~4;
            break;
        }
      }

      reader.endObject();
      // -1 with its low three bits cleared is -8, meaning every member was present. For example,
      // with only "token" read the mask is -5 (bits 0 and 1 still set), which takes the reflective
      // path.
      if (mask == -8) {
        return new UserFcmDto(fcmToken, language, token);
      } else {
        Constructor<UserFcmDto> constructor = this.constructorRef;
        if(constructor == null) {
          // The signature has the three strings, the int mask and the marker type; null is passed
          // for the marker when invoking it.
          constructor = UserFcmDto.class.getDeclaredConstructor(String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "UserFcmDto::class.java.g\u2026his.constructorRef = it }");
        }
        // The mask tells this constructor which of the three values were absent from the JSON.
        UserFcmDto dto = constructor.newInstance(fcmToken, language, token, mask, null);
        Intrinsics.checkNotNullExpressionValue(dto, "localConstructor.newInst\u2026torMarker */ null\n      )");
        return dto;
      }
    } catch (Throwable thrown) {
      // Reflection exceptions and I/O errors alike leave this method unchanged, without being
      // wrapped.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UserFcmDto dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(dto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("fcmToken");
    this.nullableStringAdapter.toJson(writer, dto.getFcmToken());
    writer.name("language");
    this.nullableStringAdapter.toJson(writer, dto.getLanguage());
    writer.name("token");
    this.nullableStringAdapter.toJson(writer, dto.getToken());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(32);
    String result = builder.append("GeneratedJsonAdapter(").append("UserFcmDto").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }

  // Rethrows any throwable, including checked reflection exceptions, unchanged.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
