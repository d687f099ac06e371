/*
 * Mirrors the service's stored profile into editable LiveData fields, validates the edits, and
 * sends updates or account deletion through ProfileService. loadProfile copies the current profile
 * into the fields and records userId; updateProfile and deleteAccount return without doing
 * anything until that has happened. errorMessage and profileMissing are fed by the service's error
 * and profile streams. The update and delete coroutines also set profileMissing to true while
 * their call runs and back to false afterwards. updateSuccess and deleteSuccess carry each call's
 * outcome.
 */
package profile.userinformation

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dk.ixlaren.trygoverskud.R
import analytics.AnalyticsEvent
import dk.ixlaren.trygoverskud.models.model.Gender
import dk.ixlaren.trygoverskud.models.model.UserProfileModel
import profile.ProfileService
import result.Result
import dk.ixlaren.trygoverskud.utils.DateFormatter
import logging.Logger
import dk.ixlaren.trygoverskud.utils.isValidEmail
import dk.ixlaren.trygoverskud.utils.logEvent
import viewmodel.getService
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import kotlinx.coroutines.launch

class UserInformationViewModel : ViewModel() {
    private val service = getService<ProfileService>()
    /**
     * Each Gender maps to a string resource id, built on first access.
     */
    val genderLabels: Map<Gender, Int> by lazy {
        mapOf(
            Gender.FEMALE to R.string.user_information_female,
            Gender.MALE to R.string.user_information_male,
            Gender.NOT_SPECIFIED to R.string.user_information_not_specified
        )
    }
    val genders = listOf(Gender.NOT_SPECIFIED, Gender.MALE, Gender.FEMALE)

