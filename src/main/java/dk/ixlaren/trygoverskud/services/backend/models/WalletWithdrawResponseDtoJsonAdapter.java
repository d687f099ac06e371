/*
 * Converts WalletWithdrawResponseDto to and from a JSON object with three string fields, status,
 * context and domain, using Moshi. The constructor prepares a name lookup table and one shared
 * String adapter. fromJson reads the fields in any order, skips unknown keys, and requires all
 * three to be present and non-null. toJson always writes them in one fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class WalletWithdrawResponseDtoJsonAdapter extends JsonAdapter<WalletWithdrawResponseDto> {
   /**
    * Indexes the three names in this order, so selectName returns 0 for status, 1 for context, 2
    * for domain and -1 for any other name.
    */
   private final JsonReader.Options options;
   /**
    * Requested under the field name status but reused for all three string fields.
    */
   private final JsonAdapter<String> stringAdapter;

   public WalletWithdrawResponseDtoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("status", "context", "domain");
      Intrinsics.checkNotNullExpressionValue(names, "of(\"status\", \"context\", \"domain\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"status\")");
      this.stringAdapter = adapter;
   }

   @Override
   public WalletWithdrawResponseDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each field starts as null so that, after the loop, a null means the key never appeared in
      // the object.
      String status = null;
      String context = null;
      String domain = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // An unknown key is skipped together with its value, so extra fields in the payload do
            // not make parsing fail.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // An explicit JSON null is rejected at once with unexpectedNull; this is a
               // different error from a key that is absent, which is checked after the loop.
               status = this.stringAdapter.fromJson(reader);
               if (status == null) {
                  JsonDataException statusNull = Util.unexpectedNull("status", "status", reader);
                  Intrinsics.checkNotNullExpressionValue(statusNull, "unexpectedNull(\"status\",…        \"status\", reader)");
                  throw statusNull;
               }
               break;
            case 1:
               context = this.stringAdapter.fromJson(reader);
               if (context == null) {
                  JsonDataException contextNull = Util.unexpectedNull("context", "context", reader);
                  Intrinsics.checkNotNullExpressionValue(contextNull, "unexpectedNull(\"context\"…       \"context\", reader)");
                  throw contextNull;
               }
               break;
            case 2:
               domain = this.stringAdapter.fromJson(reader);
               if (domain == null) {
                  JsonDataException domainNull = Util.unexpectedNull("domain", "domain", reader);
                  Intrinsics.checkNotNullExpressionValue(domainNull, "unexpectedNull(\"domain\",…        \"domain\", reader)");
                  throw domainNull;
               }
               break;
            default:
               break;
         }
      }

      reader.endObject();
      // Missing fields are checked in the order status, context, domain, so a payload lacking both
      // context and domain reports only context.
      if (status == null) {
         JsonDataException statusMissing = Util.missingProperty("status", "status", reader);
         Intrinsics.checkNotNullExpressionValue(statusMissing, "missingProperty(\"status\", \"status\", reader)");
         throw statusMissing;
      } else if (context == null) {
         JsonDataException contextMissing = Util.missingProperty("context", "context", reader);
         Intrinsics.checkNotNullExpressionValue(contextMissing, "missingProperty(\"context\", \"context\", reader)");
         throw contextMissing;
      } else if (domain == null) {
         JsonDataException domainMissing = Util.missingProperty("domain", "domain", reader);
         Intrinsics.checkNotNullExpressionValue(domainMissing, "missingProperty(\"domain\", \"domain\", reader)");
         throw domainMissing;
      } else {
         return new WalletWithdrawResponseDto(status, context, domain);
      }
   }

   @Override
   public void toJson(JsonWriter writer, WalletWithdrawResponseDto value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Writing null is refused rather than emitting a JSON null; a caller that needs null output
      // has to wrap this adapter with nullSafe.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         // Fields are written as status, context, domain, whatever order they were read in.
         writer.name("status");
         this.stringAdapter.toJson(writer, value_.getStatus());
         writer.name("context");
         this.stringAdapter.toJson(writer, value_.getContext());
         writer.name("domain");
         this.stringAdapter.toJson(writer, value_.getDomain());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 47 is the exact result length: 21 characters of prefix, 25 of the type name
      // and the closing parenthesis.
      StringBuilder builder = new StringBuilder(47);
      builder.append("GeneratedJsonAdapter(");
      builder.append("WalletWithdrawResponseDto");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
