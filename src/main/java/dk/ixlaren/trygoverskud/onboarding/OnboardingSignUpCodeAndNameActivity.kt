/*
 * Collects four onboarding inputs bound to a shared OnboardingViewModel, moves focus from one
 * field to the next on the keyboard's Next action, and on submit checks the view model's
 * validators in a fixed order before saving and opening OnboardingCollectOtherPersonalActivity.
 * The screen closes itself when that next screen returns result code 47, when a link in the label
 * is tapped, or when the cancel menu item is chosen. The data binding, popup and toolbar must be
 * set up in onCreate before any listener can use them.
 */
package dk.ixlaren.trygoverskud.onboarding

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.ClaimCashbackFormBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.PopupUtils
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.core.MarkwonTheme
import onboarding.OnboardingViewModel

class OnboardingSignUpCodeAndNameActivity : OnboardingBaseActivity() {
    private lateinit var binding: ClaimCashbackFormBinding
    private val viewModel: OnboardingViewModel by viewModels()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; launching it later from submitSignUp is allowed.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including a back press in the child, leaves this screen open so
        // the user can edit and resubmit.
        if (it.resultCode == 47) {
            finish()
        }
    }
    /**
     * Built once in onCreate and reused, so the end icon toggles one popup instead of stacking new
     * ones.
     */
    private lateinit var signUpCodePopup: PopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_signup_code_and_name)
        binding.lifecycleOwner = this
        signUpCodePopup = PopupUtils.createPopup(this, R.string.text_popup_content_sign_up_code)
        binding.setViewModel(viewModel)
        // The toolbar holds its title before it becomes the action bar, which keeps it over the app name.
        binding.executePendingBindings()
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.cashbackLabel.text = Markwon.builder(this).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // Any link in the label closes this screen with result code 46
                builder.linkResolver { _, _ ->
                    binding.root.hideKeyboard()
                    // The result is set before finish so the caller receives 46 rather than the
                    // default cancelled result.
                    setResult(46)
                    finish()
                }
            }

            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.isLinkUnderlined(false)
                    .linkColor(ContextCompat.getColor(this@OnboardingSignUpCodeAndNameActivity, R.color.color_text))
            }
        }).build().toMarkdown(getString(R.string.mb_claim_cashback_label))
        // Without this movement method the spans rendered by Markwon would not receive taps, so
        // the link resolver would never run.
        binding.cashbackLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.noteInputLayout.requestFocus()
        // Each field's Next action moves focus only when its text is non-blank after trimming;
        // returning false otherwise leaves the keyboard's default handling in place. The chain
        // runs note, description, name, amount.
        binding.noteInputLayout.editText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && textView.text.trim().isNotEmpty()) {
                binding.descriptionInputLayout.requestFocus()
                true
            } else {
                false
            }
        }
        // A second tap on the end icon while the popup is showing dismisses it rather than opening
        // it again.
        binding.noteInputLayout.setEndIconOnClickListener { view: View ->
            if (signUpCodePopup.isShowing) {
                signUpCodePopup.dismiss()
            } else {
                signUpCodePopup.showAsDropDown(view)
            }
        }
        binding.descriptionInputLayout.editText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && textView.text.trim().isNotEmpty()) {
                binding.nameInputLayout.requestFocus()
                true
            } else {
                false
            }
        }
        binding.nameInputLayout.editText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && textView.text.trim().isNotEmpty()) {
                binding.amountInputLayout.requestFocus()
                true
            } else {
                false
            }
        }
        // On the last field, Next hides the soft keyboard instead of moving focus, leaving
        // submission to the button.
        binding.amountInputLayout.editText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && textView.text.trim().isNotEmpty()) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.amountInputLayout.windowToken, 0)
                true
            } else {
                false
            }
        }
        // The filter is appended to the field's existing filters rather than replacing them, so
        // any filters already set on that field still apply.
        binding.amountInputLayout.editText!!.let { editText ->
            editText.filters = editText.filters.toMutableList().apply { add(LowerCaseInputFilter()) }.toTypedArray()
        }
        binding.submitButton.setOnClickListener { submitSignUp() }
    }

    /**
     * Lowercases typed or pasted text as it enters the field: typing "AbC" yields "abc".
     */
    private class LowerCaseInputFilter : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Returning null tells the framework to accept the source unchanged, which is also the
            // result when no character in the range is uppercase.
            source ?: return null
            var hasUppercase = false
            for (idx in start until end) {
                if (Character.isUpperCase(source[idx])) {
                    hasUppercase = true
                    break
                }
            }
            if (!hasUppercase) {
                return null
            }
            val v = CharArray(end - start)
            TextUtils.getChars(source, start, end, v, 0)
            // Kotlin's lowercase() uses the root locale, so the result does not vary with the
            // device language.
            val lowerString = String(v).lowercase()
            if (source is Spanned) {
                val sp = SpannableString(lowerString)
                // Spans such as composing-text markers are copied onto the lowercased text so the
                // keyboard's in-progress input keeps its styling.
                TextUtils.copySpansFrom(source, start, end, null, sp, 0)
                return sp
            } else {
                return lowerString
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure, showing one error dialog; the address
     * is saved and the next screen launched only if all four pass.
     */
    private fun submitSignUp() {
        if (!viewModel.isFirstNameValid()) {
            val title = getString(R.string.common_error)
            val alertText = getString(R.string.onboarding_error_invalid_signup_code)
            showMessageDialog(title, alertText)
            return
        }

        if (!viewModel.isStreetValid()) {
            val title = getString(R.string.common_error)
            val alertText = getString(R.string.onboarding_error_invalid_first_name)
            showMessageDialog(title, alertText)
            return
        }

        if (!viewModel.isCityValid()) {
            val title = getString(R.string.common_error)
            val alertText = getString(R.string.onboarding_error_invalid_last_name)
            showMessageDialog(title, alertText)
            return
        }

        if (!viewModel.isLastNameValid()) {
            val title = getString(R.string.common_error)
            val alertText = getString(R.string.onboarding_password_error_invalid_email)
            showMessageDialog(title, alertText)
            return
        }

        // Saved before launching, so the next screen can read the stored values.
        viewModel.saveAddress()
        val intent = Intent(this, OnboardingCollectOtherPersonalActivity::class.java)
        resultLauncher.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cancel_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // If the menu or the cancel item is absent, preparation falls through to the default
        // behaviour without recolouring.
        val cancelMenuItem = menu?.findItem(R.id.cancel_menu_item) ?: return super.onPrepareOptionsMenu(menu)
        val s = SpannableString(cancelMenuItem.title)
        // The whole title is recoloured each time the menu is prepared, since the span is set on a
        // fresh copy of the title.
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@OnboardingSignUpCodeAndNameActivity, R.color.color_text_cancel)), 0, s.length, 0)
        cancelMenuItem.title = s
        cancelMenuItem.setOnMenuItemClickListener {
            // Finishing here sets no result, so the caller sees the default cancelled result.
            finish()
            true
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // Runs on every resume, so returning from the next screen records this screen again.
        super.onResume()
        trackScreen(AnalyticsScreen.SIGNUP_CODE_AND_NAME)
    }
}
