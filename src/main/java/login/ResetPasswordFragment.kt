/*
 * Shows a reset-password form bound to ResetPasswordViewModel through data binding, and hands
 * navigation back to the host through three optional callbacks set with the setters below.
 * Pressing the primary button hides the keyboard, asks the view model to validate the email, logs
 * an analytics event and requests the reset. On success the back callback runs and a confirmation
 * dialog appears. Any error id the view model puts in errorMessage is shown as a dialog. Callbacks
 * not yet set are skipped without effect.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.binding.FormBinding2
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.logEvent
import dk.ixlaren.trygoverskud.utils.trackScreen
import io.noties.markwon.Markwon

class ResetPasswordFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws, so requestPasswordReset relies on being
     * reached only from the button wired up there.
     */
    private lateinit var binding: FormBinding2
    /**
     * viewModels() scopes the view model to this fragment, so email and errorMessage outlive the
     * view being recreated.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()
    /**
     * Each listener stays null until the host calls its setter, and every call site uses ?.invoke,
     * so an unset listener does nothing.
     */
    private var onBackClickListener: (() -> Unit)? = null
    private var onLoginLinkClickListener: (() -> Unit)? = null
    private var onEmailFocusListener: (() -> Unit)? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false)

        // Lets bound LiveData update the layout only while this fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        trackScreen(AnalyticsScreen.RESET_PASSWORD)

        binding.setPresenter(viewModel)

        binding.secondaryButton.setOnClickListener {
            onBackClickListener?.invoke()
        }

        binding.primaryButton.setOnClickListener {
            requestPasswordReset()
        }

        val builder = Markwon.builder(requireContext()).build()
        builder.toMarkdown(getString(R.string.logo_string))

        // The title is rendered from markdown, and tapping it runs the login-link callback below.
        binding.titleView.text = builder.toMarkdown(getString(R.string.login_text))

        // Only gaining focus triggers the callback; losing focus is ignored.
        binding.inputLayout.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onEmailFocusListener?.invoke()
            }
        }

        binding.titleView.setOnClickListener {
            onLoginLinkClickListener?.invoke()
        }

        // The value is a string resource id resolved with getString; null shows no dialog, and the
        // observer is removed with the view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { res ->
            res?.let { requireContext().showMessageDialog(getString(R.string.common_error), getString(it)) }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.RESET_PASSWORD)
    }

    fun setOnLoginLinkClickListener(listener: () -> Unit) {
        onLoginLinkClickListener = listener
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClickListener = listener
    }

    fun setOnEmailFocusListener(listener: () -> Unit) {
        onEmailFocusListener = listener
    }

    /**
     * The keyboard is hidden before validation, so it is also hidden when validation fails and the
     * error dialog appears.
     */
    private fun requestPasswordReset() {
        binding.root.hideKeyboard()
        if (!viewModel.validateEmail()) {
            return
        }

        // Logged only after validation passes, before the outcome of the request is known.
        logEvent(AnalyticsEvent.RESET_PASSWORD_REQUESTED)
        viewModel.resetPassword {
            showResetDialog()
        }
    }

    /**
     * Runs only on success: the back callback fires first, then the confirmation dialog opens.
     */
    private fun showResetDialog() {
        onBackClickListener?.invoke()
        requireContext().showMessageDialog(getString(R.string.reset_password_dialog_title) , getString(R.string.reset_password_dialog_text))
    }

    companion object {

        /**
         * Takes no arguments; all setup happens through the listener setters.
         */
        fun create(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }

    }


}
