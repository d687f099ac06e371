/*
 * Checks how DeepLinkService matches links to handlers by route path. A link with a handler is
 * delivered at once, and one without waits until a handler registers. A handler returning DONE
 * stops further delivery, and isSupported answers for known and unknown paths. Handlers are
 * lambdas that record what they get and return a DeepLinkResult.
 */
package infra

import android.net.Uri
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class DeepLinkServiceTest {
    @Test
    fun aLinkGoesToTheHandlerOfItsRouteAndAPendingLinkReachesALateHandlerOnce() {
        val service = getService<DeepLinkService>()
        val searches = mutableListOf<Uri>()
        val locations = mutableListOf<Uri>()
        // The first argument is left null here, and the search handler is in place before any link
        // arrives.
        service.registerHandler(null, DeepLinkRoute.SEARCH.path) { searches.add(it); DeepLinkResult.DONE }

        service.handleDeepLink("https://links.app.example/search?q=shoes&tags[0]=a")
        // No location handler exists yet, so this link is held as pending.
        service.handleDeepLink("https://links.app.example/location?location-uuid=42")
        assertEquals(listOf("shoes"), searches.map { it.getQueryParameter("q") })
        // The handler receives the query with the brackets of tags[0] percent-encoded, as %5B and
        // %5D.
        assertEquals("tags%5B0%5D=a", searches[0].encodedQuery!!.substringAfter('&'))

        // The location link waited for its handler; once handled (DONE) it is no longer pending.
        service.registerHandler(null, DeepLinkRoute.LOCATION.path) { locations.add(it); DeepLinkResult.DONE }
        // locations ends up with one entry, 42, though two handlers registered for the path.
        service.registerHandler(null, DeepLinkRoute.LOCATION.path) { locations.add(it); DeepLinkResult.DONE }
        assertEquals(listOf("42"), locations.map { it.getQueryParameter("location-uuid") })

        // A handler that takes the link (DONE) ends its dispatch: the route's next handler does not get it.
        val campaigns = mutableListOf<String>()
        service.registerHandler(null, DeepLinkRoute.CAMPAIGN.path) { campaigns.add("first"); DeepLinkResult.DONE }
        service.registerHandler(null, DeepLinkRoute.CAMPAIGN.path) { campaigns.add("second"); DeepLinkResult.DONE }
        // Both campaign handlers were registered before this link arrives, and only the first
        // runs.
        service.handleDeepLink("https://links.app.example/campaign/7")
        assertEquals(listOf("first"), campaigns)

        // isSupported answers from the path alone: campaign is a known route and unknown is not.
        assertTrue(service.isSupported("https://links.app.example/campaign/7"))
        assertFalse(service.isSupported("https://links.app.example/unknown"))
    }
}
