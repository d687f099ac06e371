/*
 * Fills a generic dialog layout with this screen's texts in code and connects its two buttons.
 * Confirm starts the add-card screen with the flag to go on to MainActivity. Later and back both
 * go through startMainActivity, which opens MainActivity with the sign-up welcome extra and closes
 * the onboarding task.
 */
package dk.ixlaren.trygoverskud.onboarding

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.DialogBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.utils.trackScreen
import onboarding.OnboardingViewModel

/**
 * Shown once the account exists: add a card now (the add-card screen then ends in MainActivity) or
 * later (straight to MainActivity). Either way MainActivity shows its sign-up welcome.
 */
class OnboardingAddCardWelcomeActivity : OnboardingBaseActivity() {
    private lateinit var binding: DialogBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_add_card_welcome)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.toolbarInclude.toolbar.setTitle(R.string.onboarding_add_card_welcome_toolbar_title)
        binding.titleText.setText(R.string.onboarding_add_card_welcome_title)
        binding.messageText.setText(R.string.onboarding_add_card_welcome_message)
        binding.confirmButton.setText(R.string.onboarding_add_card_welcome_confirm)
        binding.cancelButton.setText(R.string.onboarding_add_card_welcome_later)
        binding.confirmButton.setOnClickListener {
            // The extra tells the add-card screen to end in MainActivity instead of returning
            // here.
            startActivity(Intent(this, OnboardingAddCardActivity::class.java)
                .putExtra(OnboardingAddCardActivity.EXTRA_GO_TO_MAIN_ACTIVITY_WHEN_FINISHED, true))
        }
        binding.cancelButton.setOnClickListener { startMainActivity() }
    }

    override fun onBackPressed() {
        // Back skips the earlier sign-up screens and goes straight to the main screen.
        startMainActivity()
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.SIGNUP_ADD_CARD_WELCOME)
    }

    private fun startMainActivity() {
        // After a first tap the activity is finishing, so a second tap or a back press does not
        // start MainActivity again; finishAffinity still runs.
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra(MainActivity.EXTRA_SHOW_SIGNUP_WELCOME, true)
                // NEW_TASK with CLEAR_TOP starts MainActivity fresh, and finishAffinity then
                // removes this activity and the onboarding screens below it in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
        finishAffinity()
    }
}
