/*
 * Reads and writes the nested data object of the registration response, a JSON object whose only
 * known member is the string "link". The constructor prepares a one-name option table and a String
 * adapter from the supplied Moshi. fromJson walks the members, skips any other name, keeps the
 * last "link" value seen and then builds the object. toJson writes that one member back, and both
 * a JSON null and an absent "link" end in a JsonDataException.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.lang.annotation.Annotation;
import java.util.Set;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCards3DSRegistrationResponseDto_PaymentCards3DSRegistrationResponseDataDtoJsonAdapter extends JsonAdapter<PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto> {
  /**
   * Name table for selectName: index 0 stands for "link", and any name outside the table yields
   * -1.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public PaymentCards3DSRegistrationResponseDto_PaymentCards3DSRegistrationResponseDataDtoJsonAdapter(
      Moshi moshi) {
    Set<? extends Annotation> emptySet;
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("link");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"link\")");
    this.options = of;
    emptySet = SetsKt.emptySet();
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "link");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"link\")");
    this.stringAdapter = adapter;
  }

  @Override
  public PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto fromJson(
      JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String link = null;
    while (reader.hasNext()) {
      // An index of -1 means an unknown member, whose name and value are both consumed so the
      // reader stays on the next member.
      int selectName = reader.selectName(this.options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0 && (link = this.stringAdapter.fromJson(reader)) == null) {
        // Reached when "link" is present but its value reads as null. A second "link" member
        // simply overwrites the first.
        JsonDataException unexpectedNull = Util.unexpectedNull("link", "link", reader);
        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"link\", \"link\",\n            reader)");
        throw unexpectedNull;
      }
    }
    reader.endObject();
    // link stays null only if no "link" member was read; for example {"other":1} is skipped
    // entirely and ends in the missing-property error below.
    if (link != null) {
      return new PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto(link);
    }
    JsonDataException missingProperty = Util.missingProperty("link", "link", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"link\", \"link\", reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer,
      PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("link");
      this.stringAdapter.toJson(writer, value_.getLink());
      writer.endObject();
      return;
    }
    // A null DTO is refused rather than written as JSON null, so callers that need nulls must use
    // a nullSafe() wrapper.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // 103 is only the builder's starting capacity; the result is "GeneratedJsonAdapter(" plus the
    // type name plus ")".
    StringBuilder sb = new StringBuilder(103);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
