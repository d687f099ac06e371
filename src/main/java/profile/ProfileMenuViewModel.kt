/*
 * Derives display values from the wallet service's wallets list, using only the first wallet.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.wallet.WalletService
import viewmodel.getService

/**
 * The Profile tab: the wallet balance as its title (null while the wallets load), the payout
 * button enabled while there is money to pay out.
 */
class ProfileMenuViewModel : ViewModel() {
    private val walletService = getService<WalletService>()

    /**
     * An empty list falls back to the default wallet's name.
     */
    val title: LiveData<String> = walletService.wallets.map { (it.firstOrNull() ?: walletService.defaultWallet).name }

    /**
     * A null balance or an empty list counts as 0.0, which keeps the button disabled.
     */
    val submitEnabled: LiveData<Boolean> = walletService.wallets.map { (it.firstOrNull()?.balance ?: 0.0) > 0.0 }

    /** The card of the About row. */
    val secondCardVisible = MutableLiveData(true)

    /** Reloads the balance when it is older than the wallet cache allows. */
    fun refresh() {
        walletService.refresh()
    }
}
