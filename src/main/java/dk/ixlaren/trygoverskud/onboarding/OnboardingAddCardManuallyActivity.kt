/*
 * Collects payment card details during onboarding, prefilled from a scanned card or from intent
 * extras, and submits them through OnboardingViewModel. On submit, an unauthenticated user's card
 * is saved without a session. Otherwise a 3-D Secure URL is requested, and the result decides what
 * happens next. A session id saves the card directly, a redirect opens a web view whose result
 * comes back through threeDsLauncher, and a failure is logged. LiveData from the view model then
 * finishes the activity, shows error dialogs, renders the consent title and offers registration on
 * the web.
 */
package dk.ixlaren.trygoverskud.onboarding

import onboarding.OnboardingViewModel
import analytics.AnalyticsScreen
import analytics.AnalyticsTracker
import analytics.ErrorDomain
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.FormBindingBase
import app.payment.format.CardNumberFormatter
import app.payment.format.ExpiryFormatter
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.openUrl
import dk.ixlaren.trygoverskud.utils.showDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import io.card.payment.CreditCard
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import kotlinx.coroutines.launch
import viewmodel.ServiceLocator
import logging.Logger

class OnboardingAddCardManuallyActivity : OnboardingBaseActivity() {

    /**
     * viewModels() scopes the view model to this activity, so the form values and adultCheck
     * survive configuration changes.
     */
    private val viewModel: OnboardingViewModel by viewModels()
    companion object
    private lateinit var binding: FormBindingBase
    /**
     * Looked up in the ServiceLocator registry while the activity is being constructed. If the
     * entry is missing or has another type, the safe cast gives null and construction throws
     * IllegalArgumentException.
     */
    private val paymentService: AnalyticsTracker =
        ServiceLocator.instance.services[AnalyticsTracker::class.java] as? AnalyticsTracker
            ?: throw IllegalArgumentException("Service ${AnalyticsTracker::class.java.name} not registered")
    /**
     * Null when the intent carries no "credit_card" extra.
     */
    private var creditCard: CreditCard? = null

