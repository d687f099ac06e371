/*
 * Converts between LocationResponseDto.Rewards and a JSON object with the keys "first_visit" and
 * "standard", passing each of the two nested objects to one Moshi adapter for Rewards.Reward. The
 * constructor builds the key table and that adapter once, and every call reuses them. fromJson
 * accepts the keys in any order and skips any others. toJson always writes both keys in a fixed
 * order. Both keys are required when reading: a JSON null or a missing key raises a
 * JsonDataException, so no Rewards is built with one of its values unset.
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

public final class LocationResponseDto_RewardsJsonAdapter extends JsonAdapter<LocationResponseDto.Rewards> {
  /**
   * Precomputed key table; its order sets the indices that fromJson switches on, 0 for
   * "first_visit" and 1 for "standard".
   */
  private final JsonReader.Options options;

  /**
   * One adapter serves both fields because both have the Reward type; the "firstVisit" argument
   * only labels the property in Moshi's lookup errors.
   */
  private final JsonAdapter<LocationResponseDto.Rewards.Reward> rewardAdapter;

  public LocationResponseDto_RewardsJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("first_visit", "standard");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"first_visit\", \"standard\")");
    this.options = options;
    // The empty set means no qualifier annotations, so Moshi resolves the plain adapter for
    // Reward.
    JsonAdapter adapter = moshi.adapter(LocationResponseDto.Rewards.Reward.class, SetsKt.emptySet(), "firstVisit");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LocationRe…emptySet(), \"firstVisit\")");
    this.rewardAdapter = adapter;
  }

  @Override
  public LocationResponseDto.Rewards fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    LocationResponseDto.Rewards.Reward firstVisit = null;
    LocationResponseDto.Rewards.Reward standard = null;
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, and that key's name and value are skipped.
      // A repeated key overwrites the earlier value.
      int index = reader.selectName(this.options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          firstVisit = this.rewardAdapter.fromJson(reader);
          // A JSON null fails here, naming both the property and the JSON key; a key that never
          // appears is caught after the loop instead.
          if (firstVisit == null) {
            JsonDataException exception = Util.unexpectedNull("firstVisit", "first_visit", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"firstVis…   \"first_visit\", reader)");
            throw exception;
          }
          break;
        case 1:
          standard = this.rewardAdapter.fromJson(reader);
          if (standard == null) {
            JsonDataException exception = Util.unexpectedNull("standard", "standard", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"standard…      \"standard\", reader)");
            throw exception;
          }
          break;
      }
    }

    reader.endObject();
    // The checks run after endObject, so the whole object is consumed first. firstVisit is tested
    // before standard, so an empty object {} reports first_visit as missing.
    if (firstVisit == null) {
      JsonDataException exception = Util.missingProperty("firstVisit", "first_visit", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"firstVi…\", \"first_visit\", reader)");
      throw exception;
    } else if (standard == null) {
      JsonDataException exception = Util.missingProperty("standard", "standard", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"standard\", \"standard\", reader)");
      throw exception;
    } else {
      return new LocationResponseDto.Rewards(firstVisit, standard);
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Rewards value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Rewards is rejected here; a caller that needs to write null must wrap this adapter
    // with nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("first_visit");
    this.rewardAdapter.toJson(writer, value_.getFirstVisit());
    writer.name("standard");
    this.rewardAdapter.toJson(writer, value_.getStandard());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity of 49 is the exact length of the result: 21 characters for
    // "GeneratedJsonAdapter(", 27 for the type name and 1 for ')'.
    StringBuilder builder = new StringBuilder(49);
    builder.append("GeneratedJsonAdapter(").append("LocationResponseDto.Rewards");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
