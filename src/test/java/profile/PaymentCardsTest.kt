/*
 * Opens the payment cards screen and waits for the two cards to load. It checks the first card's
 * masked number, then deletes that card through its confirmation dialog.
 */
package profile

import onboarding.EntryTests
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractTabsBinding
import backend.StandInBackend
import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    @Test
    fun cardsAreListedAndOneIsDeleted() {
        ProfileTests.logIn()
        // visible() attaches the window, so the pager is laid out and binds its pages.
        val activity = Robolectric.buildActivity(PaymentCardsActivity::class.java).setup().visible().get()
        val binding = EntryTests.binding<AbstractTabsBinding>(activity)
        EntryTests.waitUntil { binding.viewPager.adapter?.itemCount == 2 }
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which gives access
        // to each page's view holder.
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        EntryTests.waitUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val firstCard = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(ProfileTests.texts(firstCard).toString(), "**** **** **** 0366" in ProfileTests.texts(firstCard))
        firstCard.performClick()
        ProfileTests.confirm()
        // The count falls from 2 to 1 once the confirmed delete has come back.
        EntryTests.waitUntil { binding.viewPager.adapter?.itemCount == 1 }
    }
}
