/*
 * Reads and writes WalletWithdrawErrorResponseDto.DataDto as a JSON object with the keys type,
 * code, reference_id and message. fromJson scans the keys once and fills locals by their option
 * index. It skips unknown keys and rejects explicit nulls; after the object closes it insists that
 * all four keys appeared before building the DTO. The code is held boxed while parsing so that an
 * absent key can be told apart from a real zero. toJson emits the four keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletWithdrawErrorResponseDto_DataDtoJsonAdapter extends JsonAdapter<WalletWithdrawErrorResponseDto.DataDto> {
  
  /**
   * The order of these names fixes the case indices 0 to 3 in the switch below.
   */
  private final JsonReader.Options options;
  
  /**
   * Shared by type, reference_id and message.
   */
  private final JsonAdapter<String> stringAdapter;
  
  /**
   * Adapter for primitive int. Its results come back as a boxed Integer, which is unboxed only
   * after the presence check.
   */
  private final JsonAdapter<Integer> intAdapter;
  
  public WalletWithdrawErrorResponseDto_DataDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("type", "code", "reference_id", "message");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    this.intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "code");
  }
  
  @Override
  public WalletWithdrawErrorResponseDto.DataDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String type = null;
    // Boxed so that null means "not seen". A JSON code of 0 gives Integer 0, which counts as
    // present.
    Integer code = null;
    String referenceId = null;
    String message = null;
    while (reader.hasNext()) {
      // Index of the name in options, or -1 for an unknown name
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        case -1:
          // Consumes the unknown name and its entire value so the reader stays on the key
          // boundary.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          String typeValue = this.stringAdapter.fromJson(reader);
          if (typeValue == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw jsonDataException;
          } 
          type = typeValue;
          continue;
        case 1:
          Integer codeResult = this.intAdapter.fromJson(reader);
          // An explicit null for code is rejected here, before any unboxing.
          if (codeResult == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("code", "code", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"code\", \"code\", reader)");
            throw jsonDataException;
          } 
          code = codeResult;
          continue;
        case 2:
          String referenceIdValue = this.stringAdapter.fromJson(reader);
          if (referenceIdValue == null) {
            // Property and JSON name are the same here, so both parts of the error read
            // reference_id.
            JsonDataException jsonDataException = Util.unexpectedNull("reference_id", "reference_id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"referenc…, \"reference_id\", reader)");
            throw jsonDataException;
          } 
          referenceId = referenceIdValue;
          continue;
        case 3:
          // Index 3 is message. The break falls out of the switch to the read that follows it.
          break;
      } 
      // A repeated message key overwrites the earlier value, as every other key does.
      String str = this.stringAdapter.fromJson(reader);
      if (str == null) {
        JsonDataException jsonDataException = Util.unexpectedNull("message", "message", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"message\"…       \"message\", reader)");
        throw jsonDataException;
      } 
      message = str;
    } 
    reader.endObject();
    // Checks go in key order and stop at the first gap. For example, {"type":"x","code":5} passes
    // type and code and then fails on reference_id.
    if (type == null) {
      JsonDataException jsonDataException = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"type\", \"type\", reader)");
      throw jsonDataException;
    } 
    if (code == null) {
      JsonDataException jsonDataException = Util.missingProperty("code", "code", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"code\", \"code\", reader)");
      throw jsonDataException;
    } 
    // Unboxing is reached only once code is known to be non-null.
    int codeValue = code.intValue();
    if (referenceId == null) {
      JsonDataException jsonDataException = Util.missingProperty("reference_id", "reference_id", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"referen…_id\",\n            reader)");
      throw jsonDataException;
    } 
    if (message == null) {
      JsonDataException jsonDataException = Util.missingProperty("message", "message", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"message\", \"message\", reader)");
      throw jsonDataException;
    } 
    return new WalletWithdrawErrorResponseDto.DataDto(type, codeValue, referenceId, message);
  }
  
  @Override
  public void toJson(JsonWriter writer, WalletWithdrawErrorResponseDto.DataDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DataDto is refused rather than written as JSON null.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("type");
    this.stringAdapter.toJson(writer, value_.getType());
    writer.name("code");
    // Boxes the primitive code so it fits the Integer adapter.
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getCode()));
    writer.name("reference_id");
    this.stringAdapter.toJson(writer, value_.getReferenceId());
    writer.name("message");
    this.stringAdapter.toJson(writer, value_.getMessage());
    writer.endObject();
  }
  
  @Override
  public String toString() {
    // Capacity 60 is exact: 21 for GeneratedJsonAdapter(, 38 for the dotted class name and 1 for
    // the parenthesis.
    StringBuilder stringBuilder = new StringBuilder(60);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("WalletWithdrawErrorResponseDto.DataDto");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
