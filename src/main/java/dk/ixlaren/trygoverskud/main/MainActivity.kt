/*
 * Decides on entry whether the user can see the main screen. Without an access token it either
 * relaunches log-in with the remembered credentials or moves to the welcome screen, and then stops
 * before any layout is set. With a token it builds the UI, and MainViewModel.selectedTab becomes
 * the single source that moves the pager, checks the nav item and sets the toolbar title. Nav taps
 * and deep-link handlers only call viewModel.select. The back callback, welcome snackbar,
 * deep-link handlers and review request are set up last, once the binding exists.
 */
package dk.ixlaren.trygoverskud.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.MainBindingBase
import app.campaign.ui.SectionsPagerAdapter
import app.errors.AuthenticationService
import app.location.LocationService
import app.main.MainTab
import app.main.MainViewModel
import app.ui.webview.WebViewModel
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import deeplink.DeepLinkTrigger
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import viewmodel.getService
import com.google.android.material.snackbar.Snackbar
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.login.LogInActivity
import dk.ixlaren.trygoverskud.notification_welcome.BraneTixActivity
import dk.ixlaren.trygoverskud.onboarding.OnboardingWelcomeActivity
import dk.ixlaren.trygoverskud.utils.Gate
import dk.ixlaren.trygoverskud.utils.checkMenuItem
import notifications2.ConsentState
import notifications2.NotificationPermissionService
import review.AppReviewService

