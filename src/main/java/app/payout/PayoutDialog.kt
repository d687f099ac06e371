/*
 * Shows a full-screen payout form bound to a PayoutViewModel, asks for a yes/no confirmation, then
 * calls doPayout and reacts to the view model's messageEvent and completed values. The view model
 * comes from the parent context's ViewModelStore, so it outlives the dialog and is cleared with
 * reset() in onStop. Observers and the binding use helper as their lifecycle owner, and
 * helper.start() and helper.stop() are called from onStart and onStop.
 */
package app.payout

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import analytics.AnalyticsScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.binding.FormDialogBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.TextResource
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.showTwoButtonDialog
import dk.ixlaren.trygoverskud.utils.trackScreen

class PayoutDialog(private val parentContext: Context): Dialog(parentContext, R.style.FormFullscreenDialogStyle) {

    private val binding: FormDialogBinding by lazy { FormDialogBinding.inflate(LayoutInflater.from(parentContext)) }
    /**
     * The cast needs parentContext to be a ViewModelStoreOwner, or first access throws
     * ClassCastException; the instance is shared with anything else using that owner.
     */
    private val viewModel: PayoutViewModel by lazy { ViewModelProvider(parentContext as ViewModelStoreOwner).get(PayoutViewModel::class.java) }
    private val helper: PayoutHelper by lazy { PayoutHelper() }

    private fun showConfirmDialog() {
        // The title falls back to "0" until wallets produce one; code and recipient are joined
        // with a hyphen, each empty when null.
        val walletTitle = TextResource(R.string.payout_confirm_text, viewModel.walletTitle.value ?: "0")
        val confirmText = TextResource(R.string.payout_confirm_content_text, "${viewModel.confirmationCode.value.orEmpty()}-${viewModel.recipient.value.orEmpty()}")
        context.showTwoButtonDialog(
            walletTitle.resolve(context),
            confirmText.resolve(context),
            context.getString(R.string.common_yes),
            context.getString(R.string.common_no),
            DialogInterface.OnClickListener { dlg, which -> onConfirmClicked(dlg, which) },
            DialogInterface.OnClickListener { dlg, which -> onCancelClicked(dlg, which) })
    }

    /**
     * Only starts the payout and does not close anything itself; the completed observer dismisses
     * the form, or an error arrives through messageEvent.
     */
    private fun onConfirmClicked(dlg: DialogInterface, c: Int) {
        viewModel.doPayout()
    }

    private fun onCancelClicked(dlg: DialogInterface, c: Int) {
        dlg.dismiss()
    }

    private fun onPayClicked(v: View) {
        showConfirmDialog()
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.color.transparent_full)
        setContentView(binding.root)
        binding.lifecycleOwner = helper
        binding.setViewModel(viewModel)
        binding.confirmButton.setOnClickListener { v -> onPayClicked(v) }
        binding.cancelButton.setOnClickListener { v -> onCloseClicked(v) }
        
        // Skips null, which reset() sets, so clearing the view model shows no error dialog.
        viewModel.messageEvent.observe(helper) {
            if (it == null) return@observe
            context.showMessageDialog(context.getString(R.string.payout_error_title), it.resolve(context))
        }

        // Ignores false, the initial and reset value; only a successful withdrawal posts true.
        viewModel.completed.observe(helper) {
            if (!it) return@observe
            dismiss()
            Toast.makeText(context, context.getString(R.string.payout_verification_message_success), Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        helper.start()
    }

    override fun onStop() {
        // Clears the shared view model before stopping so a later showing does not replay the last
        // message or completed flag.
        viewModel.reset()
        super.onStop()
        helper.stop()
    }
    
    override fun show() {
        super.show()
        trackScreen(AnalyticsScreen.PAYOUT)
    }
}
