/*
 * Converts the nested error detail between JSON and PaymentCardsRegisterErrorResponseDto.DataDto.
 * The constructor builds a name table for "type", "code", "reference_id" and "message", and gets
 * two adapters: a String adapter shared by the three text members and an adapter for primitive
 * int. fromJson collects members into nullable locals, skips unknown names and fails on an
 * explicit null. It then checks presence after the object closes and unboxes code before
 * construction. toJson writes the four members in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardsRegisterErrorResponseDto_DataDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterErrorResponseDto.DataDto> {
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Indexes: 0 type, 1 code, 2 reference_id, 3 message.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public PaymentCardsRegisterErrorResponseDto_DataDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("type", "code", "reference_id", "message");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"code\", \"refe\u2026nce_id\",\n      \"message\")");
    this.options = of;
    Class cls = String.class;
    JsonAdapter<String> adapter = moshi.adapter(cls, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
    this.stringAdapter = adapter;
    // Integer.TYPE asks Moshi for the primitive int adapter, which matches the int field in
    // DataDto.
    JsonAdapter<Integer> codeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "code");
    Intrinsics.checkNotNullExpressionValue(codeAdapter, "moshi.adapter(Int::class.java, emptySet(), \"code\")");
    this.intAdapter = codeAdapter;
  }

  @Override
  public PaymentCardsRegisterErrorResponseDto.DataDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // code is held boxed so that null can mean "not seen"; a plain int would default to 0 and hide
    // a missing code.
    Integer code = null;
    String message = null;
    String referenceId = null;
    String type = null;
    while (reader.hasNext()) {
      // Same dispatch shape as the outer adapter: index 3 reads message, and the else arms read
      // reference_id, code and type.
      int selectName = reader.selectName(this.options);
      if (selectName == -1) {
        // Unknown members are consumed name and value together, so the loop continues at the next
        // member.
        reader.skipName();
        reader.skipValue();
      } else if (selectName != 0) {
        if (selectName != 1) {
          if (selectName != 2) {
            if (selectName == 3 && (message = this.stringAdapter.fromJson(reader)) == null) {
              JsonDataException unexpectedNull = Util.unexpectedNull("message", "message", reader);
              Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
              throw unexpectedNull;
            }
          } else if ((referenceId = this.stringAdapter.fromJson(reader)) == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("reference_id", "reference_id", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"referenc\u2026, \"reference_id\", reader)");
            throw unexpectedNull;
          }
        } else if ((code = this.intAdapter.fromJson(reader)) == null) {
          // A null from the int adapter is treated as an explicit JSON null for code.
          JsonDataException unexpectedNull = Util.unexpectedNull("code", "code", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"code\", \"code\", reader)");
          throw unexpectedNull;
        }
      } else if ((type = this.stringAdapter.fromJson(reader)) == null) {
        JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
        throw unexpectedNull;
      }
    }
    reader.endObject();
    // Presence is checked in the order type, code, reference_id, message, and the first absent one
    // is reported; for example, {"code":7} reports type.
    if (type == null) {
      JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
      throw missingProperty;
    } else if (code == null) {
      JsonDataException missingProperty = Util.missingProperty("code", "code", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"code\", \"code\", reader)");
      throw missingProperty;
    } else {
      // Unboxing happens only after the null case has thrown above, so it cannot fail here.
      int intValue = code.intValue();
      if (referenceId == null) {
        JsonDataException missingProperty = Util.missingProperty("reference_id", "reference_id", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"referen\u2026_id\",\n            reader)");
        throw missingProperty;
      } else if (message != null) {
        return new PaymentCardsRegisterErrorResponseDto.DataDto(type, intValue, referenceId, message);
      } else {
        JsonDataException missingProperty = Util.missingProperty("message", "message", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"message\", \"message\", reader)");
        throw missingProperty;
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, PaymentCardsRegisterErrorResponseDto.DataDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("type");
      this.stringAdapter.toJson(writer, value_.getType());
      writer.name("code");
      // code is boxed again because the adapter works on Integer.
      this.intAdapter.toJson(writer, Integer.valueOf(value_.getCode()));
      writer.name("reference_id");
      this.stringAdapter.toJson(writer, value_.getReferenceId());
      writer.name("message");
      this.stringAdapter.toJson(writer, value_.getMessage());
      writer.endObject();
      return;
    }
    // A null DTO is refused instead of being written as JSON null.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // 66 is only the builder's initial capacity.
    StringBuilder sb = new StringBuilder(66);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PaymentCardsRegisterErrorResponseDto.DataDto");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
