/*
 * Converts between JSON objects with keys "id", "name" and "type" and CampaignResponseDto.Category
 * for Moshi. fromJson collects the three values, rejects an explicit JSON null for any of them,
 * and after the object ends requires all three before building a Category. toJson writes the same
 * three keys back in the same order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import dk.ixlaren.trygoverskud.services.backend.models.CampaignResponseDto.Category;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CampaignResponseDto_CategoryJsonAdapter extends JsonAdapter<Category> {
   /**
    * Index 0 is "id", 1 is "name" and 2 is "type", matching the switch cases in fromJson.
    */
   private final Options options;
   /**
    * Integer.TYPE requests the primitive int adapter. Name and type share stringAdapter.
    */
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;

   public CampaignResponseDto_CategoryJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options options = Options.of(new String[]{"id", "name", "type"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"name\", \"type\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")");
      this.stringAdapter = adapter;
   }

   @Override
   public String toString() {
      // 21 characters of prefix, 28 for "CampaignResponseDto.Category" and 1 for the parenthesis
      // make exactly 50.
      StringBuilder builder = new StringBuilder(50);
      builder.append("GeneratedJsonAdapter(");
      builder.append("CampaignResponseDto.Category");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   public Category fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Boxed so that a missing "id" stays null and can be reported, rather than defaulting to 0.
      Integer id = null;
      String name = null;
      String type = null;

      while (reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys other than the three known ones are skipped along with their values. A repeated
         // known key overwrites the earlier value.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            id = this.intAdapter.fromJson(reader);
            if (id == null) {
               JsonDataException error = Util.unexpectedNull("id", "id", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"id\", \"id\", reader)");
               throw error;
            }
            break;
         case 1:
            name = this.stringAdapter.fromJson(reader);
            if (name == null) {
               JsonDataException error = Util.unexpectedNull("name", "name", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"name\", \"name\",\n            reader)");
               throw error;
            }
            break;
         case 2:
            type = this.stringAdapter.fromJson(reader);
            if (type == null) {
               JsonDataException error = Util.unexpectedNull("type", "type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
               throw error;
            }
         }
      }

      reader.endObject();
      // The required keys are checked in the order id, name, type, so the first one missing is the
      // one named in the thrown JsonDataException.
      if (id == null) {
         JsonDataException error = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"id\", \"id\", reader)");
         throw error;
      } else {
         // id is unboxed only after its null check, so this cannot throw.
         int idValue = id;
         if (name == null) {
            JsonDataException error = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"name\", \"name\", reader)");
            throw error;
         } else if (type == null) {
            JsonDataException error = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"type\", \"type\", reader)");
            throw error;
         } else {
            return new Category(idValue, name, type);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Category value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value_.getId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.getName());
         writer.name("type");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.endObject();
      }
   }
}