    /**
     * This is a field initializer, so it registers before the activity starts, which
     * registerForActivityResult requires.
     */
    private val threeDsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onThreeDSecureResponse(result) }

    /**
     * Tracked in onResume, so returning from the 3-D Secure web view records the screen again.
     */
    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.PAYMENT_CARDS_ADD_MANUAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so this must run before any later use of binding in onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_add_card_manually)
        binding.lifecycleOwner = this

        // getDefaultAdapter returns null on devices without NFC, and the safe call then skips
        // reader mode.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        nfcAdapter?.enableReaderMode(
            this,
            { tag -> onTagDiscovered(tag) },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            Bundle.EMPTY
        )

        creditCard = intent.getParcelableExtra<CreditCard>("credit_card")
        creditCard?.cardNumber?.let { viewModel.cardExpiry.value = it }

        creditCard?.let { cc ->
            var expiryMon = if (cc.expiryMonth == 0) "" else cc.expiryMonth.toString()
            // Two-digit year for the MM/YY field
            val expiryYear = if (cc.expiryYear == 0) "" else (cc.expiryYear - 2000).toString()
            // Both parts must be non-zero, and a one-digit month gets a leading zero. For example,
            // month 3 and year 2027 give "03/27".
            if (expiryMon.isNotEmpty() && expiryYear.isNotEmpty()) {
                if (expiryMon.length == 1) {
                    expiryMon = "0$expiryMon"
                }
                viewModel.cardCvv.value = "$expiryMon/$expiryYear"
            }
        }

        // These extras are applied after the scanned card, so where both set the same field, the
        // extra wins.
        intent.getStringExtra("EXTRA_CARD_NUMBER")?.let { viewModel.cardExpiry.value = it }
        intent.getStringExtra("EXTRA_CARD_HOLDER")?.let { viewModel.cardNumber.value = it }
        intent.getStringExtra("EXTRA_CARD_EXPIRY")?.let { viewModel.cardCvv.value = it }

        // Bound after prefilling, so the layout shows the values set above.
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.thirdInputLayout.requestFocus()
        // The formatters reformat text as the user types. The !! requires each input layout to
        // contain an EditText.
        binding.fourthInputLayout.editText!!.addTextChangedListener(CardNumberFormatter())
        binding.secondInputLayout.editText!!.addTextChangedListener(ExpiryFormatter())

        // Returning true consumes the IME action, so the default action handling does not also
        // run.
        binding.firstInputLayout.editText!!.setOnEditorActionListener { view, _, _ ->
            view.hideKeyboard()
            binding.firstInputLayout.clearFocus()
            true
        }

        // save suspends, so it runs in lifecycleScope, which cancels it if the activity is
        // destroyed.
        binding.submitButton.setOnClickListener { view ->
            lifecycleScope.launch { save() }
        }
        // Rebuilds the markdown title on every change to adultCheck, picking the child text when
        // it is checked. Links are drawn without an underline.
        viewModel.adultCheck.observe(this) { adultIsChecked ->
            val textResource = if (adultIsChecked) {
                R.string.text_under_onboarding_child_add_card_no_name
            } else {
                R.string.text_under_onboarding_add_card_no_name
            }
            binding.titleText.text = Markwon.builder(this)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        builder.isLinkUnderlined(false)
                    }
                })
                .build()
                .toMarkdown(getString(textResource))
        }
        // Tapping the title toggles adultCheck, and the observer above re-renders the title. While
        // adultCheck holds null, the tap does nothing.
        binding.titleText.setOnClickListener { view ->
            viewModel.adultCheck.value?.let {
                viewModel.adultCheck.value = !it
            }
        }
        // Only true closes the screen, and the caller then receives RESULT_OK.
        viewModel.threeDsCompleted.observe(this) { completed ->
            if (completed) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // A null event shows no dialog.
        viewModel.errorEvent.observe(this) { text ->
            text?.let { showMessageDialog(getString(R.string.common_error), it.resolve(this)) }
        }

        // False values are ignored. Confirming opens the registration site, and if that fails, an
        // error dialog follows.
        viewModel.webflowCircular.observe(this) { show ->
            if (!show) {
                return@observe
            }
            showDialog(
                "",
                getString(R.string.onboarding_add_card_go_to_register_on_web_message),
                getString(R.string.onboarding_add_card_go_to_register_on_web_button),
                getString(R.string.common_cancel),
                DialogInterface.OnClickListener { _, _ ->
                    openUrl(
                        url = "https://members.rewards.example",
                        onError = { showMessageDialog(getString(R.string.common_error), getString(R.string.error_cannot_open_url)) }
                    )
                }
            )
        }
    }

    private fun onTagDiscovered(tag: Tag) {
        // Discovered tags are ignored
    }

    /**
     * Called by threeDsLauncher when the web view returns. A non-OK result or missing data goes to
     * markCircularWebflow. Otherwise the returned reference string is passed to onWebflowResult.
     */
    private fun onThreeDSecureResponse(result: ActivityResult) {
        val data = result.data
        if (result.resultCode != RESULT_OK || data == null) {
            viewModel.markCircularWebflow()
            return
        }
        val token = data.getStringExtra("EXTRA_CARD_REFERENCE_RESULT")
        viewModel.onWebflowResult(token!!)
    }

    private suspend fun save() {
        // The keyboard is hidden first, so it does not cover any dialog or screen that follows.
        binding.root.hideKeyboard()
        // Unauthenticated users skip 3-D Secure, and the card is saved with a null session id.
        if (!viewModel.isAuthenticated()) {
            viewModel.saveCard(null)
            return
        }
        when (val result = viewModel.getThreeDSecureUrl()) {
            is OnboardingViewModel.SecureUrlResult.Success -> {
                viewModel.saveCard(result.sessionId)
            }
            is OnboardingViewModel.SecureUrlResult.Redirect -> {
                // The outcome of this redirect arrives later in onThreeDSecureResponse, not in
                // this method.
                val intent = Intent(this, PaymentCard3DSWebViewActivity::class.java)
                    .putExtra("EXTRA_WEBFLOW_URL", result.url)
                threeDsLauncher.launch(intent)
            }
            is OnboardingViewModel.SecureUrlResult.Failure -> {
                // A failure is logged and reported under ErrorDomain.THREE_D_SECURE. This branch
                // shows nothing to the user.
                Logger.warn("Could not initiate 3DS web flow: ${result.reason}")
                paymentService.logError(ErrorDomain.THREE_D_SECURE, result.reason, null, 0, emptyMap())
            }
            // A null result ends save with no further action.
            null -> Unit
        }
    }
}
