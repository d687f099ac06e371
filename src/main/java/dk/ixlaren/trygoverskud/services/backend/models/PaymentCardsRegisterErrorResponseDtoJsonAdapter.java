/*
 * Converts the error reply between JSON and PaymentCardsRegisterErrorResponseDto. The constructor
 * builds a four-name option table and takes two adapters from Moshi: one String adapter shared by
 * status, context and domain, and one for DataDto. fromJson reads members in any order into local
 * variables, skips unknown names and rejects an explicit null at once. Only after the closing
 * brace does it check that all four members were present and build the object. toJson writes the
 * four members in a fixed order.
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

public final class PaymentCardsRegisterErrorResponseDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterErrorResponseDto> {
  private final JsonAdapter<PaymentCardsRegisterErrorResponseDto.DataDto> dataDtoAdapter;

  /**
   * Indexes follow the order given to of(): 0 status, 1 context, 2 domain, 3 data. The branches in
   * fromJson rely on this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public PaymentCardsRegisterErrorResponseDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("status", "context", "domain", "data");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"status\", \"context\", \"domain\",\n      \"data\")");
    this.options = of;
    Class cls = String.class;
    JsonAdapter<String> adapter = moshi.adapter(cls, SetsKt.emptySet(), "status");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"status\")");
    this.stringAdapter = adapter;
    // The DataDto adapter comes from Moshi, so nested parsing, and any null or missing errors
    // inside data, happen there.
    JsonAdapter<PaymentCardsRegisterErrorResponseDto.DataDto> dataAdapter = moshi.adapter(PaymentCardsRegisterErrorResponseDto.DataDto.class, SetsKt.emptySet(), "data");
    Intrinsics.checkNotNullExpressionValue(dataAdapter, "moshi.adapter(PaymentCar\u2026java, emptySet(), \"data\")");
    this.dataDtoAdapter = dataAdapter;
  }

  @Override
  public PaymentCardsRegisterErrorResponseDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // The locals start null to mean "not seen yet", and a later duplicate member overwrites an
    // earlier one.
    reader.beginObject();
    String domain = null;
    String status = null;
    String context = null;
    PaymentCardsRegisterErrorResponseDto.DataDto dataDto = null;
    while (reader.hasNext()) {
      // The nested if-else picks the branch by index: when the index is not 0, 1 or 2, the value 3
      // reads data, and the else arms read domain, context and status.
      int selectName = reader.selectName(this.options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName != 0) {
        if (selectName != 1) {
          if (selectName != 2) {
            if (selectName == 3 && (dataDto = this.dataDtoAdapter.fromJson(reader)) == null) {
              // Errors report the data member as property "data_" while naming the JSON member
              // "data".
              JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", reader);
              Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\", \u2026ata\",\n            reader)");
              throw unexpectedNull;
            }
          } else if ((domain = this.stringAdapter.fromJson(reader)) == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("domain", "domain", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"domain\",\u2026        \"domain\", reader)");
            throw unexpectedNull;
          }
        } else if ((context = this.stringAdapter.fromJson(reader)) == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("context", "context", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"context\"\u2026       \"context\", reader)");
          throw unexpectedNull;
        }
      } else if ((status = this.stringAdapter.fromJson(reader)) == null) {
        JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",\u2026        \"status\", reader)");
        throw unexpectedNull;
      }
    }
    reader.endObject();
    // Missing members are checked in the fixed order status, context, domain, data, so only the
    // first gap is reported. For {"status":"x","domain":"y"} the error names context even though
    // data is also absent.
    if (status == null) {
      JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"status\", \"status\", reader)");
      throw missingProperty;
    } else if (context == null) {
      JsonDataException missingProperty = Util.missingProperty("context", "context", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"context\", \"context\", reader)");
      throw missingProperty;
    } else if (domain == null) {
      JsonDataException missingProperty = Util.missingProperty("domain", "domain", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"domain\", \"domain\", reader)");
      throw missingProperty;
    } else if (dataDto != null) {
      return new PaymentCardsRegisterErrorResponseDto(status, context, domain, dataDto);
    } else {
      JsonDataException missingProperty = Util.missingProperty("data_", "data", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
      throw missingProperty;
    }
  }

  /**
   * Output order is status, context, domain, data regardless of input order, and nested data is
   * written by the DataDto adapter.
   */
  @Override
  public void toJson(JsonWriter writer, PaymentCardsRegisterErrorResponseDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("status");
      this.stringAdapter.toJson(writer, value_.getStatus());
      writer.name("context");
      this.stringAdapter.toJson(writer, value_.getContext());
      writer.name("domain");
      this.stringAdapter.toJson(writer, value_.getDomain());
      writer.name("data");
      this.dataDtoAdapter.toJson(writer, value_.getData());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    // 58 is only the builder's initial capacity for the adapter's label text.
    StringBuilder sb = new StringBuilder(58);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PaymentCardsRegisterErrorResponseDto");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
