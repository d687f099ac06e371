/*
 * Builder step for the storage metadata of uploaded API payloads: it sets the content type to
 * application/json, and invoke returns Unit so it fits the one-argument function that
 * storageMetadata takes.
 */
package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class JsonMetadataSetter extends Lambda implements Function1 {
   public static final JsonMetadataSetter INSTANCE = new JsonMetadataSetter();

   JsonMetadataSetter() {
      super(1);
   }

   public final void apply(com.google.firebase.storage.StorageMetadata.Builder builder) {
      builder.setContentType("application/json");
   }

   @Override
   public Object invoke(Object builder) {
      apply((com.google.firebase.storage.StorageMetadata.Builder)builder);
      return Unit.INSTANCE;
   }
}
