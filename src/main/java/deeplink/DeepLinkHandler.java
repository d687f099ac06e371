/*
 * Entry point for links and notification intents that reach an activity. The constructor pulls
 * four services from the ServiceLocator registry and fails at once if any is absent.
 * handleDynamicLinks resolves a Firebase dynamic link asynchronously and hands the result to
 * DynamicLinkReceiver, which passes the link to the deep link service. Debug settings are applied
 * from the same intent right away. handleIntent gives the intent to the notification service and
 * then to the token store.
 */
package deeplink;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import app.dynamiclinks.DynamicLinksKt;

import viewmodel.ServiceLocator;

import debug.DebugSettings;

import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService;

import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import notifications.RemoteNotificationsService;

import com.google.android.gms.tasks.Task;

import app.messaging.TokenStore;

public final class DeepLinkHandler extends ViewModel {
   private final DebugSettings debugSettings;
   private final DeepLinkService deepLinkService;
   private final TokenStore tokenStore;
   private final RemoteNotificationsService remoteNotificationsService;

   public DeepLinkHandler() {
      // Each lookup fetches by class and casts only if the object has that type. A missing entry
      // and one of another type both end in IllegalArgumentException naming the class, so all four
      // services must be registered before this view model is built.
      ServiceLocator.Companion locator = ServiceLocator.Companion;
      Object debugService = locator.getInstance().getServices().get(DebugSettings.class);
      DebugSettings debugSettings = (DebugSettings)(!(debugService instanceof DebugSettings) ? null : debugService);
      if (debugSettings == null) {
         throw new IllegalArgumentException("Service " + DebugSettings.class.getName() + " not registered");
      }
      this.debugSettings = debugSettings;
      Object linkService = locator.getInstance().getServices().get(DeepLinkService.class);
      DeepLinkService deepLinkService = (DeepLinkService)(!(linkService instanceof DeepLinkService) ? null : linkService);
      if (deepLinkService == null) {
         throw new IllegalArgumentException("Service " + DeepLinkService.class.getName() + " not registered");
      }
      this.deepLinkService = deepLinkService;
      Object tokenService = locator.getInstance().getServices().get(TokenStore.class);
      TokenStore tokenStore = (TokenStore)(!(tokenService instanceof TokenStore) ? null : tokenService);
      if (tokenStore == null) {
         throw new IllegalArgumentException("Service " + TokenStore.class.getName() + " not registered");
      }
      this.tokenStore = tokenStore;
      Object notificationService = locator.getInstance().getServices().get(RemoteNotificationsService.class);
      RemoteNotificationsService remoteNotificationsService = (RemoteNotificationsService)(notificationService instanceof RemoteNotificationsService ? notificationService : null);
      if (remoteNotificationsService == null) {
         throw new IllegalArgumentException("Service " + RemoteNotificationsService.class.getName() + " not registered");
      }
      this.remoteNotificationsService = remoteNotificationsService;
   }

   // Gives DynamicLinkReceiver access to the deep link service.
   public static final DeepLinkService getDeepLinkService(DeepLinkHandler handler) {
      return handler.deepLinkService;
   }

   private static final void invokeCallback(Function1 callback, Object result) {
      callback.invoke(result);
   }

   private static final void onDynamicLinkFailure(Exception e) {
      Logger.warn(e, "getDynamicLink:onFailure");
   }

   public final void handleDynamicLinks(Activity activity, Intent intent) {
      // The lookup task completes later; its listeners are tied to the activity, so they are
      // removed when that activity stops.
      Task task = DynamicLinksKt.getDynamicLinks(Firebase.INSTANCE).getDynamicLink(intent);
      Function1 onLink = new DynamicLinkReceiver("handleDynamicLinks", this);
      task.addOnSuccessListener(activity, result -> invokeCallback(onLink, result)).addOnFailureListener(activity, e -> onDynamicLinkFailure(e));
      // Runs at once, before the link result arrives, so applying debug settings never waits on
      // the lookup.
      this.debugSettings.applyFromIntent(intent);
   }

   public final void handleIntent(Intent intent) {
      // Both services receive the same intent, the notification service first.
      this.remoteNotificationsService.handleIntent(intent);
      this.tokenStore.handleIntent(intent);
   }
}
