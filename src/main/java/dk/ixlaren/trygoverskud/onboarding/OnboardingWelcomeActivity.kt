/*
 * Runs a four-page onboarding pager with a touch-locked RecyclerView that follows the pager's
 * scroll, and a hideable bottom sheet in leftFrame that holds either the log-in or the
 * reset-password fragment. Page changes are reported to OnboardingViewModel, and its retryCount
 * observer sets the footer buttons, the tab dots and the "let's do it" link for pages 0 to 3.
 * Sign-up runs as a result-returning activity; code 46 reopens the log-in sheet. Back first closes
 * an open sheet, then goes to the page that consumeRetry returns, and only then falls back to the
 * default.
 */
package dk.ixlaren.trygoverskud.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pager.OnboardingItemAdapter
import pager.OnboardingPagerAdapter
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.utils.bottomsheet_recyclerview.BottomSheetBehaviorV27
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.logEvent
import dk.ixlaren.trygoverskud.utils.trackScreen
import dk.ixlaren.trygoverskud.utils.replaceFragment
import dk.ixlaren.trygoverskud.utils.toDistance
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.binding.MainTabsBinding
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import login.LogInFragment
import login.ResetPasswordFragment
import io.noties.markwon.core.MarkwonTheme
import onboarding.OnboardingViewModel

