/*
 * Holds a cashback claim form's state in LiveData and plain fields, then checks it and sends it to
 * the backend. The view fills in name, amount, date, description, note and the attachment file
 * with its MIME type, and dateText turns date into display text. createTicket takes the form
 * values, checks them in a fixed order and reports the first problem through messageResId. Only
 * when every check passes does it log an analytics event and call claimCashback. Success runs the
 * caller's callback, while failure logs an error and shows a generic message.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backend.BackendService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.DateFormatter
import dk.ixlaren.trygoverskud.utils.EpochMillisKt
import kotlinx.coroutines.launch
import logging.Logger
import profile.ProfileService
import result.Result
import viewmodel.getService
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class ClaimCashbackViewModel : ViewModel() {

    private val analytics =
        getService<AnalyticsTracker>()

    private val claimRepository =
        getService<BackendService>()

    private val sessionStore =
        getService<ProfileService>()

    val description = MutableLiveData<String>()
    var title = ""
    val date = MutableLiveData<Long?>()
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val note = MutableLiveData<String?>()
    var message = MutableLiveData<String?>()
        private set
    var attachment: File? = null
    var attachmentMimeType: String? = null
    val amount = MutableLiveData<String>()
    val messageResId = MutableLiveData<Int?>(null)
    val loading = MutableLiveData(false)
    /**
     * Both null and 0L count as no date and give an empty string. Otherwise the epoch millis are
     * read in the device's default zone, so the same instant can show as a different day in
     * another zone.
     */
    val dateText: LiveData<String> = this.date.map { date ->
        if (date != null && date != 0L) {
            val dateInDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(
                    date!!
                ), ZoneId.systemDefault())
            DateFormatter.instance.shortDateFormatter.format(dateInDateTime)
        } else {
            ""
        }
    }

    companion object {
        /**
         * createTicket matches the attachment type against this list exactly, so a type string
         * with parameters or an alias not listed here is rejected.
         */
        val mimeTypes = arrayOf(
            "application/pdf",
            "application/vnd.ms-excel",
            "application/msword",
            "image/jpeg",
            "image/png"
        )
    }

    /**
     * postValue applies the values later on the main thread, so a read right after this call can
     * still see the old values. messageResId and loading are not reset here.
     */
    fun clearForm() {
        this.description.postValue(null)
        this.title = ""
        this.date.postValue(null)
        this.name.postValue("")
        this.email.postValue("")
        this.note.postValue(null)
        this.message.postValue(null)
        this.attachment = null
        this.attachmentMimeType = null
        this.amount.postValue("")
    }

    fun createTicket(onSuccessCallback: () -> Unit) {
        // These form values are read once, before the coroutine starts. The attachment and its
        // MIME type are read later, inside it.
        val userId = this.sessionStore.userIdLiveData.value
        val name = this.name.value
        // A dot is the decimal separator: "12.5" gives 12.5, while "12,5" or an empty string give
        // null and fail the amount check.
        val amount = this.amount.value?.toDoubleOrNull()
        val date = this.date.value
        val description = this.description.value

        viewModelScope.launch {
            // The checks run in order, and the first one that fails sets its message and ends the
            // coroutine, so each attempt shows at most one error.
            when {
                userId == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.something_went_wrong
                    return@launch
                }

                // Only null is rejected here; an empty string, which clearForm sets, passes.
                name == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.error_name
                    return@launch
                }

                amount == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.error_amount
                    return@launch
                }

                date == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.error_date
                    return@launch
                }

                this@ClaimCashbackViewModel.attachment == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.error_attachment
                    return@launch
                }

                // Attachments are limited to 5 MB
                this@ClaimCashbackViewModel.attachment!!.length() > 5242880L -> {
                    this@ClaimCashbackViewModel.messageResId.value =
                        R.string.error_attachment_toobig
                    return@launch
                }

                this@ClaimCashbackViewModel.attachmentMimeType == null -> {
                    this@ClaimCashbackViewModel.messageResId.value =
                        R.string.unsupported_file_format
                    return@launch
                }

                !mimeTypes.any {
                    it == this@ClaimCashbackViewModel.attachmentMimeType
                } -> {
                    this@ClaimCashbackViewModel.messageResId.value =
                        R.string.unsupported_file_format
                    return@launch
                }

                description == null -> {
                    this@ClaimCashbackViewModel.messageResId.value = R.string.error_description
                    return@launch
                }
            }

            // This point is reached only when every check has passed. The captured locals are
            // smart-cast to non-null from here on, but the attachment properties are mutable and
            // still need !!.
            this@ClaimCashbackViewModel.analytics.logEvent(AnalyticsEvent.CASHBACK_CLAIM_SUBMITTED, emptyMap())

            // A null note is sent as an empty string.
            val result = this@ClaimCashbackViewModel.claimRepository.claimCashback(
                userId,
                name,
                amount,
                EpochMillisKt.toLocalDate(date),
                description,
                this@ClaimCashbackViewModel.attachment!!,
                this@ClaimCashbackViewModel.attachmentMimeType!!,
                this@ClaimCashbackViewModel.note.value ?: ""
            )

            // A result that is neither Success nor Failure leaves the form as it is and shows no
            // message.
            if (result is Result.Success) {
                val claimId = result.value
                onSuccessCallback()
            } else if (result is Result.Failure) {
                Logger.error("Error creating cashback ticket, error=${result.error}")
                this@ClaimCashbackViewModel.messageResId.value = R.string.something_went_wrong
            }
        }
    }
}
