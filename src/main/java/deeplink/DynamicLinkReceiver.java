/*
 * Receives the result of a Firebase dynamic link lookup and forwards the link, as a string, to the
 * deep link service held by its DeepLinkHandler; the tag only prefixes the debug log line.
 */
package deeplink;

import android.net.Uri;

import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import logging.Logger;

final class DynamicLinkReceiver extends Lambda implements Function1 {
   final String tag;
   final DeepLinkHandler handler;

   DynamicLinkReceiver(String tag, DeepLinkHandler handler) {
      super(1);
      this.tag = tag;
      this.handler = handler;
   }

   public final void handle(PendingDynamicLinkData linkData) {
      // Nothing is forwarded when either the link data or its link is null.
      if (linkData != null) {
         Uri link = linkData.getLink();
         if (link != null) {
            Logger.debug(this.tag + ": link: " + link);
            DeepLinkService service = DeepLinkHandler.getDeepLinkService(this.handler);
            String deepLink = link.toString();
            service.handleDeepLink(deepLink);
         }
      }
   }

   @Override
   public Object invoke(Object result) {
      // The cast expects the task's PendingDynamicLinkData result; Unit is returned to satisfy
      // Function1.
      handle((PendingDynamicLinkData)result);
      return Unit.INSTANCE;
   }
}
