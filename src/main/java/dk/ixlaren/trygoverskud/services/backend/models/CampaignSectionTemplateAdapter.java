/*
 * Maps CampaignSectionTemplate to and from lowercase strings through Moshi @FromJson/@ToJson
 * methods on a single shared instance. Reading compares the input against each constant's
 * lowercased name, and writing emits that same lowercased name. As a result, any template written
 * by toJson reads back as the same constant.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CampaignSectionTemplateAdapter {
@NotNull
public static final CampaignSectionTemplateAdapter INSTANCE = new CampaignSectionTemplateAdapter();

private CampaignSectionTemplateAdapter() {
}

@FromJson
@NotNull
public final CampaignSectionTemplate fromJson(@NotNull String name) {
   Intrinsics.checkNotNullParameter(name, "name");
   // Linear scan in declaration order; the first constant whose lowercased name equals the input
   // wins.
   CampaignSectionTemplate[] templates = CampaignSectionTemplate.values();
   int length = templates.length;
   int i = 0;

   CampaignSectionTemplate match;
   while (true) {
      if (i < length) {
         CampaignSectionTemplate t = templates[i];
         String it = t.name().toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(it, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         // The comparison is exact and case-sensitive. "small" matches SMALL, but "Small" or
         // "SMALL" matches nothing and reaches the fallback.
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

   CampaignSectionTemplate result = match;
   // Unrecognised names fall back to SMALL
   return result == null ? CampaignSectionTemplate.SMALL : result;
}

@ToJson
@NotNull
public final String toJson(@NotNull CampaignSectionTemplate template) {
   Intrinsics.checkNotNullParameter(template, "template");
   // Locale.ROOT keeps the lowercasing independent of the device locale, so SMALL always becomes
   // "small".
   String str = template.name().toLowerCase(Locale.ROOT);
   Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase(Locale.ROOT)");
   return str;
}
}
