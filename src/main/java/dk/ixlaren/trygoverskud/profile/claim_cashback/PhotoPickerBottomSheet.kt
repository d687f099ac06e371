/*
 * A bottom sheet with three buttons: pick a document, pick an image, or cancel. Both pickers are
 * registered as property initializers. Either result reaches the host through the single
 * onPhotoPicked callback as a Uri, and a null result is dropped. The host supplies callbacks
 * through the setters. They are plain fields, so they are not restored if the fragment is
 * recreated. The sheet opens fully expanded.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ButtonPanelBinding
import dk.ixlaren.trygoverskud.R

class PhotoPickerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ButtonPanelBinding

    private var onPhotoPicked: ((Uri) -> Unit)? = null
    private var onIndexSelected: ((Int) -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null

    /**
     * Registration must happen before the fragment is started, and running it at construction
     * meets that.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onMediaPicked(uri)
    }

    /**
     * OpenDocument takes an array of MIME types, here ClaimCashbackViewModel.mimeTypes.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            onDocumentPicked(uri)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ButtonPanelBinding>(inflater, R.layout.fragment_claim_cashback_file, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Primary opens the document picker, secondary opens the photo picker, and the action
            // button cancels.
            primaryButton.setOnClickListener(::onFileClicked)
            secondaryButton.setOnClickListener(::onPhotoClicked)
            actionButton.setOnClickListener(::onCancelClicked)
        }

        // DialogFragment builds its dialog before onCreateView, so dialog is normally non-null
        // here.
        dialog?.setOnShowListener(::expandBottomSheet)

        return binding.root
    }

    fun setOnIndexSelected(action: ((Int) -> Unit)?) {
        onIndexSelected = action
    }

    fun setOnCancelAction(action: (() -> Unit)?) {
        onCancelAction = action
    }

    fun setOnPhotoPicked(action: ((Uri) -> Unit)?) {
        onPhotoPicked = action
    }

    /**
     * A null uri means the picker was closed without a choice, and the host is not told.
     */
    private fun onMediaPicked(uri: Uri?) {
        if (uri != null) {
            onPhotoPicked?.invoke(uri)
        }
    }

    private fun onDocumentPicked(uri: Uri?) {
        if (uri != null) {
            onPhotoPicked?.invoke(uri)
        }
    }

    private fun onFileClicked(view: View) {
        launchDocumentPicker()
    }

    private fun onPhotoClicked(view: View) {
        launchPhotoPicker()
    }

    private fun onCancelClicked(view: View) {
        // This only invokes the callback; dismissing the sheet is left to whatever the callback
        // does.
        onCancelAction?.invoke()
    }

    private fun expandBottomSheet(di: DialogInterface) {
        (di as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun launchDocumentPicker() {
        filePickerLauncher.launch(ClaimCashbackViewModel.mimeTypes)
    }

    private fun launchPhotoPicker() {
        // ImageOnly limits the system picker to images and excludes videos.
        photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    companion object {
        /**
         * Takes no arguments, so all behaviour comes from the setters called after creation.
         */
        fun newInstance(): PhotoPickerBottomSheet {
            return PhotoPickerBottomSheet()
        }
    }
}
