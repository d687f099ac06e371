/*
 * Runs the onboarding screen for adding a payment card, offering either a card scanner (request
 * code 2) or manual entry (request code 1). A successful scan also opens the manual-entry screen
 * under code 1, with the scanned card as an extra. An OK result there either finishes this screen
 * or clears the task into MainActivity, depending on the go-to-main extra. A bottom sheet on the
 * container starts hidden, and hiding it fades the divider and blanks the header through
 * HideAnimatorListener. Back press hides an open sheet before leaving the screen.
 */
package dk.ixlaren.trygoverskud.onboarding

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.binding.DialogBinding2
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.utils.bottomsheet_recyclerview.BottomSheetBehaviorV27
import dk.ixlaren.trygoverskud.utils.toDistance
import dk.ixlaren.trygoverskud.utils.logEvent
import dk.ixlaren.trygoverskud.utils.trackScreen
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import logging.Logger

class OnboardingAddCardActivity : OnboardingBaseActivity() {

    /**
     * Internal so that HideAnimatorListener can reach the header title.
     */
    internal lateinit var binding: DialogBinding2
    /**
     * Read from the launch intent in onCreate, and it decides what happens after a card is added.
     */
    private var goToMainWhenFinished: Boolean = false
    private lateinit var bottomBehavior: BottomSheetBehaviorV27<FrameLayout>
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Stays null until the first layout pass completes.
     */
    private var overlayOffset: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on devices without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)


        binding = DataBindingUtil.setContentView<DialogBinding2>(this, R.layout.activity_onboarding_add_card).also {
            it.lifecycleOwner = this
        }

        // We set a behavior on the container, not on the whole activity (root)
        val behavior = BottomSheetBehaviorV27.from(binding.container)
        // Hideable is enabled before the state is set, so the sheet can start in STATE_HIDDEN.
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.bottomSheetCallback = object : BottomSheetBehaviorV27.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The divider fades to transparent over 250 ms, and when the fade ends the
                    // listener sets it GONE and the header INVISIBLE.
                    binding.divider.animate().alpha(0f).setDuration(250).setListener(HideAnimatorListener(binding.divider, this@OnboardingAddCardActivity))
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

        bottomBehavior = behavior
        setSupportActionBar(binding.toolbar.toolbar)
        // The up arrow is shown only when another activity sits below this one in the task.
        if (!isTaskRoot) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.primaryButton.apply {
            setOnClickListener { onScanClick() }
        }
        binding.cancelButton.apply {
            setOnClickListener { onCancelClick() }
        }
        binding.secondaryButton.apply {
            setOnClickListener { onManualEntryClick() }
        }

        // A missing extra defaults to false, so a saved card simply finishes back to the caller.
        goToMainWhenFinished = intent.getBooleanExtra(EXTRA_GO_TO_MAIN_ACTIVITY_WHEN_FINISHED, false)

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {

                    // Once laid out, store the overlay offset: a top padding plus half the root height
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the offset is computed once rather
                        // than on every later layout.
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)


                        val topPadding = 40.toDistance().toPx()
                        val centerOfScreen = binding.root.height / 2
                        // For example, a root height of 1600 px gives 800, plus 40 converted by
                        // toPx.
                        overlayOffset = centerOfScreen + topPadding
                    }
                }
        )

    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.PAYMENT_CARDS_ADD_SELECT)
    }

    override fun onBackPressed() {
        // A back press before onCreate has set the behavior falls through to the default handling.
        if (!::bottomBehavior.isInitialized) {
            super.onBackPressed()
            return
        }

        val state = bottomBehavior.state
        // Only an expanded or collapsed sheet is closed; hidden, dragging or settling states leave
        // the screen as usual.
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("Activity result received, requestCode=$requestCode, resultCode=$resultCode")
        if (requestCode == 1) { // card added
            // Cancelled or other results keep this screen open so another method can be tried.
            if (resultCode == Activity.RESULT_OK) {
                if (goToMainWhenFinished) {
                    startMainActivity()
                } else {
                    finish()
                }
            }
        } else if (requestCode == 2) { // card scanned
            // Both card.io success codes count as a scan, and any other code, such as a cancel, is
            // ignored.
            if (resultCode == CardIOActivity.RESULT_CARD_INFO || resultCode == CardIOActivity.RESULT_CONFIRMATION_SUPPRESSED) {
                if (data == null) {
                    Logger.warn("Received result code $resultCode, but no data was present")
                } else {
                    handleScanResult(data)
                }
            }
        }
    }

    private fun onManualEntryClick() {
        val intent = Intent(this, OnboardingAddCardManuallyActivity::class.java)
        startActivityForResult(intent, 1)
    }

    private fun onScanClick() {
        trackScreen(AnalyticsScreen.PAYMENT_CARDS_ADD_SCAN)
        // Request code 2 routes the scanner's result to the scan branch of onActivityResult.
        OnboardingNavigation.launchScanner(this, 2)
    }

    private fun onCancelClick() {
        bottomBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun startMainActivity() {
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TOP, followed by finishAffinity, leaves MainActivity as the
                // only screen of the flow.
                putExtra("EXTRA_SHOW_SIGNUP_WELCOME", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
        finishAffinity()
    }

    private fun handleScanResult(data: Intent) {
        logEvent(AnalyticsEvent.PAYMENT_CARD_SCANNED)

        Logger.log("Card scanned, data=$data")
        // The card may be absent, and then the manual-entry screen opens without prefilled data.
        val creditCard = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
        val intent = Intent(this@OnboardingAddCardActivity, OnboardingAddCardManuallyActivity::class.java).apply {
            creditCard?.let { putExtra("credit_card", it) }
        }
        startActivityForResult(intent, 1)
    }

    companion object {
        /**
         * Extra key that launching code sets to make a successful add lead to MainActivity.
         */
        internal const val EXTRA_GO_TO_MAIN_ACTIVITY_WHEN_FINISHED = "EXTRA_GO_TO_MAIN_ACTIVITY_WHEN_FINISHED"
    }

}
