/*
 * Converts between JSON objects and TransactionDto values with Moshi. The constructor builds a
 * table of the nine JSON keys and asks the Moshi instance for one delegate adapter per value type,
 * and both directions then share these delegates. fromJson walks the object once, storing each
 * recognised key's value in a local, then checks that every key was seen before it builds the DTO.
 * toJson writes the same nine keys in a fixed order. An instance holds only final fields set in
 * the constructor, so it keeps no state from one call to the next.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is tied to the Moshi passed in; the single string delegate serves all five text
 * keys: _id, type, name, reward_currency and currency.
 */
public final class TransactionDtoJsonAdapter extends JsonAdapter<TransactionDto> {
  /**
   * selectName returns a key's position in this table, so the case numbers in fromJson depend on
   * this order: "_id" is 0 and "state" is 8, and inserting a key shifts every later case.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  /**
   * moshi.adapter looks this up during construction, so the Moshi instance must already be able to
   * supply a Date adapter, or building this adapter fails.
   */
  private final JsonAdapter<Date> dateAdapter;

  /**
   * Nested "state" objects are read and written by whatever adapter Moshi resolves for
   * TransactionStateDto, so this class never handles their inner keys.
   */
  private final JsonAdapter<TransactionDto.TransactionStateDto> transactionStateDtoAdapter;

