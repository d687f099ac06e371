/*
 * The third sign-up step. The two password fields are bound to OnboardingViewModel, and both the
 * submit button and the repeat field's Done key trigger submitPassword. Result code 47 works as a
 * close-all signal through the chain of sign-up steps. This screen sends it up when the terms step
 * returns it or when its own return-home item is chosen. Plain up or back finishes only this step.
 */
package dk.ixlaren.trygoverskud.onboarding

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.OnboardingBaseBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import onboarding.OnboardingViewModel

/**
 * Sign-up step 3: the password and its repeat. A valid, repeated password is stored and the terms
 * step opens; result code 47 from there (or the return-home menu) is passed on up.
 */
class OnboardingEmailPasswordActivity : OnboardingBaseActivity() {
    private lateinit var binding: OnboardingBaseBinding
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Any result other than 47, such as back from the terms step, keeps this screen open so the
     * password can be edited.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 47) {
            setResult(47)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_email_password)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Applies the bindings at once, so the fields hold the view model's values before focus is
        // requested.
        binding.executePendingBindings()
        setSupportActionBar(binding.toolbar.toolbar)
        // The up arrow is shown as a close icon; it still arrives as android.R.id.home.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_icon_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // subtitle = the password, title = its repeat
        binding.subtitleLayout.requestFocus()
        // Done on the repeat field submits the same way as the button; other IME actions keep
        // their default handling.
        binding.titleLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword()
                true
            } else {
                false
            }
        }
        binding.submitButton.setOnClickListener { submitPassword() }
    }

    /**
     * The rules are checked before the repeat, so a weak password is reported even when the two
     * fields differ.
     */
    private fun submitPassword() {
        // The keyboard is hidden first, so it does not cover an error dialog.
        binding.root.hideKeyboard()
        if (!viewModel.isCprValid()) {
            showMessageDialog(getString(R.string.common_error), getString(R.string.onboarding_password_error_invalid_password))
            return
        }
        if (!viewModel.isCprConfirmed()) {
            showMessageDialog(getString(R.string.common_error), getString(R.string.onboarding_password_error_passwords_dont_match))
            return
        }
        // Stored before the terms step opens, because that step creates the account from what the
        // earlier steps stored.
        viewModel.saveCprProfile()
        resultLauncher.launch(Intent(this, OnboardingTermsAndMarketingActivity::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_return_to_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // If the menu has no return-home item it is left unchanged.
        val item = menu.findItem(R.id.menu_return_to_home) ?: return super.onPrepareOptionsMenu(menu)
        val title = SpannableString(item.title)
        // Colours the whole title, from 0 to its length, in the primary colour.
        title.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)), 0, title.length, 0)
        item.title = title
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_return_to_home -> {
            // Code 47 closes this step, and the earlier steps that pass 47 on close one after
            // another.
            setResult(47)
            finish()
            true
        }
        android.R.id.home -> {
            // Closes only this step and sets no result code, so the previous step stays open.
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.SIGNUP_EMAIL_AND_PASSWORD)
    }
}
