package profile

import app.backend.BackendService
import app.errors.AuthenticationService
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import profile.userinformation.UserInformationViewModel
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class UserInformationTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = ProfileTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private lateinit var model: UserInformationViewModel

    @Before
    fun open() {
        ProfileTests.logIn()
        model = UserInformationViewModel().apply { loadProfile() }
    }

    @Test
    fun a_nameAndPostcodeAreSaved() {
        model.firstName.value = "Dorthe"
        model.postcode.value = "2100"
        model.updateProfile()
        ProfileTests.waitUntil { model.updateSuccess.value == true }
        val stored = (runBlocking { getService<BackendService>().getProfile() } as result.Result.Success).value.data
        assertEquals("Dorthe", stored.personal?.firstName)
        assertEquals("2100", stored.contact?.address?.postcode)
    }

    @Test
    fun b_threeDigitPostcodeIsRefused() {
        model.postcode.value = "210"
        model.updateProfile()
        ProfileTests.waitUntil { model.errorMessage.value != null }
        assertEquals(R.string.postcode_error, model.errorMessage.value)
    }

    @Test
    fun c_deletedProfileIsLoggedOut() {
        model.deleteAccount()
        ProfileTests.waitUntil { model.deleteSuccess.value == true }
        assertFalse(getService<AuthenticationService>().hasAccessToken())
        val again = runBlocking { getService<AuthenticationService>().logIn(ProfileTests.EMAIL, ProfileTests.PASSWORD) }
        assertFalse(again is result.Result.Success)
    }
}