  public TransactionDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options =
        JsonReader.Options.of("_id", "type", "name", "amount", "reward_amount", "reward_currency",
        "timestamp", "currency", "state");
    // checkNotNullExpressionValue throws NullPointerException with the quoted text if the value is
    // null; the same pattern guards every library result in this class.
    Intrinsics.checkNotNullExpressionValue(options,
        "of(\"_id\", \"type\", \"name\"\u2026mp\", \"currency\", \"state\")");
    this.options = options;
    // The third argument only names the property in Moshi's lookup error messages; Integer.TYPE
    // and Double.TYPE request adapters for the primitive types.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026, emptySet(),\n      \"id\")");
    stringAdapter = adapter;
    JsonAdapter<Integer> adapter1 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "amount");
    Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(Int::class\u2026va, emptySet(), \"amount\")");
    intAdapter = adapter1;
    JsonAdapter<Double> adapter2 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "rewardAmount");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Double::cl\u2026(),\n      \"rewardAmount\")");
    doubleAdapter = adapter2;
    JsonAdapter<Date> adapter3 = moshi.adapter(Date.class, SetsKt.emptySet(), "timestamp");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Date::clas\u2026Set(),\n      \"timestamp\")");
    dateAdapter = adapter3;
    JsonAdapter<TransactionDto.TransactionStateDto> adapter4 =
        moshi.adapter(TransactionDto.TransactionStateDto.class, SetsKt.emptySet(), "state");
    Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Transactio\u2026ava, emptySet(), \"state\")");
    transactionStateDtoAdapter = adapter4;
  }

  @Override
  public TransactionDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String id = null;
    String type = null;
    String name = null;
    Integer amount = null;
    Double rewardAmount = null;
    String rewardCurrency = null;
    Date timestamp = null;
    String currency = null;
    TransactionDto.TransactionStateDto state = null;
    // Keys may come in any order, and a repeated key overwrites its earlier value, because each
    // case simply assigns its local.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // -1 means the key is not in the options table; skipName and skipValue drop the pair, so
        // extra fields do not break parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = stringAdapter.fromJson(reader);
          // A JSON null for a key that is present fails at once with unexpectedNull, naming both
          // the property "id" and the JSON key "_id" along with the reader's path, before the rest
          // of the object is read.
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "_id", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"id\", \"_id\", reader)");
            throw exception;
          }
          break;
        case 1:
          type = stringAdapter.fromJson(reader);
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "type",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw exception;
          }
          break;
        case 2:
          name = stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException exception = Util.unexpectedNull("name", "name",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw exception;
          }
          break;
        case 3:
          amount = intAdapter.fromJson(reader);
          if (amount == null) {
            JsonDataException exception = Util.unexpectedNull("amount", "amount",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"amount\",\u2026unt\",\n            reader)");
            throw exception;
          }
          break;
        case 4:
          rewardAmount = doubleAdapter.fromJson(reader);
          if (rewardAmount == null) {
            JsonDataException exception = Util.unexpectedNull("rewardAmount", "reward_amount",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"rewardAm\u2026 \"reward_amount\", reader)");
            throw exception;
          }
          break;
        case 5:
          rewardCurrency = stringAdapter.fromJson(reader);
          if (rewardCurrency == null) {
            JsonDataException exception = Util.unexpectedNull("rewardCurrency", "reward_currency",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"rewardCu\u2026reward_currency\", reader)");
            throw exception;
          }
          break;
        case 6:
          timestamp = dateAdapter.fromJson(reader);
          if (timestamp == null) {
            JsonDataException exception = Util.unexpectedNull("timestamp", "timestamp",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"timestam\u2026     \"timestamp\", reader)");
            throw exception;
          }
          break;
        case 7:
          currency = stringAdapter.fromJson(reader);
          if (currency == null) {
            JsonDataException exception = Util.unexpectedNull("currency", "currency",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"currency\u2026      \"currency\", reader)");
            throw exception;
          }
          break;
        case 8:
          // The state adapter consumes the whole nested object before the loop moves on to the
          // next key.
          state = transactionStateDtoAdapter.fromJson(reader);
          if (state == null) {
            JsonDataException exception = Util.unexpectedNull("state", "state", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"state\", \"state\", reader)");
            throw exception;
          }
          break;
      }
    }
    // The missing-key checks run only after the closing brace, so a key that never appeared is
    // reported differently from one that held null.
    reader.endObject();
    // Checks run in table order, so when several keys are missing the error names the first one:
    // with both "_id" and "name" absent, it reports "id".
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "_id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"_id\", reader)");
      throw exception;
    }
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"type\", \"type\", reader)");
      throw exception;
    }
    if (name == null) {
      JsonDataException exception = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"name\", \"name\", reader)");
      throw exception;
    }
    if (amount == null) {
      JsonDataException exception = Util.missingProperty("amount", "amount", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"amount\", \"amount\", reader)");
      throw exception;
    }
    // Unboxing comes after the null check, so it cannot throw NullPointerException here.
    int amount_ = amount.intValue();
    if (rewardAmount == null) {
      JsonDataException exception = Util.missingProperty("rewardAmount", "reward_amount", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"rewardA\u2026unt\",\n            reader)");
      throw exception;
    }
    double rewardAmount_ = rewardAmount.doubleValue();
    if (rewardCurrency == null) {
      JsonDataException exception = Util.missingProperty("rewardCurrency", "reward_currency",
          reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"rewardC\u2026reward_currency\", reader)");
      throw exception;
    }
    if (timestamp == null) {
      JsonDataException exception = Util.missingProperty("timestamp", "timestamp", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"timestamp\", \"timestamp\", reader)");
      throw exception;
    }
    if (currency == null) {
      JsonDataException exception = Util.missingProperty("currency", "currency", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"currency\", \"currency\", reader)");
      throw exception;
    }
    if (state == null) {
      JsonDataException exception = Util.missingProperty("state", "state", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"state\", \"state\", reader)");
      throw exception;
    }
    // All nine values are non-null at this point; amount and rewardAmount are passed as
    // primitives.
    return new TransactionDto(id, type, name, amount_, rewardAmount_, rewardCurrency, timestamp,
        currency, state);
  }

  @Override
  public void toJson(JsonWriter writer, TransactionDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("_id");
    stringAdapter.toJson(writer, value_.getId());
    writer.name("type");
    stringAdapter.toJson(writer, value_.getType());
    writer.name("name");
    stringAdapter.toJson(writer, value_.getName());
    writer.name("amount");
    // The primitive getter results are boxed because the delegates are typed over Integer and
    // Double.
    intAdapter.toJson(writer, Integer.valueOf(value_.getAmount()));
    writer.name("reward_amount");
    doubleAdapter.toJson(writer, Double.valueOf(value_.getRewardAmount()));
    writer.name("reward_currency");
    stringAdapter.toJson(writer, value_.getRewardCurrency());
    writer.name("timestamp");
    dateAdapter.toJson(writer, value_.getTimestamp());
    writer.name("currency");
    stringAdapter.toJson(writer, value_.getCurrency());
    writer.name("state");
    transactionStateDtoAdapter.toJson(writer, value_.getState());
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder capacity = new StringBuilder(36).append("GeneratedJsonAdapter(").append("TransactionDto");
    StringBuilder stringBuilder = capacity.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
