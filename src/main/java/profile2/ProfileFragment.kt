/*
 * The Profile tab's screen: onCreateView inflates the data-bound layout, hands it the
 * ProfileMenuViewModel and gives each button and row its click action, which either starts another
 * activity or runs an action in place. onResume records the screen view and asks the view model to
 * refresh, so the balance and rows are reloaded each time the tab comes back. Log-out runs in a
 * fixed order: a yes/no dialog, then an analytics event, then the local session is cleared through
 * AuthenticationService, and last the welcome screen opens on a fresh task.
 */
package profile2

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.ProgressBinding
import app.errors.AuthenticationService
import app.payout.PayoutDialog
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.about.AboutActivity
import dk.ixlaren.trygoverskud.debug_menu.DebugMenuActivity
import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsActivity
import dk.ixlaren.trygoverskud.profile.change_password.ChangePasswordActivity
import dk.ixlaren.trygoverskud.profile.claim_cashback.ClaimCashbackActivity
import dk.ixlaren.trygoverskud.profile.notifications.NotificationsActivity
import dk.ixlaren.trygoverskud.profile.transactions.TransactionsActivity
import dk.ixlaren.trygoverskud.utils.logEvent
import dk.ixlaren.trygoverskud.utils.showCustomDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import dk.ixlaren.trygoverskud.web.WebActivity
import profile.ProfileMenuViewModel
import profile.userinformation.UserInformationActivity
import review.AppReviewService
import viewmodel.getService

/**
 * The Profile tab: the wallet balance with its payout button, and one row for each profile
 * screen. The rows of ProgressBinding, by what they do: first the debug menu, second log out, third
 * rate the app (its store page), fourth FAQ, fifth about, sixth profile (user information), seventh
 * notifications, eighth payment cards, ninth transactions, tenth claim cashback, eleventh change
 * password.
 */
class ProfileFragment : Fragment() {

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    /**
     * Scoped to this fragment and created on first access, which is the setModel call below; it
     * outlives view recreation, so a rebuilt view gets the same model.
     */
    private val viewModel: ProfileMenuViewModel by viewModels()
    private lateinit var binding: ProgressBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_main, container, false)
        // Ties the binding's LiveData observers to the view's lifecycle, not the fragment's, so
        // they stop when the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)

        // actionButton starts the payout; closeButton only shows a message about a balance that is
        // too small, and starts nothing.
        binding.actionButton.setOnClickListener { PayoutDialog(requireActivity()).show() }
        binding.closeButton.setOnClickListener {
            requireContext().showMessageDialog(getString(R.string.profile_payout_title), getString(R.string.profile_payout_not_enough))
        }
        binding.firstItem.root.setOnClickListener { open(DebugMenuActivity::class.java) }
        binding.secondItem.root.setOnClickListener { confirmLogOut() }
        // The service is looked up on each tap; an unregistered AppReviewService makes getService
        // throw IllegalArgumentException.
        binding.thirdItem.root.setOnClickListener { getService<AppReviewService>().openPlayStore() }
        binding.fourthItem.root.setOnClickListener { WebActivity.start(activity, "faq.html") }
        binding.fifthItem.root.setOnClickListener { open(AboutActivity::class.java) }
        binding.sixthItem.root.setOnClickListener { open(UserInformationActivity::class.java) }
        binding.seventhItem.root.setOnClickListener { open(NotificationsActivity::class.java) }
        binding.eighthItem.root.setOnClickListener { open(PaymentCardsActivity::class.java) }
        binding.ninthItem.root.setOnClickListener { open(TransactionsActivity::class.java) }
        binding.tenthItem.root.setOnClickListener { open(ClaimCashbackActivity::class.java) }
        binding.eleventhItem.root.setOnClickListener { open(ChangePasswordActivity::class.java) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.PROFILE)
        // Runs on every resume, also when the user returns from the payout or from another profile
        // screen.
        viewModel.refresh()
    }

    /**
     * requireContext throws when the fragment is detached; this method is reached only through the
     * click listeners above.
     */
    private fun open(activityClass: Class<out Activity>) {
        startActivity(Intent(requireContext(), activityClass))
    }

    private fun confirmLogOut() {
        // Only the Yes button leads to logOut; No has an empty action, and the last three
        // arguments are left null.
        requireContext().showCustomDialog(
            getString(R.string.profile_log_out_title),
            getString(R.string.profile_log_out_message),
            getString(R.string.common_yes),
            { logOut() },
            getString(R.string.common_no),
            {},
            null,
            null,
            null,
        )
    }

    private fun logOut() {
        // The event is logged before the session is cleared and before the activity finishes.
        logEvent(AnalyticsEvent.LOGOUT)
        getService<AuthenticationService>().logOutLocally()
        showWelcomeScreen(requireActivity())
    }
}