    /**
     * Stays null until applyProfile runs, which keeps updateProfile and deleteAccount inert before
     * loadProfile finds a profile.
     */
    private var userId: String? = null
    val firstName = MutableLiveData<String?>(null)
    val lastName = MutableLiveData<String?>(null)
    val gender = MutableLiveData(Gender.NOT_SPECIFIED)
    /**
     * Emits a resource id from genderLabels, or null for a gender the map lacks.
     */
    val genderLabel = gender.map { genderLabels[it] }
    val postcode = MutableLiveData<String?>(null)
    val email = MutableLiveData<String?>(null)
    val phoneNumber = MutableLiveData<String?>(null)
    val birthDate = MutableLiveData<Long?>(null)
    /**
     * Null or zero millis give an empty string; any other value is read as an instant in the
     * system zone and shown as a short date.
     */
    val birthDateText: LiveData<String> = birthDate.map {
        if (it != null && it != 0.toLong()) {
            DateFormatter.instance.getShortDateFormatter()
                .format(LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault()))
        } else {
            ""
        }
    }
    /**
     * Holds a string resource id to show, not message text.
     */
    val errorMessage = MediatorLiveData<Int?>()
    val profileMissing = MediatorLiveData<Boolean>()
    val updateSuccess = MutableLiveData(false)
    val deleteSuccess = MutableLiveData(false)

    init {
        // Every non-null service error collapses into the generic service_error; null emissions
        // are ignored, so an earlier message is not cleared.
        errorMessage.addSource(service.errorLiveData) {
            if (it != null) errorMessage.postValue(R.string.service_error)
        }
        // Setting the value directly gives observers null at once, instead of waiting for a source
        // to emit.
        errorMessage.value = null

        profileMissing.addSource(service.profileLiveData) { profileMissing.postValue(it == null) }
        // Seeded from the current profile so the flag is correct before the first emission
        // arrives.
        profileMissing.value = service.profileLiveData.value == null
    }

    fun loadProfile() {
        // Does nothing when the service holds no profile.
        service.profileLiveData.value?.let { applyProfile(it) }
    }

    fun updateProfile() {
        val userId = userId ?: return
        // A null, empty or blank name is rejected after trimming.
        val firstName = firstName.value?.trim()?.takeIf { it.isNotEmpty() } ?: run {
            errorMessage.postValue(R.string.firstname_error)
            return
        }

        val lastName = lastName.value?.trim()?.takeIf { it.isNotEmpty() } ?: run {
            errorMessage.postValue(R.string.lastname_error)
            return
        }

        // A missing email becomes an empty string, which then goes through isValidEmail.
        val email = email.value?.trim() ?: ""
        if (!email.isValidEmail) {
            errorMessage.postValue(R.string.email_error)
            return
        }

        // Only the trimmed length is checked, so " 2100 " passes and "210" fails.
        if (!isValidPostcode()) {
            errorMessage.postValue(R.string.postcode_error)
            return
        }
        val postcode = postcode.value?.trim() ?: ""

        // Whitespace is removed, so "+45 12 34 56 78" is sent as "+4512345678"; the two checks
        // below read the raw field themselves.
        val phoneNumber = phoneNumber.value?.filterNot { it.isWhitespace() } ?: ""
        if (!isPhoneInList()) {
            errorMessage.postValue(R.string.phone_error)
            return
        }

        if (!isValidCvr()) {
            errorMessage.postValue(R.string.cvr_error)
            return
        }

        // A missing birth date passes this check.
        if (!isAtLeastSixteen()) {
            errorMessage.postValue(R.string.sixteen_years_error)
            return
        }

        val gender = gender.value
        val dob = birthDate.value

        // Logged before the request starts, so it is recorded even if the update later fails.
        logEvent(AnalyticsEvent.USERINFO_CHANGED)
        viewModelScope.launch {
            // The finally block resets this flag whether the call succeeds, fails or throws.
            profileMissing.postValue(true)
            updateSuccess.postValue(false)
            try {
                when (val result =
                    service.updateProfile(userId, email, postcode, phoneNumber, firstName, lastName, gender, dob)) {
                    is Result.Success -> {
                        updateSuccess.postValue(true)
                    }
                    is Result.Failure -> {
                        Logger.error("Could not update profile, error: ${result.error}")
                        errorMessage.postValue(R.string.something_went_wrong)
                    }
                }
            } finally {
                profileMissing.postValue(false)
            }
        }
    }

    fun deleteAccount() {
        val userId = userId ?: return

        logEvent(AnalyticsEvent.DELETE_ACCOUNT)
        viewModelScope.launch {
            // The finally block clears the flag whether the call succeeds, fails or throws.
            profileMissing.postValue(true)
            deleteSuccess.postValue(false)
            try {
                when (val result = service.deleteProfile(userId)) {
                    is Result.Success -> {
                        profileMissing.postValue(false)
                        deleteSuccess.postValue(true)
                    }
                    is Result.Failure -> {
                        Logger.error("Could not update profile, error: ${result.error}")
                        errorMessage.postValue(R.string.something_went_wrong)
                    }
                }
            } finally {
                profileMissing.postValue(false)
            }
        }
    }

    private fun applyProfile(profile: UserProfileModel) {
        userId = profile.userId
        firstName.value = profile.firstName
        lastName.value = profile.lastName
        gender.value = profile.gender
        postcode.value = profile.postcode
        email.value = profile.email
        phoneNumber.value = profile.phoneNumber
        birthDate.value = profile.birthDate.toEpochMillis()
    }

    /**
     * Takes the start of the day in the system zone; birthDateText uses the same zone, so the
     * displayed date matches the stored one.
     */
    private fun LocalDate?.toEpochMillis(): Long? =
        this?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()

    private fun isPhoneInList(): Boolean {
        val phoneNumber = phoneNumber.value ?: return false
        // Uses contains, not a prefix match, so a code found anywhere in the number counts.
        return service.countryCodes.any { phoneNumber.contains(it) }
    }

    // Strips the first matching country code, then expects exactly eight digits
    private fun isValidCvr(): Boolean {
        val phoneNumber = phoneNumber.value ?: return false
        val cvr = phoneNumber.filterNot { it.isWhitespace() }
        // The first code in countryCodes order that occurs anywhere is chosen. If countryCodes
        // held "+45", "+45 12345678" would reduce to "12345678" and pass. removePrefix strips the
        // code only when it is at the start.
        val code = service.countryCodes.find { cvr.contains(it) }
        val number = cvr.removePrefix(code ?: "")
        return number.length == 8 && TextUtils.isDigitsOnly(number)
    }

    /**
     * A null postcode compares null with 4 and yields false.
     */
    private fun isValidPostcode(): Boolean = postcode.value?.trim()?.length == 4

    private fun isAtLeastSixteen(): Boolean {
        val birthDateMillis = birthDate.value ?: return true
        val birthDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(birthDateMillis), ZoneId.systemDefault())
        val today = LocalDate.now()
        // Period counts whole years only, so a birth date one day short of its sixteenth
        // anniversary gives 15 and fails.
        return Period.between(birthDate.toLocalDate(), today).years >= 16
    }
}
