/*
 * Routes incoming deep link URIs to handler callbacks registered under a key, and remembers the
 * latest URI for each key so that a handler registered later can still receive it. The key is the
 * host when it equals the travel trigger's host, and otherwise the first path segment.
 * handleDeepLink stores the URI under that key before dispatching it, while registerHandler and
 * deliverPending replay a stored URI. dispatchToHandlers removes the stored URI once a handler
 * returns STOP or DONE. Handlers tied to a Lifecycle are dropped when it is destroyed. isSupported
 * is a separate check against the host and the known routes.
 */
package dk.ixlaren.trygoverskud.services.deeplink;

import analytics.AnalyticsTracker;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import deeplink.DeepLinkResult;
import deeplink.DeepLinkRoute;
import deeplink.DeepLinkTrigger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import viewmodel.BaseService;

import logging.Logger;

public final class DeepLinkService extends BaseService {
   private final AnalyticsTracker analyticsService;
   /**
    * Handler lists are replaced rather than changed in place: registration and removal build new
    * lists with plus and minus, and handlers run in the order they were registered.
    */
   private Map<String, List<Function1<Uri, DeepLinkResult>>> handlers;
   /**
    * Holds the last URI seen for each key until a handler finishes with it, so a handler
    * registered afterwards still gets it.
    */
   private Map<String, Uri> lastUris;

   public DeepLinkService(AnalyticsTracker analyticsService) {
      super();
      Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
      this.analyticsService = analyticsService;
      this.handlers = new LinkedHashMap();
      this.lastUris = new LinkedHashMap();
   }

   private final void dispatchToHandlers(Uri url, List<? extends Function1<? super Uri, ? extends DeepLinkResult>> handlers) {
      Iterator iterator = handlers.iterator();

      // Handlers are tried in list order. Any result other than STOP or DONE passes the link on to
      // the next handler, and the first STOP or DONE ends the dispatch.
      while(iterator.hasNext()) {
         Function1 handler = (Function1)iterator.next();
         DeepLinkResult result = (DeepLinkResult)handler.invoke(url);
         Logger.debug("Deep link handler result: " + result);
         switch (result) {
            case STOP:
               break;
            // Only DONE records the link's query parameters with analytics; STOP ends the dispatch
            // without doing so.
            case DONE:
               this.analyticsService.captureQueryParams(url);
               break;
            default:
               continue;
         }

         // A handled link is no longer pending; it is removed under the key handleDeepLink stored it by
         String host = url.getHost();
         this.lastUris.remove(Intrinsics.areEqual(host, DeepLinkTrigger.TRAVEL.getHost()) ? host : CollectionsKt.firstOrNull(url.getPathSegments()));
         return;
      }

   }

   public final boolean isSupported(String deepLink) {
      Intrinsics.checkNotNullParameter(deepLink, "deepLink");
      // Unlike handleDeepLink, this parses the string without percent-encoding square brackets
      // first.
      Uri url = Uri.parse(deepLink);
      if (url == null) {
         return false;
      } else {
         String host = url.getHost();
         // Any link to the travel host is accepted without looking at its path.
         if (Intrinsics.areEqual(host, DeepLinkTrigger.TRAVEL.getHost())) {
            return true;
         } else if (!Intrinsics.areEqual(host, "links.app.example")) {
            return false;
         } else {
            String firstSegment = (String)CollectionsKt.firstOrNull(url.getPathSegments());
            if (firstSegment == null) {
               return false;
            } else {
               // A trailing slash is stripped before the segment is compared with the path of each
               // DeepLinkRoute. A first segment that matches no route makes the link unsupported.
               String routePath = StringsKt.removeSuffix(firstSegment, "/");
               boolean supported = false;
               for (DeepLinkRoute route : DeepLinkRoute.values()) {
                  if (Intrinsics.areEqual(route.getPath(), routePath)) {
                     supported = true;
                     break;
                  }
               }

               return supported;
            }
         }
      }
   }

