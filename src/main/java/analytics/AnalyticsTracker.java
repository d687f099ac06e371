/*
 * Sends app analytics and error reports to Firebase. start() must run before screenView, setUserId
 * or logEvent, because those read the FirebaseAnalytics instance that start() stores.
 * captureQueryParams records a link's query parameters with a timestamp. The next screenView adds
 * them to its screen_view event if no more than three seconds have passed, then drops them either
 * way. recordError and logError send exceptions to Crashlytics with their extras flattened to
 * text. recordApiDataError also uploads the failing payload to Firebase Storage, named by a hash
 * from sha256Hex, when the session allows it.
 */
package analytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;

import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import viewmodel.BaseService;

import crashlytics.CrashlyticsKt;

import dk.ixlaren.trygoverskud.utils.AppUtilsKt;

import com.google.firebase.ktx.Firebase;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import logging.Logger;

import session.AuthSession;

import com.google.firebase.storage.ktx.StorageKt;

public final class AnalyticsTracker extends BaseService {
   private FirebaseAnalytics firebaseAnalytics;
   // Query parameters of the last captured link; added to the next screen view unless older than timeoutMillis.
   private Map<String, String> pendingParameters;
   /**
    * Epoch millis of the last captureQueryParams call; it stays 0 until the first call.
    */
   private long lastParamsTimestamp;
   private final AuthSession firebaseRepositoryService;
   /**
    * Three seconds, which is 3000 ms, is the age after which pending parameters are discarded
    * without being sent.
    */
   private final long timeoutMillis;

   public AnalyticsTracker(AuthSession firebaseRepositoryService) {
      super();
      this.firebaseRepositoryService = firebaseRepositoryService;
      this.timeoutMillis = TimeUnit.MILLISECONDS.convert(3L, TimeUnit.SECONDS);
   }

   /**
    * Gives static access to the private pending map, its expiry check and its setter, for callers
    * that only hold a tracker reference.
    */
   public static final Map getPendingParameters(AnalyticsTracker tracker) {
      return tracker.pendingParameters;
   }

   public static final boolean isPendingParametersExpired(AnalyticsTracker tracker) {
      return tracker.isParamsExpired();
   }

   public static final void setPendingParameters(AnalyticsTracker tracker, Map parameters) {
      tracker.pendingParameters = parameters;
   }

   /**
    * When bit 2 of mask is set, extra becomes an empty map before delegating.
    */
   public static void recordError$default(AnalyticsTracker tracker, Throwable source, Map extra, int mask, Object marker) {
      if ((mask & 2) != 0) {
         extra = MapsKt.emptyMap();
      }

      tracker.recordError(source, extra);
   }

   /**
    * Bits 4, 8 and 16 of mask reset subdomain to null, code to 0 and extra to an empty map, so
    * mask 28 logs with only source and message.
    */
   public static void logError$default(AnalyticsTracker tracker, ErrorDomain source, String message, String subdomain, int code, Map extra, int mask, Object marker) {
      if ((mask & 4) != 0) {
         subdomain = null;
      }

      if ((mask & 8) != 0) {
         code = 0;
      }

      if ((mask & 16) != 0) {
         extra = MapsKt.emptyMap();
      }

      tracker.logError(source, message, subdomain, code, extra);
   }

   /**
    * The comparison is strictly greater, so parameters exactly 3000 ms old still count as fresh.
    */
   private final boolean isParamsExpired() {
      long now = Instant.now().toEpochMilli();
      return now - this.lastParamsTimestamp > this.timeoutMillis;
   }

   /**
    * Adapts a Function1 to the task listener lambda; the function's return value is dropped.
    */
   private static final void invokeCallback(Function1 callback, Object result) {
      callback.invoke(result);
   }

   private static final void onUploadFailure(Exception it) {
      Logger.exception(it, "Failed to save API error data");
   }

   /**
    * When bit 2 of mask is set, the event is logged with no parameters.
    */
   public static void logEvent$default(AnalyticsTracker tracker, AnalyticsEvent event, Map parameters, int mask, Object marker) {
      if ((mask & 2) != 0) {
         parameters = MapsKt.emptyMap();
      }

      tracker.logEvent(event, parameters);
   }

   /**
    * Needs start() to have run first, because firebaseAnalytics is only set there.
    */
   public final void screenView(AnalyticsScreen screen, Map<String, String> parameters) {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      ParametersBuilder builder = new ParametersBuilder();
      // Locale.ROOT keeps the lowercased name independent of the device locale.
      String screenName = screen.toString().toLowerCase(Locale.ROOT);
      builder.param("screen_name", screenName);

      // These entries are added after screen_name, so a caller entry with that key replaces it;
      // pending entries added below replace caller entries that share a key.
      for (Map.Entry<String, String> entry : parameters.entrySet()) {
         builder.param(entry.getKey(), entry.getValue());
      }

      Map<String, String> pending = this.pendingParameters;
      if (pending != null) {
         if (!isParamsExpired()) {
            for (Map.Entry<String, String> entry : pending.entrySet()) {
               builder.param(entry.getKey(), entry.getValue());
            }
         }

         // The map is cleared even when expired, so captured parameters reach at most one screen
         // view.
         this.pendingParameters = null;
      }

      analytics.logEvent("screen_view", builder.getBundle());
   }

