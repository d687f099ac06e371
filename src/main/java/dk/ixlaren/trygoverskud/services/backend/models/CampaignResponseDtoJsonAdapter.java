/*
 * Converts between JSON objects and CampaignResponseDto for Moshi. The constructor looks up one
 * delegate adapter per field type from the given Moshi instance, and an Options table fixes the 13
 * accepted key names. fromJson walks the object key by key and collects values into locals. It
 * then checks the required ones before calling the constructor. toJson writes all 13 keys in a
 * fixed order using the same delegates, so a written object can be read back by fromJson.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import dk.ixlaren.trygoverskud.services.backend.models.CampaignResponseDto.Images;

import java.io.IOException;
import java.time.ZonedDateTime;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignResponseDtoJsonAdapter extends JsonAdapter<CampaignResponseDto> {
   /**
    * Key table whose positions 0 to 12 are the case labels in fromJson. Reordering the names in
    * the constructor without renumbering the switch would store values in the wrong fields.
    */
   private final Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Double> doubleAdapter;
   /**
    * A second String adapter, used for the required text fields description, name,
    * shortDescription and slug. stringAdapter handles the optional uuid, link and linkText.
    */
   private final JsonAdapter<String> descriptionAdapter;
   private final JsonAdapter<ZonedDateTime> zonedDateTimeAdapter;
   private final JsonAdapter<Images> imagesAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;

   public CampaignResponseDtoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // selectName returns the index of a key in this array, or -1 for any other key.
      Options options = Options.of(new String[]{"uuid", "cashback", "first_time_cashback", "description", "end_date", "images", "link", "link_text", "name", "short_description", "start_date", "visible", "slug"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"uuid\", \"cashback\",\n \u2026date\", \"visible\", \"slug\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026      emptySet(), \"uuid\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Double.class, SetsKt.emptySet(), "cashback");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Double::cl\u2026, emptySet(), \"cashback\")");
      this.doubleAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "description");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026t(),\n      \"description\")");
      this.descriptionAdapter = adapter;
      adapter = moshi.adapter(ZonedDateTime.class, SetsKt.emptySet(), "endDate");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ZonedDateT\u2026a, emptySet(), \"endDate\")");
      this.zonedDateTimeAdapter = adapter;
      adapter = moshi.adapter(Images.class, SetsKt.emptySet(), "images");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(CampaignRe\u2026va, emptySet(), \"images\")");
      this.imagesAdapter = adapter;
      // Boolean.TYPE asks for the primitive boolean adapter. fromJson still receives a boxed
      // Boolean, which is why it can test for null.
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isVisible");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"isVisible\")");
      this.booleanAdapter = adapter;
   }

   @Override
   public String toString() {
      // The capacity is exactly the output length: 21 characters for the prefix, 19 for the class
      // name and 1 for the closing parenthesis, giving 41.
      StringBuilder builder = new StringBuilder(41);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CampaignResponseDto");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   public CampaignResponseDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String uuid = null;
      Double cashback = null;
      Double firstTimeCashback = null;
      String description = null;
      ZonedDateTime endDate = null;
      Images images = null;
      String link = null;
      String linkText = null;
      String name = null;
      String shortDescription = null;
      ZonedDateTime startDate = null;
      // Boxed so that an absent "visible" can be told apart from false.
      Boolean visible = null;
      String slug = null;

      while (reader.hasNext()) {
         ZonedDateTime date;
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped together with their whole value, nested objects included, so
         // extra server fields do not break parsing.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // Optional fields accept JSON null, and a repeated key simply overwrites the earlier
            // value, so the last occurrence wins.
            uuid = this.stringAdapter.fromJson(reader);
            break;
         case 1:
            cashback = this.doubleAdapter.fromJson(reader);
            break;
         case 2:
            firstTimeCashback = this.doubleAdapter.fromJson(reader);
            break;
         case 3:
            description = this.descriptionAdapter.fromJson(reader);
            // A required key present with an explicit null fails here at once, as an
            // unexpectedNull error. A required key that is entirely absent is reported after the
            // loop as a missingProperty error instead.
            if (description == null) {
               JsonDataException error = Util.unexpectedNull("description", "description", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"descript\u2026\", \"description\", reader)");
               throw error;
            }
            break;
         case 4:
            // Start and end dates are optional. Whatever ZonedDateTime adapter the Moshi instance
            // provides decides the accepted text format.
            date = this.zonedDateTimeAdapter.fromJson(reader);
            endDate = date;
            break;
         case 5:
            images = this.imagesAdapter.fromJson(reader);
            if (images == null) {
               JsonDataException error = Util.unexpectedNull("images", "images", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"images\",\u2026        \"images\", reader)");
               throw error;
            }
            break;
         case 6:
            link = this.stringAdapter.fromJson(reader);
            break;
         case 7:
            linkText = this.stringAdapter.fromJson(reader);
            break;
         case 8:
            name = this.descriptionAdapter.fromJson(reader);
            if (name == null) {
               JsonDataException error = Util.unexpectedNull("name", "name", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"name\", \"name\",\n            reader)");
               throw error;
            }
            break;
         case 9:
            shortDescription = this.descriptionAdapter.fromJson(reader);
            if (shortDescription == null) {
               JsonDataException error = Util.unexpectedNull("shortDescription", "short_description", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"shortDes\u2026ort_description\", reader)");
               throw error;
            }
            break;
         case 10:
            date = this.zonedDateTimeAdapter.fromJson(reader);
            startDate = date;
            break;
         case 11:
            visible = this.booleanAdapter.fromJson(reader);
            if (visible == null) {
               JsonDataException error = Util.unexpectedNull("isVisible", "visible", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"isVisibl\u2026       \"visible\", reader)");
               throw error;
            }
            break;
         case 12:
            slug = this.descriptionAdapter.fromJson(reader);
            if (slug == null) {
               JsonDataException error = Util.unexpectedNull("slug", "slug", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"slug\", \"slug\",\n            reader)");
               throw error;
            }
         }
      }

      // The checks run in a fixed order, so an object lacking both description and slug reports
      // description.
      reader.endObject();
      if (description == null) {
         JsonDataException error = Util.missingProperty("description", "description", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"descrip\u2026ion\",\n            reader)");
         throw error;
      } else if (images == null) {
         JsonDataException error = Util.missingProperty("images", "images", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"images\", \"images\", reader)");
         throw error;
      } else if (name == null) {
         JsonDataException error = Util.missingProperty("name", "name", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"name\", \"name\", reader)");
         throw error;
      } else if (shortDescription == null) {
         JsonDataException error = Util.missingProperty("shortDescription", "short_description", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"shortDe\u2026ort_description\", reader)");
         throw error;
      } else if (visible == null) {
         JsonDataException error = Util.missingProperty("isVisible", "visible", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"isVisible\", \"visible\", reader)");
         throw error;
      } else {
         // visible is non-null at this point, so unboxing cannot throw.
         boolean isVisible = visible;
         if (slug == null) {
            JsonDataException error = Util.missingProperty("slug", "slug", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"slug\", \"slug\", reader)");
            throw error;
         } else {
            return new CampaignResponseDto(uuid, cashback, firstTimeCashback, description, endDate, images, link, linkText, name, shortDescription, startDate, isVisible, slug);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CampaignResponseDto value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null campaign is rejected rather than written as JSON null. The message points to
      // nullSafe(), which wraps this adapter to write null instead.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("uuid");
         this.stringAdapter.toJson(writer, value_.getUuid());
         writer.name("cashback");
         this.doubleAdapter.toJson(writer, value_.getCashback());
         writer.name("first_time_cashback");
         this.doubleAdapter.toJson(writer, value_.getFirstTimeCashback());
         writer.name("description");
         this.descriptionAdapter.toJson(writer, value_.getDescription());
         writer.name("end_date");
         this.zonedDateTimeAdapter.toJson(writer, value_.getEndDate());
         writer.name("images");
         this.imagesAdapter.toJson(writer, value_.getImages());
         writer.name("link");
         this.stringAdapter.toJson(writer, value_.getLink());
         writer.name("link_text");
         this.stringAdapter.toJson(writer, value_.getLinkText());
         writer.name("name");
         this.descriptionAdapter.toJson(writer, value_.getName());
         writer.name("short_description");
         this.descriptionAdapter.toJson(writer, value_.getShortDescription());
         writer.name("start_date");
         this.zonedDateTimeAdapter.toJson(writer, value_.getStartDate());
         writer.name("visible");
         // isVisible() returns a primitive, so it is boxed before reaching the Boolean adapter.
         this.booleanAdapter.toJson(writer, value_.isVisible());
         writer.name("slug");
         this.descriptionAdapter.toJson(writer, value_.getSlug());
         writer.endObject();
      }
   }
}
