/*
 * Hosts ProfileFragment in a bare AppCompatActivity after logging in. It then checks the balance
 * title, the screen each row starts, the payout dialog behind the action button and the store link
 * behind the rate row.
 */
package profile

import onboarding.EntryTests
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ProgressBinding
import app.payout.PayoutDialog
import app.wallet.WalletService
import backend.StandInBackend
import dk.ixlaren.trygoverskud.about.AboutActivity
import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsActivity
import dk.ixlaren.trygoverskud.profile.change_password.ChangePasswordActivity
import dk.ixlaren.trygoverskud.profile.claim_cashback.ClaimCashbackActivity
import dk.ixlaren.trygoverskud.profile.notifications.NotificationsActivity
import dk.ixlaren.trygoverskud.profile.transactions.TransactionsActivity
import dk.ixlaren.trygoverskud.web.WebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.userinformation.UserInformationActivity
import profile2.ProfileFragment
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private lateinit var activity: AppCompatActivity

    private fun openTab(): ProgressBinding {
        ProfileTests.logIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance()
        // commitNow runs the transaction at once, so requireView below already has the fragment's
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EntryTests.idle()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    @Test
    fun tabShowsTheBalanceAndEachRowOpensItsScreen() {
        val tab = openTab()
        getService<WalletService>().refresh(true)
        // contains rather than equals leaves the number's formatting open; the title only needs
        // 245 once the refreshed balance arrives.
        EntryTests.waitUntil { tab.titleView.text.contains("245") }
        // Rows fourth to eleventh, each paired with the activity a click on it must start.
        val rows = mapOf(
            tab.fourthItem to WebActivity::class.java, tab.fifthItem to AboutActivity::class.java,
            tab.sixthItem to UserInformationActivity::class.java, tab.seventhItem to NotificationsActivity::class.java,
            tab.eighthItem to PaymentCardsActivity::class.java, tab.ninthItem to TransactionsActivity::class.java,
            tab.tenthItem to ClaimCashbackActivity::class.java, tab.eleventhItem to ChangePasswordActivity::class.java,
        )
        for ((row, screen) in rows) {
            row.root.performClick()
            // nextStartedActivity removes the intent it returns, so each row is checked only
            // against its own start.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        tab.actionButton.performClick()
        EntryTests.idle()
        // The action button's dialog must be the latest one and a PayoutDialog.
        assertTrue(ProfileTests.latestDialog() is PayoutDialog)
    }

    @Test
    fun rateRowOpensTheStorePage() {
        val tab = openTab()
        // The row may hold empty text views; single fails if the row has no non-empty text or more
        // than one.
        assertEquals("Rate the app", ProfileTests.texts(tab.thirdItem.root).single { it.isNotEmpty() })
        tab.thirdItem.root.performClick()
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
