/*
 * Converts between JSON objects and CampaignSectionDto values with a Moshi-style adapter. The
 * constructor resolves one delegate adapter per distinct field type from the given Moshi instance.
 * Two of these are list types built at runtime with Types.newParameterizedType. fromJson collects
 * the eight keys into locals, skips any others, and checks the five required fields before
 * constructing the DTO. toJson writes all eight keys back under their JSON names, including
 * "link_text" for linkText. Enum conversion is left to whatever adapter Moshi returns for
 * CampaignSectionType and CampaignSectionTemplate.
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

import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate;
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionType;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CampaignSectionDtoJsonAdapter extends JsonAdapter<CampaignSectionDto> {
/**
 * Key positions become the selectName indices 0 to 7 used by the switch in fromJson; the two must
 * stay in the same order.
 */
private final JsonReader.Options options;
/**
 * Serves the required string keys uuid and name.
 */
private final JsonAdapter<String> stringAdapter;
private final JsonAdapter<CampaignSectionType> campaignSectionTypeAdapter;
private final JsonAdapter<CampaignSectionTemplate> campaignSectionTemplateAdapter;
/**
 * Serves link and link_text, which fromJson accepts as null.
 */
private final JsonAdapter<String> nullableStringAdapter;
/**
 * Resolved for List<ApiResult2<LocationResponseDto>>, so each list element is read by whatever
 * adapter Moshi supplies for ApiResult2.
 */
private final JsonAdapter<List<ApiResult2<LocationResponseDto>>> listOfApiResultLocationResponseDtoAdapter;
private final JsonAdapter<List<ApiResult2<CampaignResponseDto>>> listOfApiResultCampaignResponseDtoAdapter;

public CampaignSectionDtoJsonAdapter(@NotNull Moshi moshi) {
   Intrinsics.checkNotNullParameter(moshi, "moshi");
   JsonReader.Options options = JsonReader.Options.of(new String[]{"uuid", "name", "type", "template", "link", "link_text", "locations", "campaigns"});
   Intrinsics.checkNotNullExpressionValue(options, "of(\"uuid\", \"name\", \"type…\"locations\", \"campaigns\")");
   this.options = options;
   Set emptySet = SetsKt.emptySet();
   JsonAdapter adapter = moshi.adapter(String.class, emptySet, "uuid");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"uuid\")");
   this.stringAdapter = adapter;
   emptySet = SetsKt.emptySet();
   adapter = moshi.adapter(CampaignSectionType.class, emptySet, "type");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CampaignSe…java, emptySet(), \"type\")");
   this.campaignSectionTypeAdapter = adapter;
   emptySet = SetsKt.emptySet();
   adapter = moshi.adapter(CampaignSectionTemplate.class, emptySet, "template");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CampaignSe…, emptySet(), \"template\")");
   this.campaignSectionTemplateAdapter = adapter;
   emptySet = SetsKt.emptySet();
   adapter = moshi.adapter(String.class, emptySet, "link");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…      emptySet(), \"link\")");
   this.nullableStringAdapter = adapter;
   // Builds the generic type List<ApiResult2<LocationResponseDto>> at runtime, because a Class
   // literal cannot carry type arguments.
   Type type = Types.newParameterizedType(List.class, new Type[]{Types.newParameterizedType(ApiResult2.class, new Type[]{LocationResponseDto.class})});
   emptySet = SetsKt.emptySet();
   adapter = moshi.adapter(type, emptySet, "locations");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP… emptySet(), \"locations\")");
   this.listOfApiResultLocationResponseDtoAdapter = adapter;
   type = Types.newParameterizedType(List.class, new Type[]{Types.newParameterizedType(ApiResult2.class, new Type[]{CampaignResponseDto.class})});
   emptySet = SetsKt.emptySet();
   adapter = moshi.adapter(type, emptySet, "campaigns");
   Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP… emptySet(), \"campaigns\")");
   this.listOfApiResultCampaignResponseDtoAdapter = adapter;
}

