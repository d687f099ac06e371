/*
 * Converts between JSON objects and WalletDto values with Moshi. The constructor fixes the table
 * of seven JSON keys and fetches string, double and boolean delegates once, and fromJson and
 * toJson reuse them on every call. Reading collects each recognised key into a nullable local,
 * then demands all seven before calling the WalletDto constructor. Writing emits the same seven
 * keys in table order, so output from toJson reads back through fromJson.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WalletDtoJsonAdapter extends JsonAdapter<WalletDto> {
  /**
   * The index order here drives the switch in fromJson: "_id" is 0, "balance" is 1 and "verified"
   * is 6. Adding or moving a key means renumbering the cases.
   */
  private final JsonReader.Options options;

  /**
   * Shared by the five text keys: _id, name, currency, address and type.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  public WalletDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("_id", "balance", "name", "currency",
        "address", "type", "verified");
    Intrinsics.checkNotNullExpressionValue(options,
        "of(\"_id\", \"balance\", \"na\u2026ess\", \"type\", \"verified\")");
    this.options = options;
    // The third argument only names the property in lookup error messages; this string delegate is
    // reused for the other text fields as well as id.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")");
    this.stringAdapter = adapter;
    JsonAdapter<Double> adapter0 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "balance");
    Intrinsics.checkNotNullExpressionValue(adapter0, "moshi.adapter(Double::cl\u2026tySet(),\n      \"balance\")");
    this.doubleAdapter = adapter0;
    JsonAdapter<Boolean> adapter1 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "verified");
    Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(Boolean::c\u2026ySet(),\n      \"verified\")");
    this.booleanAdapter = adapter1;
  }

  @Override
  public WalletDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String id = null;
    Double balance = null;
    String name = null;
    String currency = null;
    String address = null;
    String type = null;
    Boolean verified = null;
    // Keys may arrive in any order, and a repeated key overwrites its earlier value because each
    // case just assigns.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Keys outside the table are skipped together with their values, including nested objects
        // or arrays.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = this.stringAdapter.fromJson(reader);
          // A JSON null for "_id" throws at once, naming the property id, the JSON key _id and the
          // reader's path.
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "_id", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"id\", \"_id\", reader)");
            throw exception;
          }
          break;
        case 1:
          balance = this.doubleAdapter.fromJson(reader);
          if (balance == null) {
            JsonDataException exception = Util.unexpectedNull("balance", "balance",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"balance\"\u2026       \"balance\", reader)");
            throw exception;
          }
          break;
        case 2:
          name = this.stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException exception = Util.unexpectedNull("name", "name",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw exception;
          }
          break;
        case 3:
          currency = this.stringAdapter.fromJson(reader);
          if (currency == null) {
            JsonDataException exception = Util.unexpectedNull("currency", "currency",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"currency\u2026      \"currency\", reader)");
            throw exception;
          }
          break;
        case 4:
          address = this.stringAdapter.fromJson(reader);
          if (address == null) {
            JsonDataException exception = Util.unexpectedNull("address", "address",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"address\"\u2026       \"address\", reader)");
            throw exception;
          }
          break;
        case 5:
          type = this.stringAdapter.fromJson(reader);
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "type",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw exception;
          }
          break;
        case 6:
          verified = this.booleanAdapter.fromJson(reader);
          if (verified == null) {
            JsonDataException exception = Util.unexpectedNull("verified", "verified",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"verified\u2026      \"verified\", reader)");
            throw exception;
          }
          break;
      }
    }
    // The missing-key checks follow the full read and run in table order, so a body holding only
    // "_id" fails naming "balance".
    reader.endObject();
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "_id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"_id\", reader)");
      throw exception;
    }
    if (balance == null) {
      JsonDataException exception = Util.missingProperty("balance", "balance", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"balance\", \"balance\", reader)");
      throw exception;
    }
    // Unboxed only after its null check; a balance of 0 is accepted, and only an absent key fails.
    double balance_ = balance.doubleValue();
    if (name == null) {
      JsonDataException exception = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"name\", \"name\", reader)");
      throw exception;
    }
    if (currency == null) {
      JsonDataException exception = Util.missingProperty("currency", "currency", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"currency\", \"currency\", reader)");
      throw exception;
    }
    if (address == null) {
      JsonDataException exception = Util.missingProperty("address", "address", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"address\", \"address\", reader)");
      throw exception;
    }
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"type\", \"type\", reader)");
      throw exception;
    }
    if (verified == null) {
      JsonDataException exception = Util.missingProperty("verified", "verified", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"verified\", \"verified\", reader)");
      throw exception;
    }
    boolean verified_ = verified.booleanValue();
    // Every value is non-null here, so the constructor's own null checks cannot fail on them.
    return new WalletDto(id, balance_, name, currency, address, type, verified_);
  }

  @Override
  public void toJson(JsonWriter writer, WalletDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("_id");
    stringAdapter.toJson(writer, value_.getId());
    writer.name("balance");
    // The primitive getter results are boxed because the delegates are declared over Double and
    // Boolean.
    doubleAdapter.toJson(writer, Double.valueOf(value_.getBalance()));
    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());
    writer.name("currency");
    stringAdapter.toJson(writer, value_.getCurrency());
    writer.name("address");
    stringAdapter.toJson(writer, value_.getAddress());
    writer.name("type");
    stringAdapter.toJson(writer, value_.getType());
    writer.name("verified");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getVerified()));
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder capacity = new StringBuilder(31).append("GeneratedJsonAdapter(").append("WalletDto");
    StringBuilder stringBuilder = capacity.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
