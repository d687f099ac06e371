/*
 * Reads and writes LocationResponseDto.Rewards.Reward as a JSON object with the keys "enabled",
 * "rate", "maximum_reward" and "minimum_spend". The constructor resolves three Moshi adapters
 * once: a primitive boolean adapter and a primitive double adapter for the two required fields,
 * and a boxed Double adapter for the two optional ones. fromJson stores values in nullable locals
 * as it meets the keys in any order. It then checks the required values and unboxes them for the
 * constructor. toJson writes all four names in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseDto_Rewards_RewardJsonAdapter extends JsonAdapter<LocationResponseDto.Rewards.Reward> {
  /**
   * The order of the names sets indices 0 to 3, which must match the cases in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  /**
   * Uses the boxed Double.class rather than Double.TYPE, so a JSON null for the two optional
   * amounts can come back as null.
   */
  private final JsonAdapter<Double> nullableDoubleAdapter;

  public LocationResponseDto_Rewards_RewardJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("enabled", "rate", "maximum_reward",
        "minimum_spend");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"enabled\", \"rate\",\n  \u2026reward\", \"minimum_spend\")");
    this.options = options;
    JsonAdapter adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "enabled");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…tySet(),\n      \"enabled\")");
    this.booleanAdapter = adapter;
    JsonAdapter doubleAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "rate");
    Intrinsics.checkNotNullExpressionValue(doubleAdapter, "moshi.adapter(Double::cl\u2026emptySet(),\n      \"rate\")");
    this.doubleAdapter = doubleAdapter;
    JsonAdapter nullableDoubleAdapter = moshi.adapter(Double.class, SetsKt.emptySet(), "maximumReward");
    Intrinsics.checkNotNullExpressionValue(nullableDoubleAdapter, "moshi.adapter(Double::cl…tySet(), \"maximumReward\")");
    this.nullableDoubleAdapter = nullableDoubleAdapter;
  }

  @Override
  public LocationResponseDto.Rewards.Reward fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Each local starts as null, meaning the key has not been seen yet, so the checks after the
    // loop can tell a missing key from a present one.
    Boolean enabled = null;
    Double rate = null;
    Double maximumReward = null;
    Double minimumSpend = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          enabled = this.booleanAdapter.fromJson(reader);
          // An explicit null for a required key fails here. A key that is simply missing is
          // reported after the loop.
          if (enabled == null) {
            JsonDataException exception = Util.unexpectedNull("enabled", "enabled", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"enabled\"…       \"enabled\", reader)");
            throw exception;
          }
          break;
        case 1:
          rate = this.doubleAdapter.fromJson(reader);
          if (rate == null) {
            JsonDataException exception = Util.unexpectedNull("rate", "rate", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"rate\", \"rate\",\n            reader)");
            throw exception;
          }
          break;
        // The optional fields have no null check. A JSON null and a missing key both leave them
        // null, and they reach the constructor as null.
        case 2:
          maximumReward = this.nullableDoubleAdapter.fromJson(reader);
          break;
        case 3:
          minimumSpend = this.nullableDoubleAdapter.fromJson(reader);
      }
    }
    reader.endObject();
    // enabled is tested before rate, so {"rate": 0.5} fails on enabled and {"enabled": true} fails
    // on rate.
    if (enabled == null) {
      JsonDataException exception = Util.missingProperty("enabled", "enabled", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"enabled\", \"enabled\", reader)");
      throw exception;
    }
    // Unboxing comes only after the null check above, so it cannot throw a NullPointerException.
    boolean booleanValue = enabled.booleanValue();
    if (rate == null) {
      JsonDataException exception = Util.missingProperty("rate", "rate", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"rate\", \"rate\", reader)");
      throw exception;
    }
    double doubleValue = rate.doubleValue();
    return new LocationResponseDto.Rewards.Reward(booleanValue, doubleValue, maximumReward, minimumSpend);
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Rewards.Reward value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("enabled");
    // Each value goes through the same adapter fromJson reads it with, so the output has the shape
    // that fromJson accepts.
    this.booleanAdapter.toJson(writer, value_.getEnabled());
    writer.name("rate");
    this.doubleAdapter.toJson(writer, value_.getRate());
    writer.name("maximum_reward");
    // Null optional amounts are passed straight to the nullable adapter; only the two required
    // fields are primitives.
    this.nullableDoubleAdapter.toJson(writer, value_.getMaximumReward());
    writer.name("minimum_spend");
    this.nullableDoubleAdapter.toJson(writer, value_.getMinimumSpend());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 56 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 34 for the
    // type name and 1 for ')'.
    StringBuilder builder = new StringBuilder(56);
    builder.append("GeneratedJsonAdapter(").append("LocationResponseDto.Rewards.Reward");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
