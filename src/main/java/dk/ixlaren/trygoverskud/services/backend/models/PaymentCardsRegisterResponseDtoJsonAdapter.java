/*
 * Maps any JSON object to a new PaymentCardsRegisterResponseDto and writes that type as an empty
 * object. Because the name table is empty, fromJson skips every member and returns a fresh
 * instance, and toJson emits {}.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardsRegisterResponseDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterResponseDto> {
  private final JsonReader.Options options;

  public PaymentCardsRegisterResponseDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // An empty table means selectName returns -1 for every name.
    JsonReader.Options of = JsonReader.Options.of(new String[0]);
    Intrinsics.checkNotNullExpressionValue(of, "of()");
    this.options = of;
  }

  @Override
  public PaymentCardsRegisterResponseDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    while (reader.hasNext()) {
      // Every member, whatever its name, is skipped name and value together; for example, {"id":5}
      // still yields an empty DTO.
      if (reader.selectName(this.options) == -1) {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Creates a new instance on each call, and nothing from the input is kept.
    return new PaymentCardsRegisterResponseDto();
  }

  @Override
  public void toJson(JsonWriter writer, PaymentCardsRegisterResponseDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.endObject();
      return;
    }
    // Null is refused here, as in the other adapters, unless the adapter is wrapped with
    // nullSafe().
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(53);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PaymentCardsRegisterResponseDto");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
