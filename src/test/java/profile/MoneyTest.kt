/*
 * Checks the transactions list through the data bindings of its rows. It also drives
 * ClaimCashbackViewModel directly and reads what reached the backend from its claims list. Each
 * test logs in first and gets a bare activity, used only for strings and the cache folder.
 */
package profile

import onboarding.EntryTests
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.ItemTransactionBinding
import app.binding.TitleBinding2
import androidx.databinding.DataBindingUtil
import backend.StandInBackend
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.profile.claim_cashback.ClaimCashbackViewModel
import dk.ixlaren.trygoverskud.profile.transactions.TransactionsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.getService
import java.io.File

/** Transactions and cashback claims against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    companion object {
        lateinit var backend: StandInBackend
        @BeforeClass @JvmStatic fun start() { backend = EntryTests.startBackend() }
        @AfterClass @JvmStatic fun stop() = backend.shutdown()
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun logIn() {
        ProfileTests.logIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun transactionsAreDrawnUnderTheirMonthsAndAStateExplains() {
        val screen = Robolectric.buildActivity(TransactionsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // More than one child means the month header and at least one transaction row are drawn.
        EntryTests.waitUntil { list.childCount > 1 }
        // Rows are read through their bindings and told apart by binding type: position 0 is a
        // TitleBinding2 and position 1 an ItemTransactionBinding.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it))!! }
        assertTrue((rows.first() as TitleBinding2).titleView.text.isNotEmpty())
        val row = rows[1] as ItemTransactionBinding
        assertEquals("Amager Dagligvarer", row.nameText.text.toString())
        // The state label is looked up from the bound item's own state, so the check holds
        // whichever state the seeded row has.
        assertTrue(ProfileTests.texts(row.root).contains(activity.getString(row.item!!.state.labelResId)))
        row.infoButton.performClick()
        // The info button's text shows in a popup window, which is found through the application
        // shadow.
        val popup = shadowOf(screen.application).latestPopupWindow!!
        assertTrue(popup.isShowing)
        assertEquals(activity.getString(row.item!!.state.infoResId), (popup.contentView as TextView).text.toString())
    }

    @Test
    fun claimIsSentAndBadOnesAreRefused() {
        val claim = ClaimCashbackViewModel().apply {
            name.value = "d23f0824-128b-2f33-0c5c-7fd0a6a3a450" // the shop's location uuid
            email.value = "Nørrebro Kaffebar"
            amount.value = ""
            date.value = 1_700_000_000_000L
            description.value = "card-1"
            attachment = File(activity.cacheDir, "receipt.pdf").apply { writeText("%PDF-1.4 receipt") }
            attachmentMimeType = "application/pdf"
            note.value = "Forgotten cashback"
        }
        // amount is blank, so this first call must end in error_amount.
        claim.createTicket {}
        EntryTests.waitUntil { claim.messageResId.value == R.string.error_amount }
        claim.amount.value = "125.50"
        // Only the declared MIME type changes, not the file, so the unsupported_file_format
        // refusal goes by attachmentMimeType.
        claim.attachmentMimeType = "text/plain"
        claim.createTicket {}
        EntryTests.waitUntil { claim.messageResId.value == R.string.unsupported_file_format }
        claim.attachmentMimeType = "application/pdf"
        var sent = false
        claim.createTicket { sent = true }
        EntryTests.waitUntil { sent }
        // single() also shows that the two refused calls stored nothing, as it throws unless
        // exactly one claim arrived.
        val stored = backend.claims.single()
        // The amount typed as 125.50 arrives as 125.5, without the trailing zero.
        assertEquals("125.5", stored["price"])
        assertEquals("card-1", stored["payment_card_external_id"])
        assertEquals("Forgotten cashback", stored["comment"])
    }
}
