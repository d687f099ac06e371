/*
 * Builds the log-in screen, binds its fields and buttons to LogInViewModel through data binding,
 * and reports screen events to the host through optional callbacks. Clicking the log-in button or
 * pressing the keyboard's Done action hides the keyboard and starts a log-in in the view model.
 * The fragment observes the view model's errorMessage and loggedIn LiveData, showing an error
 * dialog or calling the success callback. The host registers callbacks with the setters, and any
 * callback left unset is skipped when its event happens. Creating the view also asks the view
 * model to log in automatically when stored credentials exist.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FieldsBindingBase as FragmentLogInBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.hideKeyboard
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

class LogInFragment : Fragment() {
    companion object {
        fun newInstance() = LogInFragment()
    }

    /**
     * Host-supplied callbacks: each stays null until its setter runs, and every call site uses
     * ?.invoke, so an unset callback does nothing.
     */
    private var createAccountListener: (() -> Unit)? = null
    private var successListener: (() -> Unit)? = null
    private var registerListener: (() -> Unit)? = null
    private var forgotPasswordListener: (() -> Unit)? = null
    private var focusListener: (() -> Unit)? = null

    /**
     * Scoped to the fragment by viewModels, so it survives view recreation, while the binding is
     * replaced on each onCreateView.
     */
    private val viewModel by viewModels<LogInViewModel>()
    private lateinit var binding: FragmentLogInBinding

    /**
     * Shared by the log-in button and the keyboard Done action, so both paths hide the keyboard
     * before validation and the request begin.
     */
    private fun attemptLogIn() {
        binding.root.hideKeyboard()
        viewModel.logIn()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_log_in, container, false)

        // Bound LiveData expressions in the layout refresh only with a lifecycle owner, and the
        // view lifecycle stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.createAccountButton.setOnClickListener {
            createAccountListener?.invoke()
        }

        binding.registerButton.setOnClickListener {
            registerListener?.invoke()
        }

        // Markdown-formatted link text without underline
        binding.registerButton.text = Markwon.builder(requireContext()).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.isLinkUnderlined(false)
            }
        }).build().toMarkdown(getString(R.string.log_in_register_for_packs))

        // Returning true consumes Done, so the IME does not also run its default action. Other
        // actions return false and keep their default handling.
        binding.passwordField.editText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogIn()
                true
            } else {
                false
            }
        }

        binding.logInButton.setOnClickListener {
            attemptLogIn()
        }

        // Renders the link without an underline, like the register button, and also sets the link
        // colour from R.color.bold.
        binding.forgotPasswordButton.text = Markwon.builder(requireContext()).usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.isLinkUnderlined(false)
                    .linkColor(ContextCompat.getColor(requireContext(), R.color.bold))
            }
        }).build().toMarkdown(getString(R.string.log_in_forgot_password_button))

        // Gaining focus in either the email or the password field fires focusListener; losing
        // focus is ignored.
        binding.emailField.editText?.setOnFocusChangeListener() { _, hasFocus ->
            if (hasFocus) {
                focusListener?.invoke()
            }
        }

        binding.passwordField.editText?.setOnFocusChangeListener() { _, hasFocus ->
            if (hasFocus) {
                focusListener?.invoke()
            }
        }

        binding.forgotPasswordButton.setOnClickListener() {
            forgotPasswordListener?.invoke()
        }

        // The value is a string resource id resolved with getString. Null means there is no
        // pending error, so only a set id opens a dialog.
        viewModel.errorMessage.observe(viewLifecycleOwner) { messageId ->
            if (messageId != null) {
                requireContext().showMessageDialog(
                    title = getString(R.string.common_error),
                    message = getString(messageId),
                )
            }
        }

        // The initial false is delivered when observing starts and is ignored; only true triggers
        // the success callback.
        viewModel.loggedIn.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn) {
                successListener?.invoke()
            }
        }
        // Runs each time the view is created and skips field validation; the observers above
        // report the outcome.
        viewModel.logInIfRemembered()

        return binding.root
    }

    /**
     * Each setter replaces any callback set before it.
     */
    public fun setCreateAccountListener(listener: () -> Unit) {
        createAccountListener = listener
    }

    public fun setSuccessListener(listener: () -> Unit) {
        successListener = listener
    }

    public fun setRegisterListener(listener: () -> Unit) {
        registerListener = listener
    }

    public fun setForgotPasswordListener(listener: () -> Unit) {
        forgotPasswordListener = listener
    }

    public fun setFocusListener(listener: () -> Unit) {
        focusListener = listener
    }

}
