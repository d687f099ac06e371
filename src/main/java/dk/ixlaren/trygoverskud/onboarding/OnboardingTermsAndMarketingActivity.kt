/*
 * The last sign-up step. The next button asks OnboardingViewModel to register the profile, and the
 * outcome comes back only through two LiveData values. errorEvent is shown as a dialog and then
 * cleared. A true profileSaved opens the add-card welcome and closes every sign-up screen in the
 * task.
 */
package dk.ixlaren.trygoverskud.onboarding

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.CheckboxFormBaseBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import onboarding.OnboardingViewModel

/**
 * Sign-up step 4: accept the terms and the privacy policy, then create the account from what the
 * earlier steps stored. Once the profile is saved the add-card welcome opens and the sign-up
 * screens close.
 */
class OnboardingTermsAndMarketingActivity : OnboardingBaseActivity() {
    private lateinit var binding: CheckboxFormBaseBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_terms_and_marketing)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.firstLabel.setText(R.string.onboarding_terms_privacy_label)
        binding.secondLabel.setText(R.string.onboarding_terms_terms_label)
        // Nothing is sent to the next screen here; errorEvent or profileSaved reports the outcome.
        binding.nextButton.setOnClickListener { viewModel.registerProfile() }

        viewModel.errorEvent.observe(this) { text ->
            text?.let {
                // Cleared before the dialog is shown, so replaying the last value to a new
                // observer after recreation does not show the same error again.
                viewModel.errorEvent.value = null
                showMessageDialog(getString(R.string.common_error), it.resolve(this))
            }
        }
        viewModel.profileSaved.observe(this) { saved ->
            if (saved) {
                startActivity(Intent(this, OnboardingAddCardWelcomeActivity::class.java))
                // finishAffinity removes the earlier sign-up steps, so back from the add-card
                // welcome cannot return to them.
                finishAffinity()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes only this step and sets no result code 47, so the password step stays
            // open.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.SIGNUP_TERMS_AND_MARKETING)
    }
}
