/*
 * Converts JSON objects to WalletWithdrawErrorResponseDto and back using Moshi's streaming reader
 * and writer. fromJson walks the object's keys once and matches each against a fixed option list.
 * It keeps known values in locals, skips unknown keys, rejects explicit nulls, and only after the
 * object closes checks that all four keys were seen before building the DTO. The nested data
 * object goes to a DataDto adapter obtained from the same Moshi instance. toJson writes all four
 * keys back in a fixed order.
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

public final class WalletWithdrawErrorResponseDtoJsonAdapter extends JsonAdapter<WalletWithdrawErrorResponseDto> {
  
  /**
   * Key names pre-encoded for selectName. Their order fixes the case indices 0 to 3 in fromJson,
   * so reordering them means reordering the switch.
   */
  private final JsonReader.Options options;
  
  /**
   * A single String adapter serves status, context and domain alike.
   */
  private final JsonAdapter<String> stringAdapter;
  
  private final JsonAdapter<WalletWithdrawErrorResponseDto.DataDto> dataDtoAdapter;
  
  public WalletWithdrawErrorResponseDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("status", "context", "domain", "data");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
    this.dataDtoAdapter = moshi.adapter(WalletWithdrawErrorResponseDto.DataDto.class, SetsKt.emptySet(), "data");
  }
  
  @Override
  public WalletWithdrawErrorResponseDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Null in these locals means "not seen yet". If a key repeats, the later value overwrites the
    // earlier one.
    String status = null;
    String context = null;
    String domain = null;
    WalletWithdrawErrorResponseDto.DataDto data = null;
    while (reader.hasNext()) {
      // Index of the name in options, or -1 for an unknown name
      int i = reader.selectName(this.options);
      switch (i) {
        // selectName yields either -1 or an option index, so this branch is not expected to run.
        default:
          continue;
        case -1:
          // Drops an unknown key together with its whole value, nested or not, so the next loop
          // pass starts on the following key.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          String statusValue = this.stringAdapter.fromJson(reader);
          // An explicit JSON null fails at once with a JsonDataException, rather than counting as
          // an absent key.
          if (statusValue == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("status", "status", reader);
            // Kotlin runtime check that the exception object is non-null before it is thrown.
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"status\",…        \"status\", reader)");
            throw jsonDataException;
          } 
          status = statusValue;
          continue;
        case 1:
          String contextValue = this.stringAdapter.fromJson(reader);
          if (contextValue == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("context", "context", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"context\"…       \"context\", reader)");
            throw jsonDataException;
          } 
          context = contextValue;
          continue;
        case 2:
          String domainValue = this.stringAdapter.fromJson(reader);
          if (domainValue == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("domain", "domain", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"domain\",…        \"domain\", reader)");
            throw jsonDataException;
          } 
          domain = domainValue;
          continue;
        case 3:
          // Index 3 is data. The break leaves the switch and falls to the code below, which reads
          // that key.
          break;
      } 
      // The nested adapter consumes the whole data object.
      WalletWithdrawErrorResponseDto.DataDto dataDto = this.dataDtoAdapter.fromJson(reader);
      if (dataDto == null) {
        // Reports the property as data_ and the JSON key as data.
        JsonDataException jsonDataException = Util.unexpectedNull("data_", "data", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"data_\", …ata\",\n            reader)");
        throw jsonDataException;
      } 
      data = dataDto;
    } 
    // Presence is checked only after the object closes, so keys may arrive in any order.
    reader.endObject();
    // Checks run in field order, so the first absent key is the one reported. For example,
    // {"context":"c","domain":"d","data":{…}} fails here on status.
    if (status == null) {
      JsonDataException jsonDataException = Util.missingProperty("status", "status", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"status\", \"status\", reader)");
      throw jsonDataException;
    } 
    if (context == null) {
      JsonDataException jsonDataException = Util.missingProperty("context", "context", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"context\", \"context\", reader)");
      throw jsonDataException;
    } 
    if (domain == null) {
      JsonDataException jsonDataException = Util.missingProperty("domain", "domain", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"domain\", \"domain\", reader)");
      throw jsonDataException;
    } 
    if (data == null) {
      JsonDataException jsonDataException = Util.missingProperty("data_", "data", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"data_\", \"data\", reader)");
      throw jsonDataException;
    } 
    return new WalletWithdrawErrorResponseDto(status, context, domain, data);
  }
  
  @Override
  public void toJson(JsonWriter writer, WalletWithdrawErrorResponseDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Writing a null DTO is refused rather than emitted as JSON null.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    // Keys are written in a fixed order whatever order they were read in, and every key is always
    // written.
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
  }
  
  @Override
  public String toString() {
    // Capacity 52 is the exact length of the result: 21 for GeneratedJsonAdapter(, 30 for the
    // class name and 1 for the closing parenthesis.
    StringBuilder stringBuilder = new StringBuilder(52);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("WalletWithdrawErrorResponseDto");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
