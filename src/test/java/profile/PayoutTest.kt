/*
 * Runs the payout dialog against one backend wallet shared by all tests, so name order matters:
 * a_aBalance pays 1.15, a_missing is refused, b_ pays the rest, c_ is refused as over the balance,
 * and d_ finds b_'s payout. Each test first refreshes the app's wallets, so it starts from what
 * the backend holds.
 */
package profile

import onboarding.EntryTests
import android.content.Intent
import android.view.ViewGroup
import app.binding.ActivityTransactionsBinding
import app.binding.ItemTransactionBinding
import dk.ixlaren.trygoverskud.profile.transactions.TransactionsActivity
import transactions.TransactionItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.FormDialogBinding
import app.payout.PayoutDialog
import app.payout.PayoutViewModel
import app.wallet.WalletService
import backend.StandInBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PayoutTest {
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
        getService<WalletService>().refresh(true)
        EntryTests.waitUntil { getService<WalletService>().wallets.value?.isNotEmpty() == true }
    }

    /** Fills in the payout form and confirms it. */
    private fun payout(account: String?, sortCode: String?, beforeConfirming: () -> Unit = {}) {
        val dialog = PayoutDialog(activity).apply { show() }
        EntryTests.idle()
        // The form values are set on the activity-scoped PayoutViewModel after the dialog is shown
        // and idled, rather than typed into the fields.
        val model = ViewModelProvider(activity)[PayoutViewModel::class.java]
        model.recipient.value = account
        model.confirmationCode.value = sortCode
        val form: FormDialogBinding = DataBindingUtil.getBinding(dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        form.confirmButton.performClick()
        EntryTests.idle()
        // The hook runs after the form is accepted and before the yes press, so a test can change
        // the balance the app holds just before the payout is sent.
        beforeConfirming()
        ProfileTests.confirm()
    }

    @Test
    fun a_missingSortCodeIsRefused() {
        payout("12345678", null)
        EntryTests.waitUntil { EntryTests.dialogMessage() == "Enter the sort code" }
    }

    @Test
    fun a_aBalanceInHundredthsIsPaidOutWhole() {
        // 1.15 * 100 is 114.99999999999999 as a double
        val wallets = getService<WalletService>().wallets
        // This runs with 245.50 at the backend. Paid as 115 whole øre, 1.15 leaves 244.35. A
        // payment of 114 would leave 244.36, and 114.99999999999999 is refused as not whole.
        payout("12345678", "1234") { wallets.value = listOf(wallets.value!!.first().copy(balance = 1.15)) }
        EntryTests.waitUntil { ShadowToast.getTextOfLatestToast() == "The payout has been made" }
        // Zero tolerance works because the backend subtracts in whole øre and divides by 100 once:
        // 24550 − 115 = 24435 gives 244.35.
        assertEquals(244.35, backend.walletBalance(EntryTests.EMAIL), 0.0)
    }

    @Test
    fun b_payoutEmptiesTheWallet() {
        // After a_aBalance the wallet holds 244.35, and this payout is expected to take all of it.
        payout("12345678", "1234")
        EntryTests.waitUntil { ShadowToast.getTextOfLatestToast() == "The payout has been made" }
        assertEquals(0.0, backend.walletBalance(EntryTests.EMAIL), 0.0)
        EntryTests.waitUntil { getService<WalletService>().wallets.value?.first()?.balance == 0.0 }
    }

    @Test
    fun c_overBalanceErrorShowsItsDialog() {
        // The stand-in's wallet is empty now, but the app still shows the old balance
        val wallets = getService<WalletService>().wallets
        // Whatever the app sends for 245.5, it exceeds the backend's balance of 0 øre, which
        // brings the over-balance refusal.
        payout("12345678", "1234") { wallets.value = listOf(wallets.value!!.first().copy(balance = 245.5)) }
        EntryTests.waitUntil { EntryTests.dialogMessage()?.contains("exceeds the wallet balance") == true }
    }

    @Test
    fun d_thePayoutIsListedInTheTransactions() {
        // The payout made in b_ is the newest transaction.
        val transactions = EntryTests.start<TransactionsActivity>(Intent(activity, TransactionsActivity::class.java))
        val list = EntryTests.binding<ActivityTransactionsBinding>(transactions).recyclerView
        EntryTests.waitUntil { list.adapter!!.itemCount > 0 }
        // Row 0 is the month's header, row 1 the newest transaction.
        EntryTests.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!
        val newest = DataBindingUtil.getBinding<ItemTransactionBinding>(row.itemView)!!.item!!
        // The name joins the sort code and then the account, so 1234 and 12345678 give Withdrawal
        // to 1234 12345678.
        assertEquals(listOf("Withdrawal to 1234 12345678", TransactionItem.State.WITHDRAWN), listOf(newest.name, newest.state))
    }
}
