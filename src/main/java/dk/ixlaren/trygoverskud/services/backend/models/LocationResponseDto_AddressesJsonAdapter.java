/*
 * Converts JSON objects to and from LocationResponseDto.Addresses, whose physical and virtual
 * values are both required. The constructor resolves two delegates from Moshi once and stores them
 * in final fields with the key table: one for Physical and one for a List of Virtual. fromJson
 * sends each known key's value to its delegate and skips unknown keys. It builds an Addresses only
 * when both values were read and are non-null. toJson writes the same two keys in a fixed order
 * through the same delegates.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseDto_AddressesJsonAdapter extends JsonAdapter<LocationResponseDto.Addresses> {
  /**
   * Key table used by selectName: "physical" is index 0 and "virtual" is index 1. The branches in
   * fromJson depend on this order, so adding or reordering names means renumbering those branches.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<LocationResponseDto.Addresses.Physical> physicalAdapter;

  private final JsonAdapter<List<LocationResponseDto.Addresses.Virtual>> listOfVirtualAdapter;

  public LocationResponseDto_AddressesJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("physical", "virtual");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"physical\", \"virtual\")");
    this.options = options;
    JsonAdapter<LocationResponseDto.Addresses.Physical> adapter = moshi.adapter(LocationResponseDto.Addresses.Physical.class, SetsKt.emptySet(), "physical");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(LocationRe…, emptySet(), \"physical\")");
    this.physicalAdapter = adapter;
    // Types.newParameterizedType builds the full List<Virtual> type, so Moshi resolves an adapter
    // that reads each array element as a Virtual rather than as a raw List.
    JsonAdapter<List<LocationResponseDto.Addresses.Virtual>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, LocationResponseDto.Addresses.Virtual.class), SetsKt.emptySet(), "virtual");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Types.newP…), emptySet(), \"virtual\")");
    this.listOfVirtualAdapter = adapter2;
  }

  @Override
  public String toString() {
    // Capacity 51 is the exact length of the result: 21 characters for the prefix, 29 for the type
    // name and 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(51);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Addresses").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Addresses fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    LocationResponseDto.Addresses.Physical physical = null;
    List<LocationResponseDto.Addresses.Virtual> virtual = null;
    // Reads one key per pass until the object ends. A key seen twice overwrites the earlier value,
    // so the last occurrence wins. Locals start as null, which later marks a key that never
    // appeared.
    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      // -1 means the key is not in the table. Both its name and its whole value are skipped so the
      // reader stays aligned on the next key.
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else {
        if (selectName != 0) {
          if (selectName == 1) {
            virtual = listOfVirtualAdapter.fromJson(reader);
            // A null from the delegate, such as an explicit JSON null, fails here at once with
            // unexpectedNull. An absent key is reported only after the loop, as missingProperty.
            if (virtual == null) {
              JsonDataException unexpectedNull = Util.unexpectedNull("virtual", "virtual", reader);
              Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"virtual\"…       \"virtual\", reader)");
              throw unexpectedNull;
            }
          }
        } else {
          physical = physicalAdapter.fromJson(reader);
          if (physical == null) {
            JsonDataException unexpectedNull2 = Util.unexpectedNull("physical", "physical", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"physical…      \"physical\", reader)");
            throw unexpectedNull2;
          }
        }
      }
    }
    reader.endObject();
    // physical is checked first, so when both keys are absent the error names "physical". For
    // example, {"virtual": []} passes the loop and then fails here.
    if (physical == null) {
      JsonDataException missingProperty = Util.missingProperty("physical", "physical", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"physical\", \"physical\", reader)");
      throw missingProperty;
    } else if (virtual != null) {
      return new LocationResponseDto.Addresses(physical, virtual);
    } else {
      JsonDataException missingProperty2 = Util.missingProperty("virtual", "virtual", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"virtual\", \"virtual\", reader)");
      throw missingProperty2;
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Addresses addresses) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused with NullPointerException. Writing null requires the nullSafe()
    // wrapper named in the message.
    Objects.requireNonNull(addresses, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("physical");
    this.physicalAdapter.toJson(writer, addresses.getPhysical());
    writer.name("virtual");
    this.listOfVirtualAdapter.toJson(writer, addresses.getVirtual());
    writer.endObject();
  }
}
