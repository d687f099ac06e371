/*
 * Converts between JSON objects and TransactionStateDto values, which hold five boolean flags. The
 * constructor builds a table of the five JSON keys and obtains one boolean delegate that every key
 * shares. fromJson fills a nullable local for each flag, then requires all five before it builds
 * the DTO; toJson writes the five flags back in the table's order. Nothing but the two final
 * fields is kept between calls.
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

public final class TransactionDto_TransactionStateDtoJsonAdapter extends
    JsonAdapter<TransactionDto.TransactionStateDto> {
  /**
   * selectName returns a key's index in this table, so "withdrawn" is case 0 and "settled" is case
   * 4 in fromJson; reordering the keys means renumbering the cases.
   */
  private final JsonReader.Options options;

  /**
   * One adapter for the primitive boolean type serves all five flags.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  public TransactionDto_TransactionStateDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("withdrawn", "authorised", "declined",
        "cancelled", "settled");
    Intrinsics.checkNotNullExpressionValue(options,
        "of(\"withdrawn\", \"authori\u2026, \"cancelled\", \"settled\")");
    this.options = options;
    JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "withdrawn");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"withdrawn\")");
    booleanAdapter = adapter;
  }

  @Override
  public TransactionDto.TransactionStateDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed Booleans let null mean the key has not been seen yet, which a primitive false could
    // not express.
    Boolean withdrawn = null;
    Boolean authorised = null;
    Boolean declined = null;
    Boolean cancelled = null;
    Boolean settled = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // An unknown key and its value are both skipped, so the object may carry extra keys
        // without failing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          withdrawn = booleanAdapter.fromJson(reader);
          // A flag that is present with JSON null fails at once with unexpectedNull, carrying the
          // reader's path, instead of defaulting to false.
          if (withdrawn == null) {
            JsonDataException exception = Util.unexpectedNull("withdrawn", "withdrawn",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"withdraw\u2026     \"withdrawn\", reader)");
            throw exception;
          }
          break;
        case 1:
          authorised = booleanAdapter.fromJson(reader);
          if (authorised == null) {
            JsonDataException exception = Util.unexpectedNull("authorised", "authorised",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"authoris\u2026    \"authorised\", reader)");
            throw exception;
          }
          break;
        case 2:
          declined = booleanAdapter.fromJson(reader);
          if (declined == null) {
            JsonDataException exception = Util.unexpectedNull("declined", "declined",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"declined\u2026      \"declined\", reader)");
            throw exception;
          }
          break;
        case 3:
          cancelled = booleanAdapter.fromJson(reader);
          if (cancelled == null) {
            JsonDataException exception = Util.unexpectedNull("cancelled", "cancelled",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"cancelle\u2026     \"cancelled\", reader)");
            throw exception;
          }
          break;
        case 4:
          settled = booleanAdapter.fromJson(reader);
          if (settled == null) {
            JsonDataException exception = Util.unexpectedNull("settled", "settled",
                reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                "unexpectedNull(\"settled\"\u2026       \"settled\", reader)");
            throw exception;
          }
          break;
      }
    }
    // The missing-key checks come after the whole object is read, in table order, so an object
    // without "authorised" and "settled" fails naming "authorised".
    reader.endObject();
    if (withdrawn == null) {
      JsonDataException exception = Util.missingProperty("withdrawn", "withdrawn", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"withdrawn\", \"withdrawn\", reader)");
      throw exception;
    }
    boolean withdrawn_ = withdrawn.booleanValue();
    if (authorised == null) {
      JsonDataException exception = Util.missingProperty("authorised", "authorised", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"authori\u2026d\", \"authorised\", reader)");
      throw exception;
    }
    boolean authorised_ = authorised.booleanValue();
    if (declined == null) {
      JsonDataException exception = Util.missingProperty("declined", "declined", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"declined\", \"declined\", reader)");
      throw exception;
    }
    boolean declined_ = declined.booleanValue();
    if (cancelled == null) {
      JsonDataException exception = Util.missingProperty("cancelled", "cancelled", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"cancelled\", \"cancelled\", reader)");
      throw exception;
    }
    boolean cancelled_ = cancelled.booleanValue();
    if (settled == null) {
      JsonDataException exception = Util.missingProperty("settled", "settled", reader);
      Intrinsics.checkNotNullExpressionValue(exception,
          "missingProperty(\"settled\", \"settled\", reader)");
      throw exception;
    }
    boolean settled_ = settled.booleanValue();
    // No flag has a default, so an empty object {} fails on "withdrawn" before this point is
    // reached.
    return new TransactionDto.TransactionStateDto(withdrawn_, authorised_,
        declined_, cancelled_, settled_);
  }

  @Override
  public void toJson(JsonWriter writer, TransactionDto.TransactionStateDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("withdrawn");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getWithdrawn()));
    writer.name("authorised");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getAuthorised()));
    writer.name("declined");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getDeclined()));
    writer.name("cancelled");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getCancelled()));
    writer.name("settled");
    booleanAdapter.toJson(writer, Boolean.valueOf(value_.getSettled()));
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder capacity = new StringBuilder(56).append("GeneratedJsonAdapter(").append("TransactionDto.TransactionStateDto");
    StringBuilder stringBuilder = capacity.append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return string;
  }
}
