/*
 * Success callback for an API payload upload: it keeps the folder, data type and hash it was built
 * with. Once the upload succeeds, it logs the path they form at debug level, such as
 * dataFailures/wallets/<hash>.
 */
package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class UploadSuccessLogger extends Lambda implements Function1 {
   final String folder;
   final ApiDataType apiDataType;
   final String hash;

   UploadSuccessLogger(String folder, ApiDataType apiDataType, String hash) {
      super(1);
      this.folder = folder;
      this.apiDataType = apiDataType;
      this.hash = hash;
   }

   public final void log(com.google.firebase.storage.UploadTask.TaskSnapshot snapshot) {
      Logger.debug("Stored API error data at " + this.folder + "/" + this.apiDataType.getValue() + "/" + this.hash);
   }

   @Override
   public Object invoke(Object snapshot) {
      log((com.google.firebase.storage.UploadTask.TaskSnapshot)snapshot);
      return Unit.INSTANCE;
   }
}
