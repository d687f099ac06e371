/*
 * Converts WalletWithdrawRequestDto to and from a JSON object with the keys account_number, amount
 * and sort_code. fromJson reads the keys in one pass and stores each by its option index. It skips
 * unknown keys and fails at once on an explicit null, then after the object closes requires all
 * three keys before constructing the DTO. Errors name both the Java property (accountNumber,
 * sortCode) and the snake_case JSON key. toJson always writes the three keys in a fixed order.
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

public final class WalletWithdrawRequestDtoJsonAdapter extends JsonAdapter<WalletWithdrawRequestDto> {
  
  /**
   * Name order sets the switch indices: 0 is account_number, 1 is amount and 2 is sort_code.
   */
  private final JsonReader.Options options;
  
  private final JsonAdapter<String> stringAdapter;
  
  /**
   * int adapter that returns boxed values. The amount is unboxed only after the presence check.
   */
  private final JsonAdapter<Integer> intAdapter;
  
  public WalletWithdrawRequestDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("account_number", "amount", "sort_code");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accountNumber");
    this.intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "amount");
  }
  
  @Override
  public WalletWithdrawRequestDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String accountNumber = null;
    // Boxed so that an absent amount (null) differs from an amount of 0.
    Integer amount = null;
    String sortCode = null;
    while (reader.hasNext()) {
      // Index of the name in options, or -1 for an unknown name
      int i = reader.selectName(this.options);
      switch (i) {
        default:
          continue;
        case -1:
          // Skips the unknown name and its complete value so parsing resumes on the next key.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          String accountNumberValue = this.stringAdapter.fromJson(reader);
          if (accountNumberValue == null) {
            // Reports the property accountNumber together with its JSON key account_number.
            JsonDataException jsonDataException = Util.unexpectedNull("accountNumber", "account_number", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"accountN…\"account_number\", reader)");
            throw jsonDataException;
          } 
          accountNumber = accountNumberValue;
          continue;
        case 1:
          Integer amountResult = this.intAdapter.fromJson(reader);
          if (amountResult == null) {
            JsonDataException jsonDataException = Util.unexpectedNull("amount", "amount", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"amount\",…unt\",\n            reader)");
            throw jsonDataException;
          } 
          amount = amountResult;
          continue;
        case 2:
          // Index 2 is sort_code. The break drops to the read after the switch.
          break;
      } 
      // A repeated sort_code key overwrites the value read earlier.
      String str = this.stringAdapter.fromJson(reader);
      if (str == null) {
        JsonDataException jsonDataException = Util.unexpectedNull("sortCode", "sort_code", reader);
        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"sortCode…     \"sort_code\", reader)");
        throw jsonDataException;
      } 
      sortCode = str;
    } 
    reader.endObject();
    // Presence checks follow field order. For example, {"amount":5,"sort_code":"x"} fails here on
    // accountNumber before amount is looked at.
    if (accountNumber == null) {
      JsonDataException jsonDataException = Util.missingProperty("accountNumber", "account_number", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"account…\"account_number\", reader)");
      throw jsonDataException;
    } 
    if (amount == null) {
      JsonDataException jsonDataException = Util.missingProperty("amount", "amount", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"amount\", \"amount\", reader)");
      throw jsonDataException;
    } 
    // Unboxing happens only after amount has been checked for null.
    int amountValue = amount.intValue();
    if (sortCode == null) {
      JsonDataException jsonDataException = Util.missingProperty("sortCode", "sort_code", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"sortCode\", \"sort_code\", reader)");
      throw jsonDataException;
    } 
    return new WalletWithdrawRequestDto(accountNumber, amountValue, sortCode);
  }
  
  @Override
  public void toJson(JsonWriter writer, WalletWithdrawRequestDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null DTO is rejected rather than written as JSON null.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("account_number");
    this.stringAdapter.toJson(writer, value_.getAccountNumber());
    writer.name("amount");
    // The primitive amount is boxed to match the Integer adapter.
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getAmount()));
    writer.name("sort_code");
    this.stringAdapter.toJson(writer, value_.getSortCode());
    writer.endObject();
  }
  
  @Override
  public String toString() {
    // Capacity 46 is exact: 21 for GeneratedJsonAdapter(, 24 for the class name and 1 for the
    // parenthesis.
    StringBuilder stringBuilder = new StringBuilder(46);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("WalletWithdrawRequestDto");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
