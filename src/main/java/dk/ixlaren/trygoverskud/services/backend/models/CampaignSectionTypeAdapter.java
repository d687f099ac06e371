/*
 * Maps CampaignSectionType to and from lowercase strings through Moshi @FromJson/@ToJson methods
 * on one shared instance. Reading scans the constants for a lowercased name equal to the input,
 * and writing produces that same form. Any string that matches no constant reads as UNKNOWN rather
 * than failing.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionType;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CampaignSectionTypeAdapter {
@NotNull
public static final CampaignSectionTypeAdapter INSTANCE = new CampaignSectionTypeAdapter();

private CampaignSectionTypeAdapter() {
}

@FromJson
@NotNull
public final CampaignSectionType fromJson(@NotNull String name) {
   Intrinsics.checkNotNullParameter(name, "name");
   // Scans constants in declaration order and stops at the first whose lowercased name equals the
   // input.
   CampaignSectionType[] types = CampaignSectionType.values();
   int length = types.length;
   int i = 0;

   CampaignSectionType match;
   while (true) {
      if (i < length) {
         CampaignSectionType t = types[i];
         String it = t.name().toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(it, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         // Matching is exact after lowercasing only the constant. "unknown" matches UNKNOWN, while
         // "Unknown" matches nothing.
         if (!Intrinsics.areEqual(it, name)) {
            ++i;
            continue;
         }

         match = t;
         break;
      }

      match = null;
      break;
   }

   CampaignSectionType result = match;
   // Unrecognised names fall back to UNKNOWN
   return result == null ? CampaignSectionType.UNKNOWN : result;
}

@ToJson
@NotNull
public final String toJson(@NotNull CampaignSectionType type) {
   Intrinsics.checkNotNullParameter(type, "type");
   // Locale.ROOT makes the lowercase form the same on every device, which keeps toJson output
   // readable by fromJson.
   String str = type.name().toLowerCase(Locale.ROOT);
   Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(Locale.ROOT)");
   return str;
}
}
