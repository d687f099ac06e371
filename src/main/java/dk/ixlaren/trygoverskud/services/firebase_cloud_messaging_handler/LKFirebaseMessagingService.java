/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the TokenStore service held by
 * the ServiceLocator. Notification messages are repackaged as a PushMessage and passed to its
 * showNotification, and refreshed tokens are passed to its onNewToken.
 */
package dk.ixlaren.trygoverskud.services.firebase_cloud_messaging_handler;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.ServiceLocator;

import app.messaging.PushMessage;
import app.messaging.TokenStore;

public final class LKFirebaseMessagingService extends FirebaseMessagingService {
   private final TokenStore messageHandler;

   public LKFirebaseMessagingService() {
      // The lookup runs in the constructor, so TokenStore must be registered before the system
      // creates this service. Otherwise construction fails with an IllegalArgumentException that
      // names the missing class.
      Object service = ServiceLocator.Companion.getInstance().getServices().get(TokenStore.class);
      TokenStore handler = service instanceof TokenStore ? (TokenStore)service : null;
      if (handler == null) {
         String serviceName = TokenStore.class.getName();
         StringBuilder message = new StringBuilder();
         message.append("Service ");
         message.append(serviceName);
         message.append(" not registered");
         throw new IllegalArgumentException(message.toString());
      } else {
         this.messageHandler = handler;
      }
   }

   @Override
   public void onMessageReceived(RemoteMessage message) {
      Intrinsics.checkNotNullParameter(message, "message");
      RemoteMessage.Notification received = message.getNotification();
      // A message without a notification payload, such as a data-only message, is ignored here.
      if (received != null) {
         String title = received.getTitle();
         String textBody = received.getBody();
         String clickAction = received.getClickAction();
         Map data = message.getData();
         Intrinsics.checkNotNullExpressionValue(data, "message.data");
         String collapseKey = message.getCollapseKey();
         // The title, body and click action may each be null; the data map and collapse key are
         // passed along unchanged.
         PushMessage notification = new PushMessage(title, textBody, clickAction, data, collapseKey);
         this.messageHandler.showNotification(notification);
      }

   }

   @Override
   public void onNewToken(String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      super.onNewToken(token);
      this.messageHandler.onNewToken(token);
   }
}