   @Override
   public void start() {
      this.firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
   }

   public final void captureQueryParams(Uri uri) {
      Iterable<String> queryParameterNames = uri.getQueryParameterNames();
      // The map is presized for the number of query names, with at least 16 slots.
      Map<String, String> parameters = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10)), 16));

      for (String name : queryParameterNames) {
         String queryParameter = uri.getQueryParameter(name);
         // A name without a value is kept, paired with an empty string.
         if (queryParameter == null) {
            queryParameter = "";
         }

         parameters.put(name, queryParameter);
      }

      // These keys are never forwarded, so ?utm_source=mail&type=promo leaves only
      // utm_source=mail.
      List<String> excludedKeys = CollectionsKt.listOf("location-uuid", "type", "location_category", "search");
      Map<String, String> filtered = new LinkedHashMap<>();

      for (Map.Entry<String, String> entry : parameters.entrySet()) {
         if (!excludedKeys.contains(entry.getKey())) {
            filtered.put(entry.getKey(), entry.getValue());
         }
      }

      // Replaces any earlier pending map and restarts the three-second window.
      this.pendingParameters = filtered;
      this.lastParamsTimestamp = Instant.now().toEpochMilli();
   }

   public final void recordError(Throwable source, Map<String, String> extra) {
      // A limit of -1 joins every entry, so {a=1, b=2} yields a=1,b=2.
      String extraText = CollectionsKt.joinToString(extra.entrySet(), ",", "", "", -1, "...", ParamFormatter.INSTANCE);
      Logger.exception(source);
      // The given throwable becomes the cause, so Crashlytics keeps its stack trace under the
      // extra=[...] message.
      CrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(new Exception("extra=[" + extraText + "]", source));
   }

   public final void logError(ErrorDomain source, String message, String subdomain, int code, Map<String, String> extra) {
      String domain;
      // With a subdomain the enum's name is used, as in BACKEND: login; without one the value is
      // used, as in Backend.
      if (subdomain != null) {
         domain = source + ": " + subdomain;
      } else {
         domain = source.getValue();
      }

      String extraText = CollectionsKt.joinToString(extra.entrySet(), ",", "", "", -1, "...", ExtraFormatter.INSTANCE);
      Logger.error(domain + " " + code + " " + message);
      // No cause is attached, so the report carries only this text, for example timeout,
      // domain=Backend, code=0, extra=[].
      CrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(new Exception(message + ", domain=" + domain + ", code=" + code + ", extra=[" + extraText + "]"));
   }

   public final void recordApiDataError(Throwable error, ApiDataType apiDataType, String data) {
      Logger.debug("apiDataType=" + apiDataType);
      Firebase firebase = Firebase.INSTANCE;
      // Set before any branch, so every report from this method carries the data type.
      CrashlyticsKt.getCrashlytics(firebase).setCustomKey("data_type", apiDataType.getValue());
      // Without a payload, or with uploads turned off, only the error is recorded.
      if (data == null) {
         Logger.debug("No API data to store, recording error and returning");
         CrashlyticsKt.getCrashlytics(firebase).recordException(error);
         return;
      }

      if (!this.firebaseRepositoryService.isApiDataUploadEnabled()) {
         Logger.debug("Upload of API data disabled, recording error and returning");
         CrashlyticsKt.getCrashlytics(firebase).recordException(error);
         return;
      }

      String hash = AppUtilsKt.sha256Hex(data);
      // The hash key is set before recording, so the report can be matched to the uploaded file.
      CrashlyticsKt.getCrashlytics(firebase).setCustomKey("data_hash", hash);
      CrashlyticsKt.getCrashlytics(firebase).recordException(error);
      com.google.firebase.storage.StorageMetadata metadata = StorageKt.storageMetadata(JsonMetadataSetter.INSTANCE);
      // The path is dataFailures/<type value>/<hash>.json, so identical payloads map to the same
      // file.
      com.google.firebase.storage.StorageReference reference = StorageKt.getStorage(firebase).getReference("dataFailures").child(apiDataType.getValue()).child(hash + ".json");
      byte[] bytes = data.getBytes(Charsets.UTF_8);
      com.google.firebase.storage.UploadTask uploadTask = reference.putBytes(bytes, metadata);
      Function1 onStored = new UploadSuccessLogger("dataFailures", apiDataType, hash);
      // The upload result only reaches the log: success prints the stored path and failure logs
      // the exception.
      uploadTask.addOnSuccessListener(result -> invokeCallback(onStored, result)).addOnFailureListener(e -> onUploadFailure(e));
   }

   /**
    * Same as screenView: this needs start() to have run first.
    */
   public final void setUserId(String id) {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      analytics.setUserId(id);
   }

   public final void logEvent(AnalyticsEvent event, Map<String, String> parameters) {
      // Parameters are logged as passed, and the event name is the constant lowercased, so
      // SIGNUP_DONE becomes signup_done.
      Logger.debug(event + ", parameters=" + parameters);
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      String eventName = event.toString().toLowerCase(Locale.ROOT);
      ParametersBuilder builder = new ParametersBuilder();

      for (Map.Entry<String, String> entry : parameters.entrySet()) {
         builder.param(entry.getKey(), entry.getValue());
      }

      analytics.logEvent(eventName, builder.getBundle());
   }
}
