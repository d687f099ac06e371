/*
 * Converts between JSON objects of the form {"data":[…]} and CampaignSectionsResponseDto with a
 * Moshi-style adapter. The constructor builds the generic type
 * List<ApiResult2<CampaignSectionDto>> and resolves its adapter from the given Moshi instance.
 * Each element is therefore parsed through the ApiResult2 adapter and, within it, the section
 * adapter. fromJson skips every key except "data" and fails when "data" is null or absent. toJson
 * writes the single "data" key.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import app.backend.ApiResult2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CampaignSectionsResponseDtoJsonAdapter extends JsonAdapter<CampaignSectionsResponseDto> {
/**
 * Holds only "data", so selectName returns 0 for it and -1 for every other key.
 */
private final JsonReader.Options options;
private final JsonAdapter<List<ApiResult2<CampaignSectionDto>>> listOfApiResultCampaignSectionDtoAdapter;

public CampaignSectionsResponseDtoJsonAdapter(@NotNull Moshi moshi) {
   Intrinsics.checkNotNullParameter(moshi, "moshi");
   JsonReader.Options options = JsonReader.Options.of(new String[]{"data"});
   Intrinsics.checkNotNullExpressionValue(options, "of(\"data\")");
   this.options = options;
   // The nested parameterized type must match the DTO field's declared type, or Moshi would
   // resolve an adapter for a different element type.
   Type type = Types.newParameterizedType(List.class, new Type[]{Types.newParameterizedType(ApiResult2.class, new Type[]{CampaignSectionDto.class})});
   Set emptySet = SetsKt.emptySet();
   JsonAdapter adapter = moshi.adapter(type, emptySet, "data");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…      emptySet(), \"data\")");
   this.listOfApiResultCampaignSectionDtoAdapter = adapter;
}

@NotNull
@Override
public CampaignSectionsResponseDto fromJson(@NotNull JsonReader reader) throws IOException {
   Intrinsics.checkNotNullParameter(reader, "reader");
   // The local is named data_, and that name is what the error messages below report as the
   // property, alongside the JSON key "data".
   List<ApiResult2<CampaignSectionDto>> data_ = null;
   reader.beginObject();

   while (reader.hasNext()) {
      // Unknown keys are skipped with their whole value, so {"data":[],"meta":{…}} parses with an
      // empty list.
      switch (reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            data_ = this.listOfApiResultCampaignSectionDtoAdapter.fromJson(reader);
            if (data_ == null) {
               // An explicit "data": null fails here. An absent key fails after endObject with
               // missingProperty instead.
               JsonDataException exception = Util.unexpectedNull("data_", "data", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"data_\", \"data\", reader)");
               throw exception;
            }
      }
   }

   reader.endObject();
   // Reached only when "data" never appeared. For example, {} throws here, while {"data":[]}
   // returns a DTO holding an empty list.
   if (data_ == null) {
      JsonDataException exception = Util.missingProperty("data_", "data", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"data_\", \"data\", reader)");
      throw exception;
   } else {
      return new CampaignSectionsResponseDto(data_);
   }
}

@Override
public void toJson(@NotNull JsonWriter writer, @NotNull CampaignSectionsResponseDto value_) throws IOException {
   Intrinsics.checkNotNullParameter(writer, "writer");
   if (value_ == null) {
      // A null DTO is rejected; callers that need JSON null must wrap the adapter with nullSafe().
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   } else {
      writer.beginObject();
      writer.name("data");
      this.listOfApiResultCampaignSectionDtoAdapter.toJson(writer, value_.getData());
      writer.endObject();
   }
}

@NotNull
@Override
public String toString() {
   // 49 equals 21 for "GeneratedJsonAdapter(", 27 for "CampaignSectionsResponseDto", and 1 for
   // ')'.
   StringBuilder builder = new StringBuilder(49);
   builder.append("GeneratedJsonAdapter(").append("CampaignSectionsResponseDto").append(')');
   String str = builder.toString();
   Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
   return str;
}
}