   /**
    * Replays the stored URI for path to every handler registered for it. Nothing happens when no
    * URI is pending, and a path with no handler list is only logged.
    */
   public final void deliverPending(String path) {
      Intrinsics.checkNotNullParameter(path, "path");
      List handlers = this.handlers.get(path);
      if (handlers == null) {
         Logger.warn("No handlers registered for path: " + path);
      } else {
         Uri lastUrl = this.lastUris.get(path);
         if (lastUrl != null) {
            this.dispatchToHandlers(lastUrl, handlers);
         }
      }

   }

   public final void registerHandler(Lifecycle lifecycle, final String path, final Function1<? super Uri, ? extends DeepLinkResult> handler) {
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(handler, "handler");
      List existing = this.handlers.get(path);
      if (existing != null) {
         // The handler is appended by building a new list, which leaves the previous list object
         // unchanged.
         this.handlers.put(path, CollectionsKt.plus(existing, handler));
      } else {
         this.handlers.put(path, (List)CollectionsKt.listOf(handler));
      }

      if (lifecycle != null) {
         // On ON_DESTROY the observer removes only this handler, matched by equality. Other
         // handlers for the same path stay registered.
         lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
               Intrinsics.checkNotNullParameter(source, "source");
               Intrinsics.checkNotNullParameter(event, "event");
               if (event == Lifecycle.Event.ON_DESTROY) {
                  List registered = DeepLinkService.this.handlers.get(path);
                  if (registered != null) {
                     boolean found = false;
                     Iterator iterator = registered.iterator();

                     while(iterator.hasNext()) {
                        if (Intrinsics.areEqual(iterator.next(), handler)) {
                           found = true;
                           break;
                        }
                     }

                     // Drop the handler once its lifecycle is destroyed
                     if (found) {
                        DeepLinkService.this.handlers.put(path, CollectionsKt.minus(registered, handler));
                     }
                  }
               }

            }
         });
      }

      // A URI that arrived before this registration is delivered to the new handler alone, so
      // handlers registered earlier do not receive it a second time.
      Uri lastUrl = this.lastUris.get(path);
      if (lastUrl != null) {
         this.dispatchToHandlers(lastUrl, CollectionsKt.listOf(handler));
      }

   }

   public final void handleDeepLink(String deepLink) {
      Intrinsics.checkNotNullParameter(deepLink, "deepLink");
      // Square brackets are percent-encoded before parsing, so [ and ] in the link reach the Uri
      // as %5B and %5D.
      String openEscaped = StringsKt.replace(deepLink, "[", "%5B", false);
      String escaped = StringsKt.replace(openEscaped, "]", "%5D", false);
      Uri uri = Uri.parse(escaped);
      List pathSegments = uri.getPathSegments();
      Intrinsics.checkNotNullExpressionValue(pathSegments, "url.pathSegments");
      String path = (String)CollectionsKt.firstOrNull(pathSegments);
      String host = uri.getHost();
      // For a travel-host link the identifier is the host. For any other host, or for no host, it
      // is the first path segment, which may be null.
      String identifier = path;
      if (host != null) {
         identifier = host;
         if (!Intrinsics.areEqual(host, DeepLinkTrigger.TRAVEL.getHost())) {
            identifier = path;
         }
      }

      if (identifier == null) {
         Logger.error("Invalid deep link, no identifier: " + deepLink);
      } else {
         // The URI is stored before dispatch, so it stays pending when no handler exists yet and
         // can be replayed later by registerHandler or deliverPending.
         this.lastUris.put(identifier, uri);
         Intrinsics.checkNotNullExpressionValue(uri, "url");
         List handlers = this.handlers.get(identifier);
         if (handlers == null) {
            Logger.warn("No handlers registered for link: " + deepLink);
         } else {
            this.dispatchToHandlers(uri, handlers);
         }
      }

   }
}