class OnboardingWelcomeActivity : OnboardingBaseActivity() {
    /**
     * Stays null until the first global layout, because it needs the footer's measured height.
     */
    private var peekHeight: Int? = null
    private lateinit var bottomBehavior: BottomSheetBehaviorV27<FrameLayout>
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Only result code 46 acts: after 500 ms in lifecycleScope, which ends with the activity, the
     * log-in sheet opens. Any other code does nothing.
     */
    private val signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 46) {
            lifecycleScope.launch {
                delay(500)
                showShopDetailsSheet()
            }
        }
    }

    private lateinit var binding: MainTabsBinding

    override fun onBackPressed() {
        // Back can arrive before onCreate has built the sheet behavior, and reading an
        // uninitialized lateinit would throw.
        if (!::bottomBehavior.isInitialized) {
            super.onBackPressed()
            return
        }
        when (bottomBehavior.state) {
            // An expanded or collapsed sheet is closed first. Any other state, such as hidden or
            // settling, moves on to the pager history.
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> hideBottomSheet()
            else -> when (val currentPage = viewModel.consumeRetry()) {
                // A null from consumeRetry means there is no earlier page to go to, so the default
                // back action runs.
                null -> super.onBackPressed()
                else -> binding.viewPager.setCurrentItem(currentPage, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MainTabsBinding>(this, R.layout.activity_onboarding_welcome)
        binding.lifecycleOwner = this
        this.binding = binding
        binding.root.hideKeyboard()
        binding.viewModel = viewModel
        binding.recyclerView.apply {
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Returning true takes every touch, so the list cannot be scrolled by hand and
                // moves only with the pager.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
            })
            adapter = OnboardingItemAdapter(this@OnboardingWelcomeActivity, 4)
        }
        binding.viewPager.apply {
            adapter = OnboardingPagerAdapter(this@OnboardingWelcomeActivity, 4)
        }
        // configureTab runs for each page and hides the dot for page 0, so only pages 1 to 3 show
        // dots.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.viewModel?.setRetryCount(position)
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, -positionOffsetPixels)
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        binding.emptyText.apply {
            val contextBuilder = Markwon.builder(this@OnboardingWelcomeActivity)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        // Links rendered from the markdown string are white and not underlined.
                        builder.isLinkUnderlined(false).linkColor(ContextCompat.getColor(this@OnboardingWelcomeActivity, R.color.colorTextWhite))
                    }
                })
            text = contextBuilder
                .build()
                .toMarkdown(getString(R.string.lets_do_it))
            setOnClickListener {
                showShopDetailsSheet()
            }
        }
        binding.primaryButton.setOnClickListener {
            advanceOnboardingPage()
        }
        binding.secondaryButton.setOnClickListener {
            startSignUp()
        }
        // The sheet starts hidden and can be hidden again, so it shows only when
        // showShopDetailsSheet sets it to collapsed.
        bottomBehavior = BottomSheetBehaviorV27.from(binding.leftFrame).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehaviorV27.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // When the sheet hides, the keyboard is dismissed and the divider fades out
                    // over 250 ms. It becomes GONE only once the fade ends.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        binding.root.hideKeyboard()
                        binding.divider.run {
                            animate()
                                .alpha(0f)
                                .setDuration(250)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.divider.visibility = View.GONE
                                    }
                                })
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
        // If onboarding is already done, the log-in sheet opens at once over the pager.
        if (viewModel.isOnboardingDone) {
            showShopDetailsSheet()
        }
        viewModel.retryCount.observe(this) { retryCount ->
            when (retryCount) {
                // Null and any value outside 0 to 3 leave the footer as it is.
                null -> return@observe
                // Page 0 shows only the link text and a "done" primary button. The tab dots and
                // the secondary button are hidden, but with INVISIBLE so the layout does not
                // shift.
                0 -> {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.secondaryButton.visibility = View.INVISIBLE
                    binding.primaryButton.text = getString(R.string.done)
                    binding.tabLayout.visibility = View.INVISIBLE
                }
                1 -> {
                    binding.emptyText.visibility = View.INVISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = getString(R.string.next)
                    binding.tabLayout.visibility = View.VISIBLE
                }
                2 -> {
                    binding.emptyText.visibility = View.INVISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = getString(R.string.next)
                    binding.tabLayout.visibility = View.VISIBLE
                }
                3 -> {
                    binding.emptyText.visibility = View.INVISIBLE
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = getString(R.string.get_started)
                    binding.tabLayout.visibility = View.VISIBLE
                }
                else -> return@observe
            }
        }
        // The listener removes itself on the first call, so the peek height is worked out once,
        // after the footer has a real height.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The peek height is 80 converted through toDistance().toPx() plus the footer
                // height, so a collapsed sheet shows above the footer.
                peekHeight = (80.toDistance().toPx() + binding.footerLayout.height)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.WELCOME)
        // Every return to the foreground jumps back to page 0 without animation.
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun advanceOnboardingPage() {
        // Page 3 is the last page, so the primary button starts sign-up there. On any other page
        // it moves forward one page, for example from 1 to 2. A null value does nothing.
        when (val retryCount = viewModel.retryCount.value) {
            3 -> startSignUp()
            null -> return
            else -> binding.viewPager.setCurrentItem(retryCount + 1, true)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (position == 0) {
            tab.view.visibility = View.GONE
        }
    }

    private fun showShopDetailsSheet() {
        trackScreen(AnalyticsScreen.LOGIN)
        // If layout has not yet run, the behavior keeps the peek height it already has.
        peekHeight?.let { bottomBehavior.peekHeight = it }
        bottomBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.divider.run {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(250)
                .setListener(null)
        }
        // The fragment's callbacks connect it to the sheet. Create-account hides the sheet, focus
        // expands it, forgot-password switches to the reset fragment, register starts sign-up, and
        // success opens the main screen.
        val fragment = LogInFragment.newInstance().apply {
            setCreateAccountListener {
                hideBottomSheet()
            }
            setSuccessListener {
                startMainActivity()
            }
            setForgotPasswordListener {
                showOnboardingDetails()
            }
            setFocusListener {
                expandBottomSheet()
            }
            setRegisterListener {
                startSignUp()
            }
        }
        replaceFragment(R.id.leftFrame, fragment, FRAGMENT_TAG_SHOP_DETAILS)
        // If no scrollView is found in the hierarchy yet, the behavior's nested-scrolling child is
        // left unchanged.
        val nestedScrollView = binding.root.findViewById<NestedScrollView>(R.id.scrollView) ?: return
        bottomBehavior.nestedScrollingChildRef = listOf(nestedScrollView)
    }

    private fun startMainActivity() {
        val extras: Map<String, Any?> = mapOf("EXTRA_SHOW_LOGIN_WELCOME" to true)
        // If the activity is already finishing, MainActivity is not started a second time.
        if (!isFinishing) {
            val intent = Intent(this, MainActivity::class.java)
            // Each extra goes through the putExtra overload matching its runtime type
            for ((key, value) in extras) {
                when (value) {
                    is Boolean -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                    // Null values add no extra. Types not listed above throw NotImplementedError.
                    null -> Unit
                    else -> throw NotImplementedError()
                }
            }
            // CLEAR_TOP with NEW_TASK, together with finish(), means back from MainActivity does
            // not return to onboarding.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * The sheet state is left as it is, so the reset fragment takes the log-in fragment's place at
     * the current height.
     */
    private fun showOnboardingDetails() {
        binding.divider.run {
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(250)
                .setListener(null)
        }
        val fragment = ResetPasswordFragment.create().apply {
            setOnBackClickListener {
                hideBottomSheet()
            }
            setOnEmailFocusListener {
                expandBottomSheet()
            }
            setOnLoginLinkClickListener {
                showShopDetailsSheet()
            }
        }
        // Using the same tag as the log-in fragment means each replace swaps whichever of the two
        // is in leftFrame.
        replaceFragment(R.id.leftFrame, fragment, FRAGMENT_TAG_SHOP_DETAILS)
    }

    private fun startSignUp() {
        logEvent(AnalyticsEvent.SIGNUP_STARTED)
        val intent = Intent(this, OnboardingSignUpCodeAndNameActivity::class.java)
        // The outcome comes back to signUpLauncher's callback, not to this method.
        signUpLauncher.launch(intent)
    }

    private fun expandBottomSheet() {
        bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideBottomSheet() {
        bottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {
        /**
         * Both sheet fragments share this tag, so the frame holds at most one of them under it.
         */
        private const val FRAGMENT_TAG_SHOP_DETAILS = "FRAGMENT_TAG_SHOP_DETAILS"
    }
}
