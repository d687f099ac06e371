/*
 * Runs a cashback claim form whose layout is bound to ClaimCashbackViewModel, so view-model
 * LiveData drives what the fields show. Tapping a field opens a date picker, an attachment bottom
 * sheet, or a child activity for location, card or comment. Each child activity's result is
 * written back into the view model when it returns. Submitting calls createTicket, whose callback
 * shows a toast and closes the screen. Non-null messageResId values appear as error dialogs, and
 * CashbackService is looked up from ServiceLocator when the activity is constructed.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback

import analytics.AnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.backend.ApiResult
import app.binding.ClaimFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.showCustomDialog
import dk.ixlaren.trygoverskud.utils.showDatePicker
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import services.CashbackService
import viewmodel.ServiceLocator

class ClaimCashbackActivity : AppCompatActivity() {

    companion object {

    }

    private val viewModel: ClaimCashbackViewModel by viewModels()
    private lateinit var binding: ClaimFormBinding
    private var bottomSheet: BottomSheetDialogFragment? = null
    /**
     * The safe cast plus elvis means a missing or wrongly typed registration throws
     * IllegalArgumentException while the activity object is built, before onCreate runs.
     */
    private val cashbackService: CashbackService =
        ServiceLocator.instance.services[CashbackService::class.java] as? CashbackService
            ?: throw IllegalArgumentException("Service ${CashbackService::class.java.name} not registered")
    private val resultLiveData = MutableLiveData<ApiResult>()
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and
     * initialising the three launchers as fields meets that rule, so click handlers can launch
     * them at any later time.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLocationResult(
                it
            )
        }
    private val cardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCardResult(it) }
    private val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCommentResult(
                it
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_cashback)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model changes.
        binding.lifecycleOwner = this
        binding.setModel(viewModel)
        setSupportActionBar(binding.pageIndicatorBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Null values are ignored, so clearing messageResId shows nothing, while any other value
        // is passed to getString as the message resource.
        viewModel.messageResId.observe(this) {
            if (it != null) {
                showMessageDialog(getString(R.string.common_error), getString(it))
            }
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener {
            // Replaced by the last listener set in this method
        }
        binding.amountLayout.editText?.setOnClickListener {
            showDatePickerDialog()
        }
        binding.helpButton.setOnClickListener {
            showAttachmentDialog()
        }
        binding.phoneLayout.editText?.setOnClickListener {
            openLocationSearch()
        }
        binding.infoContainer.setOnClickListener {
            openCardPicker()
        }

        binding.nameLayout.editText?.setOnClickListener {
            openCommentEditor()
        }

        binding.cancelButton.setOnClickListener {
            confirmReset()
        }
        binding.submitButton.setOnClickListener {
            // onClaimSubmitted runs only if createTicket invokes this callback, so what counts as
            // success is decided inside the view model.
            viewModel.createTicket { onClaimSubmitted() }
        }
    }

    private fun onCardResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing card id is stored as null, but the masked text falls back to an empty
            // string, so title is never set to null.
            val cardId: String? = result.data?.getStringExtra("EXTRA_CHOSEN_CARD_ID")
            val cardText: String = result.data?.getStringExtra("EXTRA_CHOSEN_CARD_MASKED") ?: ""
            viewModel.description.value = cardId
            viewModel.title = cardText

        }
    }

    private fun confirmReset() {
        // Only the yes action has an effect, because the no action is an empty lambda and choosing
        // it just closes the dialog.
        showCustomDialog(getString(R.string.claim_cashback_reset_title), getString(R.string.claim_cashback_reset_message), getString(R.string.common_yes), {
            clearClaim()
        }, getString(R.string.common_no), {}, null, null, null)
    }

    private fun clearClaim() {
        viewModel.clearForm()
        Toast.makeText(this, getString(R.string.cleared), Toast.LENGTH_LONG).show()
    }

    private fun onLocationResult(activityResult: ActivityResult) {
        // Cancelled or failed searches leave the fields unchanged, and a returned result missing
        // either extra stores null for that value.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val locationId = activityResult.data?.getStringExtra("EXTRA_CHOSEN_LOCATION_ID")
            val locationName = activityResult.data?.getStringExtra("EXTRA_CHOSEN_LOCATION_NAME")
            this.viewModel.name.value = locationId
            this.viewModel.email.value = locationName
        }
    }

    private fun openLocationSearch() {
        val intent = Intent(this, ClaimCashbackSearchLocationActivity::class.java)
        locationLauncher.launch(intent)
    }

    private fun openCardPicker() {
        val intent = Intent(this, ClaimCashbackCardsActivity::class.java)
        cardLauncher.launch(intent)
    }

    private fun showDatePickerDialog() {
        // The current date preselects the picker, the first callback stores the chosen value, and
        // the second callback clears the date to null.
        showDatePicker(
            viewModel.date.value,
            { date: Long? ->
                this.viewModel.date.value = date
            },
            {
                this.viewModel.date.value = null
            })
    }

    private fun showAttachmentDialog() {
        // Any sheet already open is dismissed before a new one is created, so bottomSheet only
        // ever refers to the latest instance.
        if (bottomSheet != null) {
            val tempBottomSheet = bottomSheet
            tempBottomSheet?.dismiss()
        }
        val bu = PhotoPickerBottomSheet.newInstance()
        bottomSheet = bu
        bu.setOnPhotoPicked {
            // The picked Uri is turned into a File through the service. The file's name becomes
            // the displayed message, and its MIME type is kept as a string next to the attachment.
            val file = cashbackService.fileFromUri(this, it)
            viewModel.attachment = file
            viewModel.message.value = file.name
            val mimeType = cashbackService.getMimeType(file)
            viewModel.attachmentMimeType = mimeType.toString()
            bu.dismiss()
        }

        bu.setOnIndexSelected { index: Int ->
            viewModel.messageResId.postValue(index)
            bu.dismiss()
        }

        bu.setOnCancelAction { bu.dismiss() }
        bu.show(supportFragmentManager, "FRAGMENT_SEARCH_FILTER_DIALOG")
    }

    /** A sent claim: its message, then the form closes. */
    private fun onClaimSubmitted() {
        Toast.makeText(this, getString(R.string.claim_cashback_submitted), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun openCommentEditor() {
        val intent = Intent(this, ClaimCashbackCommentActivity::class.java)
        // Passing the current note lets the editor start from the existing text rather than an
        // empty field.
        intent.putExtra("EXTRA_COMMENTS", viewModel.note.value)
        commentLauncher.launch(intent)
    }

    private fun onCommentResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val comment = activityResult.data?.getStringExtra("EXTRA_COMMENTS")
            // An OK result always replaces the note, even when the returned extra is absent and
            // the value becomes null.
            this.viewModel.note.value = comment
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow closes the form directly, without the reset confirmation that
            // the cancel button shows.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume records a view on every return to this screen, including a return
        // from the child pickers.
        trackScreen(AnalyticsScreen.CLAIM_CASHBACK)
    }
}