@NotNull
@Override
public CampaignSectionDto fromJson(@NotNull JsonReader reader) throws IOException {
   Intrinsics.checkNotNullParameter(reader, "reader");
   String uuid = null;
   String name = null;
   CampaignSectionType type = null;
   CampaignSectionTemplate template = null;
   String link = null;
   String linkText = null;
   List<ApiResult2<LocationResponseDto>> locations = null;
   List<ApiResult2<CampaignResponseDto>> campaigns = null;
   // Locals stay null until their key is read, so a null after the loop means a required key was
   // absent.
   reader.beginObject();

   while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
         // Unknown keys are skipped together with their whole value, nested objects included.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            uuid = this.stringAdapter.fromJson(reader);
            // A key that is present but null fails immediately. An absent key is reported after
            // endObject instead.
            if (uuid == null) {
               JsonDataException exception = Util.unexpectedNull("uuid", "uuid", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"uuid\", \"uuid\",\n            reader)");
               throw exception;
            }
            break;
         case 1:
            name = this.stringAdapter.fromJson(reader);
            if (name == null) {
               JsonDataException exception = Util.unexpectedNull("name", "name", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"name\", \"name\",\n            reader)");
               throw exception;
            }
            break;
         case 2:
            type = this.campaignSectionTypeAdapter.fromJson(reader);
            if (type == null) {
               JsonDataException exception = Util.unexpectedNull("type", "type", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\",\n            \"type\", reader)");
               throw exception;
            }
            break;
         case 3:
            // template, link and linkText have no null check, so JSON null or an absent key leaves
            // them null.
            template = this.campaignSectionTemplateAdapter.fromJson(reader);
            break;
         case 4:
            link = this.nullableStringAdapter.fromJson(reader);
            break;
         case 5:
            linkText = this.nullableStringAdapter.fromJson(reader);
            break;
         case 6:
            // A null list fails, while an empty array [] passes and gives an empty list.
            locations = this.listOfApiResultLocationResponseDtoAdapter.fromJson(reader);
            if (locations == null) {
               JsonDataException exception = Util.unexpectedNull("locations", "locations", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"locations\", \"locations\", reader)");
               throw exception;
            }
            break;
         // As the last case this has no break; falling out of the switch simply continues the
         // loop.
         case 7:
            campaigns = this.listOfApiResultCampaignResponseDtoAdapter.fromJson(reader);
            if (campaigns == null) {
               JsonDataException exception = Util.unexpectedNull("campaigns", "campaigns", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"campaigns\", \"campaigns\", reader)");
               throw exception;
            }
      }
   }

   reader.endObject();
   // Required keys are checked in order uuid, name, type, locations, campaigns, and the first
   // absent one is reported. For example, an object with only uuid and name fails on "type".
   if (uuid == null) {
      JsonDataException exception = Util.missingProperty("uuid", "uuid", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"uuid\", \"uuid\", reader)");
      throw exception;
   } else if (name == null) {
      JsonDataException exception = Util.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"name\", \"name\", reader)");
      throw exception;
   } else if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
      throw exception;
   } else if (locations == null) {
      JsonDataException exception = Util.missingProperty("locations", "locations", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"locations\", \"locations\", reader)");
      throw exception;
   } else if (campaigns == null) {
      JsonDataException exception = Util.missingProperty("campaigns", "campaigns", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"campaigns\", \"campaigns\", reader)");
      throw exception;
   } else {
      // Example: {"uuid":"u","name":"n","type":…,"locations":[],"campaigns":[]} yields a section
      // with null template, link and linkText and two empty lists.
      return new CampaignSectionDto(uuid, name, type, template, link, linkText, locations, campaigns);
   }
}

@Override
public void toJson(@NotNull JsonWriter writer, @NotNull CampaignSectionDto value_) throws IOException {
   Intrinsics.checkNotNullParameter(writer, "writer");
   // Null values must go through nullSafe(); this adapter never writes a bare JSON null for a
   // whole section.
   if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   } else {
      // Keys are written in the same order as options, and the nullable ones are passed to their
      // adapters even when null.
      writer.beginObject();
      writer.name("uuid");
      this.stringAdapter.toJson(writer, value_.getUuid());
      writer.name("name");
      this.stringAdapter.toJson(writer, value_.getName());
      writer.name("type");
      this.campaignSectionTypeAdapter.toJson(writer, value_.getType());
      writer.name("template");
      this.campaignSectionTemplateAdapter.toJson(writer, value_.getTemplate());
      writer.name("link");
      this.nullableStringAdapter.toJson(writer, value_.getLink());
      writer.name("link_text");
      this.nullableStringAdapter.toJson(writer, value_.getLinkText());
      writer.name("locations");
      this.listOfApiResultLocationResponseDtoAdapter.toJson(writer, value_.getLocations());
      writer.name("campaigns");
      this.listOfApiResultCampaignResponseDtoAdapter.toJson(writer, value_.getCampaigns());
      writer.endObject();
   }
}

@NotNull
@Override
public String toString() {
   // 40 equals 21 for "GeneratedJsonAdapter(", 18 for "CampaignSectionDto", and 1 for ')'.
   StringBuilder builder = new StringBuilder(40);
   builder.append("GeneratedJsonAdapter(").append("CampaignSectionDto").append(')');
   String str = builder.toString();
   Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
   return str;
}
}