/**
 * The main screen: a toolbar, a pager that only code moves, and the bottom navigation with the
 * Discover, Locations, Travel, Search and Profile tabs (the pages of [SectionsPagerAdapter]).
 * Back is offered to the shown tab first (a [Gate] tab, e.g. the travel web view, steps back
 * through its own history).
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: MainViewModel by viewModels()
    /**
     * Scoped to the activity; the travel deep-link handler writes the link to open into its
     * pendingUri.
     */
    private val webViewModel: WebViewModel by viewModels()
    /**
     * Set only when a session exists. On the early-return paths it stays uninitialised, so any
     * code using it must run after setContentView.
     */
    private lateinit var binding: MainBindingBase

    /**
     * The log-in screen returns only when it did not log in (cancel 45, back or up); its success opens a new MainActivity.
     * With no session back, the remembered credentials are forgotten, so the welcome screen does not log in with them again.
     */
    private val logInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val authenticationService: AuthenticationService = getService()
        if (!authenticationService.hasAccessToken()) authenticationService.logOutLocally()
        // Whatever the log-in screen returned, this activity gives way to the welcome screen and
        // finishes.
        showWelcomeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authenticationService: AuthenticationService = getService()
        if (!authenticationService.hasAccessToken()) {
            // A session the server ended is renewed with the remembered credentials.
            if (authenticationService.hasCredentials()) logInLauncher.launch(Intent(this, LogInActivity::class.java)) else showWelcomeScreen()
            // Returns before setContentView, so nothing below runs. On the log-in path this
            // activity waits without content until the result arrives.
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.setNavigation(viewModel)
        setSupportActionBar(binding.toolbarBinding.toolbar)

        binding.pager.adapter = SectionsPagerAdapter(supportFragmentManager)
        binding.navigation.setOnItemSelectedListener { item ->
            viewModel.select(tabOf(item.itemId))
            // Returning true accepts the tap as the selected item.
            true
        }
        viewModel.selectedTab.observe(this) { tab ->
            binding.pager.setCurrentItem(tab.ordinal, false)
            binding.navigation.checkMenuItem(itemIdOf(tab))
            // The toolbar title is taken from the nav menu item, so the two always show the same
            // label.
            supportActionBar?.title = binding.navigation.menu.findItem(itemIdOf(tab)).title
        }

        // Back steps: first the shown tab's Gate, then a return to Discover from any other tab,
        // then finish. For example, on Travel with web history the Gate takes the press; with no
        // history the press goes to Discover; a further press closes the app screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val shown = currentTabFragment()
                // An enabled Gate ends the back press here; nothing else in this callback runs for
                // it.
                if (shown is Gate && shown.isEnabled()) return
                if (viewModel.selectedTab.value != MainTab.DISCOVER) {
                    viewModel.select(MainTab.DISCOVER)
                    return
                }
                finish()
            }
        })
        // Runs after binding is set, because the snackbar is anchored to binding views.
        showWelcome()
        registerDeepLinks()
        getService<AppReviewService>().requestReview(false)
    }

    /** A user with no session starts at the welcome screen (log in or sign up). */
    private fun showWelcomeScreen() {
        // finish removes this screen, so back from the welcome screen does not return to an empty
        // MainActivity.
        startActivity(Intent(this, OnboardingWelcomeActivity::class.java))
        finish()
    }

    /**
     * A deep link shows the tab that owns it; the tab's own view model handles the link itself
     * (CONTINUE passes it on). A travel link is opened in the travel tab's web view.
     */
    private fun registerDeepLinks() {
        val deepLinks: DeepLinkService = getService()
        // CONTINUE leaves the link pending after the tab switch. For example, a link whose first
        // segment is campaign selects Discover, and the link is still there for
        // CampaignsFragment's view model.
        fun showTab(tab: MainTab): (android.net.Uri) -> DeepLinkResult = { viewModel.select(tab); DeepLinkResult.CONTINUE }
        deepLinks.registerHandler(lifecycle, DeepLinkRoute.SEARCH.path, showTab(MainTab.SEARCH))
        // Both search paths lead to the same Search tab.
        deepLinks.registerHandler(lifecycle, DeepLinkRoute.IN_APP_SEARCH.path, showTab(MainTab.SEARCH))
        deepLinks.registerHandler(lifecycle, DeepLinkRoute.CAMPAIGN.path, showTab(MainTab.DISCOVER))
        deepLinks.registerHandler(lifecycle, DeepLinkRoute.LOCATION.path, showTab(MainTab.DISCOVER))
        // Matched by host, not by path. pendingUri is set before the tab switch, so the travel tab
        // already has the address when it is shown, and DONE consumes the link here.
        deepLinks.registerHandler(lifecycle, DeepLinkTrigger.TRAVEL.host) { uri ->
            webViewModel.pendingUri.value = uri
            viewModel.select(MainTab.TRAVEL)
            DeepLinkResult.DONE
        }
    }

    /** The travel tab reports whether its web view is at the first page of its history. */
    fun setWebViewAtStart(atStart: Boolean) {
        // Nothing to keep: the back handling asks the shown tab's Gate instead.
    }

    private fun showWelcome() {
        val message = when {
            // Sign-up is checked first, so an intent with both extras shows only the sign-up
            // welcome; with neither, the function returns without a snackbar.
            intent.getBooleanExtra(EXTRA_SHOW_SIGNUP_WELCOME, false) -> R.string.main_signup_welcome
            intent.getBooleanExtra(EXTRA_SHOW_LOGIN_WELCOME, false) -> R.string.main_login_welcome
            else -> return
        }
        // Shown once: a recreated activity must not greet again.
        intent.removeExtra(EXTRA_SHOW_SIGNUP_WELCOME)
        intent.removeExtra(EXTRA_SHOW_LOGIN_WELCOME)
        // The anchor places the snackbar above the bottom navigation instead of over it.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).setAnchorView(binding.navigation).show()
        // After a log in or sign-up, a profile without every push consent is asked for them.
        if (getService<NotificationPermissionService>().permissionStatus == ConsentState.NOT_SET) {
            // Opens only when the state is NOT_SET; any other consent state leaves the user on the
            // main screen.
            startActivity(Intent(this, BraneTixActivity::class.java))
        }
    }

    /**
     * Returns the first top-level fragment that is resumed and marked visible, which depends on
     * the pager marking only the shown page. If nothing matches it returns null, and back falls
     * through to the tab rules.
     */
    private fun currentTabFragment(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it.isResumed && it.userVisibleHint }

    /**
     * Any id not listed maps to Discover, and so does tab_discover itself.
     */
    private fun tabOf(itemId: Int): MainTab = when (itemId) {
        R.id.tab_search -> MainTab.SEARCH
        R.id.tab_locations -> MainTab.LOCATIONS
        R.id.tab_travel -> MainTab.TRAVEL
        R.id.tab_profile -> MainTab.PROFILE
        else -> MainTab.DISCOVER
    }

    /**
     * The when is exhaustive, so a new MainTab value does not compile until it is given a menu id
     * here.
     */
    private fun itemIdOf(tab: MainTab): Int = when (tab) {
        MainTab.DISCOVER -> R.id.tab_discover
        MainTab.SEARCH -> R.id.tab_search
        MainTab.LOCATIONS -> R.id.tab_locations
        MainTab.TRAVEL -> R.id.tab_travel
        MainTab.PROFILE -> R.id.tab_profile
    }

    /** LocationService asks for the location permission over this activity; its answer goes back to it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result is forwarded whatever its request code; LocationService receives the same
        // arrays this method was given.
        getService<LocationService>().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        /**
         * The onboarding screens set these extras; showWelcome reads them and then removes them.
         */
        const val EXTRA_SHOW_LOGIN_WELCOME = "EXTRA_SHOW_LOGIN_WELCOME"
        const val EXTRA_SHOW_SIGNUP_WELCOME = "EXTRA_SHOW_SIGNUP_WELCOME"
    }
}
