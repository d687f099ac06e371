/*
 * Runs the app's services, looked up through getService, against a local StandInBackend server
 * that the class starts once and stops after all its tests. Where a test needs a session it logs
 * in through EntryTests; it then calls a service inside runBlocking and calls idle() before
 * reading LiveData. Each test checks the returned Result and, where it can, the server's own
 * record. The tests cover login and session refresh, wallet withdrawal, payment cards, the
 * cashback upload, location search, the lifecycle-driven home fetch and error decoding.
 */
package app.backend

import app.errors.AuthState
import app.errors.AuthenticationService
import app.location.CategoryRepository
import app.location.LocationRepositoryService
import app.wallet.WalletService
import backend.StandInBackend
import campaigns2.CampaignsService
import com.google.android.gms.maps.model.LatLng
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import dk.ixlaren.trygoverskud.services.backend.models.BackendGenericErrorResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawErrorResponseDto
import kotlinx.coroutines.runBlocking
import onboarding.EntryTests
import onboarding.EntryTests.idle
import onboarding.EntryTests.logIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentcards.PaymentCardsService
import paymentcards.ValidationState
import profile.ProfileService
import result.Result
import search.LocationSearchService
import subscription.AppLifeCycleState
import viewmodel.getService

/** The backend layer through the app's own services (as MainApplication builds them) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BackendLayerTest {
    companion object {
        /**
         * Shared by every test of the class; it is lateinit because JUnit runs startServer before
         * any test reads it.
         */
        lateinit var server: StandInBackend

        @BeforeClass @JvmStatic
        fun startServer() {
            server = EntryTests.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopServer() = EntryTests.stopBackend(server)
    }

    /**
     * A getter, so each use looks up the service registered at that moment.
     */
    private val auth get() = getService<AuthenticationService>()

    @Test
    fun logInStoresTheSessionAndLoadsTheProfile() {
        // A wrong password must fail with AppException.Empty before the real login; the Result is
        // checked by its type and its error together.
        assertTrue(runBlocking { auth.logIn("demo@example.com", "wrong") }.let { it is Result.Failure && it.error == app.errors.AppException.Empty })
        logIn()
        assertTrue(auth.hasAccessToken())
        assertEquals(AuthState.AUTHENTICATED, auth.getAuthState().value)
        val profiles = getService<ProfileService>()
        runBlocking { profiles.refresh() }
        idle()
        assertEquals("demo@example.com", profiles.profileLiveData.value?.email)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallRepeated() {
        logIn()
        val backend = getService<BackendService>()
        val before = backend.accessToken
        server.expireAccessTokens()
        val wallets = runBlocking { backend.getWallets() }
        idle()
        // Success, a changed token and a state that is still AUTHENTICATED together show that the
        // expired token was replaced and the call still succeeded.
        assertTrue(wallets is Result.Success)
        assertNotEquals(before, backend.accessToken)
        assertEquals(AuthState.AUTHENTICATED, auth.getAuthState().value)
    }

    @Test
    fun aDeniedRefreshLogsOut() {
        logIn()
        // After revokeSessions the call fails with a 401 ErrorResponse, and the app drops to
        // LOGGED_OUT without an access token.
        server.revokeSessions()
        val profile = runBlocking { getService<BackendService>().getProfile() }
        idle()
        assertEquals(401, ((profile as Result.Failure).error as ApiResult.ErrorResponse<*>).statusCode)
        assertEquals(AuthState.LOGGED_OUT, auth.getAuthState().value)
        assertTrue(!auth.hasAccessToken())
    }

    @Test
    fun withdrawReducesTheBalanceAndAnAmountAboveItFails() {
        logIn()
        val wallets = getService<WalletService>()
        runBlocking { wallets.refreshAsync() }
        idle()
        val wallet = wallets.wallets.value!!.single()
        val balance = wallet.balance!!
        // The amount is passed in hundredths, so 2550 withdraws 25.5; this is checked against the
        // server's balance with a tolerance of 0.001 for double rounding.
        assertTrue(runBlocking { wallets.withdraw(wallet.id, "12345678", "1234", 2550) } is Result.Success)
        assertEquals(balance - 25.5, server.walletBalance("demo@example.com"), 0.001)
        // 1_000_000 hundredths is 10000, which must exceed the balance; the server's error body
        // decodes into WalletWithdrawErrorResponseDto with its message.
        val tooMuch = runBlocking { wallets.withdraw(wallet.id, "12345678", "1234", 1_000_000) }
        val error = (tooMuch as Result.Failure).error as ApiResult.ErrorResponse<*>
        assertEquals("The amount exceeds the wallet balance", (error.errorResponse as WalletWithdrawErrorResponseDto).data.message)
    }

    @Test
    fun cardsAreListedDeletedAndABadCardNumberIsRejected() {
        logIn()
        val cards = getService<PaymentCardsService>()
        runBlocking { cards.refresh() }
        idle()
        // The server starts with two cards; after the first is deleted, only the masked number
        // ending in 4444 remains.
        assertEquals(2, cards.getCards().value!!.size)
        runBlocking { cards.deleteCard(cards.getCards().value!!.first()) }
        idle()
        assertEquals(listOf("**** **** **** 4444"), cards.getCards().value!!.map { it.maskedCardNumber })
        // One card number is refused with the error_card_invalid input error, while a second
        // number with the same other fields is accepted.
        val bad = runBlocking { cards.addCard("Dora Demo", "4111111111111112", "12/30", "123", "") }
        assertEquals(ValidationState.InputError(R.string.error_card_invalid), (bad as Result.Failure).error)
        assertTrue(runBlocking { cards.addCard("Dora Demo", "4012888888881881", "12/30", "123", "") } is Result.Success)
    }

    @Test
    fun aCashbackClaimIsPostedAsMultipartWithItsReceipt() {
        logIn()
        // A 1234-byte receipt; the server stores the received part's size under file, so 1234
        // there shows the whole file arrived.
        val receipt = java.io.File.createTempFile("receipt", ".jpg").apply { writeBytes(ByteArray(1234) { 7 }) }
        val location = "616499c9-e25a-7605-aec6-f0245bd86d40"
        val claim = runBlocking {
            getService<BackendService>().claimCashback("user", location, 99.5, java.time.LocalDate.of(2026, 11, 3), "card-1", receipt, "image/jpeg", "Cykelhjelm og lås")
        }
        val id = (claim as Result.Success).value.data
        val stored = server.claims.single { it["id"] == id }
        // The server keeps the price as the text 99.5 and the date in ISO form, and the comment's
        // non-ASCII letters must survive the multipart encoding.
        assertEquals(listOf(location, "99.5", "2026-11-03", 1234, "Cykelhjelm og lås"), listOf(stored["location_uuid"], stored["price"], stored["purchase_date"], stored["file"], stored["comment"]))
    }

    @Test
    fun searchFiltersByCategoryAndSortsByDistance() {
        val here = LatLng(55.68, 12.57)
        val categories = runBlocking { getService<BackendService>().getLocationCategories() } as Result.Success
        // mapNotNull drops failed ApiResult2 entries before the categories are posted to
        // CategoryRepository, and the search runs after idle().
        getService<CategoryRepository>().postCategories(categories.value.data.data.mapNotNull { (it as? ApiResult2.Success)?.value })
        idle()
        val result = runBlocking {
            getService<LocationSearchService>().search(1, listOf(LocationCategory("restaurant-cafe", 18)), here,
                LocationSearchService.SearchScope.MERCHANTS, null, SearchFilter.SortOrder.CLOSE_BY)
        }
        val shops = (result as Result.Success).value.locations
        assertTrue(shops.size >= 2)
        assertTrue(shops.all { it.category.value == "restaurant-cafe" && it.categoryName == "Restaurant & café" })
        // Plain distance in degrees is enough to check the order; equality with its sorted copy
        // means the shops never get farther away down the list.
        val distances = shops.map { Math.hypot(it.coordinates.latitude - here.latitude, it.coordinates.longitude - here.longitude) }
        assertEquals(distances.sorted(), distances)
    }

    @Test
    fun homeDataIsFetchedWhenTheAppBecomesActive() {
        // No login here; only the ACTIVE state is set, and the campaigns and locations are
        // expected to load because of it.
        getService<AppLifeCycleService>().lifecycleState.value = AppLifeCycleState.ACTIVE
        val campaigns = getService<CampaignsService>()
        val locations = getService<LocationRepositoryService>()
        val deadline = System.currentTimeMillis() + 10_000
        // The fetch is asynchronous, so the loop polls every 50 ms, idling between tries, until
        // both LiveData have values or 10 seconds pass; after a timeout the !! below throws.
        while ((campaigns.campaignSectionsLiveData.value == null || locations.locations.value == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); idle()
        }
        assertTrue(campaigns.campaignSectionsLiveData.value!!.size >= 5)
        assertTrue(campaigns.campaignSectionsLiveData.value!!.all { it.campaigns.isNotEmpty() })
        assertTrue(locations.locations.value!!.size >= 20)
    }

    @Test
    fun errorBodiesAreDecodedAndAnUnreachableServerIsANetworkError() {
        val backend = getService<BackendService>()
        // An unknown uuid gives 404, and its body decodes into BackendGenericErrorResponseDto with
        // the server's message.
        val missing = runBlocking { backend.getLocation("no-such-uuid") }
        val error = (missing as Result.Failure).error as ApiResult.ErrorResponse<*>
        assertEquals(404, error.statusCode)
        assertEquals("Location not found", (error.errorResponse as BackendGenericErrorResponseDto).message)
        // A BackendService built while backend.url points elsewhere must report NetworkError; the
        // property is restored before the assertion, so later tests reach the server again.
        System.setProperty("backend.url", "http://127.0.0.1:9/")
        val unreachable = runBlocking { BackendService(getService()).getLocationCategories() }
        System.setProperty("backend.url", server.rootUrl)
        assertTrue((unreachable as Result.Failure).error is ApiResult.NetworkError)
    }
}
