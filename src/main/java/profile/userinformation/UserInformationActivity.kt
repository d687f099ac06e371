/*
 * Shows the profile form for editing and connects it to UserInformationViewModel. Text fields are
 * bound both ways, the gender and birth-date fields open pickers, and buttons start a save or a
 * delete. Results come back through the model's LiveData. An error shows a dialog, a successful
 * save shows a toast and closes the screen, and a successful delete opens the welcome screen. Each
 * time the activity is created, the profile service is refreshed, and every profile it publishes
 * is loaded into the model again.
 */
package profile.userinformation

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.binding.FormBinding
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.textfield.TextInputLayout
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.showCustomDialog
import dk.ixlaren.trygoverskud.utils.showDatePicker
import dk.ixlaren.trygoverskud.utils.showListDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import kotlinx.coroutines.launch
import profile.ProfileService
import profile2.showWelcomeScreen
import viewmodel.getService

/**
 * Edits the user's names, e-mail, phone, postcode, gender and birth date, and deletes the profile.
 * Fields of FormBinding, joined to the view model here: titleLayout first name, nameLayout last
 * name, emailLayout e-mail, phoneLayout phone, zipLayout postcode, addressLayout gender (tap:
 * list), passwordLayout birth date (tap: date picker); subtitleView deletes the profile,
 * submitButton saves.
 */
class UserInformationActivity : AppCompatActivity() {

    /**
     * Scoped to the activity, so typed values survive configuration changes such as rotation.
     */
    private val viewModel: UserInformationViewModel by viewModels()
    private lateinit var binding: FormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_information)
        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.lifecycleOwner = this
        binding.setModel(viewModel)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindText(binding.titleLayout, viewModel.firstName)
        bindText(binding.nameLayout, viewModel.lastName)
        bindText(binding.emailLayout, viewModel.email)
        bindText(binding.phoneLayout, viewModel.phoneNumber)
        bindText(binding.zipLayout, viewModel.postcode)
        // genderLabel holds a string resource id or null. The map turns it into text and keeps
        // null when no gender is chosen.
        showChoice(binding.addressLayout, viewModel.genderLabel.map { it?.let(::getString) })
        showChoice(binding.passwordLayout, viewModel.birthDateText)

        binding.submitButton.setOnClickListener { viewModel.updateProfile() }
        binding.addressLayout.editText?.setOnClickListener { chooseGender() }
        binding.passwordLayout.editText?.setOnClickListener { chooseBirthDate() }
        binding.subtitleView.text = getString(R.string.user_information_delete_title)
        binding.subtitleView.setOnClickListener { confirmDelete() }

        // A null message shows nothing. A value still set when the activity is recreated is
        // delivered to the new observer, so its dialog appears again.
        viewModel.errorMessage.observe(this) {
            if (it != null) showMessageDialog(getString(R.string.common_error), getString(it))
        }
        viewModel.updateSuccess.observe(this) {
            if (it) {
                Toast.makeText(this, getString(R.string.user_information_saved), Toast.LENGTH_LONG).show()
                finish()
            }
        }
        viewModel.deleteSuccess.observe(this) {
            if (it) showWelcomeScreen(this)
        }

        // The backend may hold a newer profile than the one kept (a save does not refresh it): load
        // it each time the screen opens, and show each profile the service gets.
        val profileService = getService<ProfileService>()
        // Each emission calls loadProfile, including at once for a value already present. The
        // emitted profile itself is not passed.
        profileService.profileLiveData.observe(this) { viewModel.loadProfile() }
        // The refresh runs in the activity's scope and is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { profileService.refresh() }
    }

    /** Two-way: the field shows the value and edits go back into it. */
    private fun bindText(layout: TextInputLayout, data: MutableLiveData<String?>) {
        // A layout without an EditText is left unbound.
        val field = layout.editText ?: return
        // Comparing first avoids calling setText with the same text, which would move the cursor
        // and fire doAfterTextChanged again.
        data.observe(this) { if (field.text.toString() != it.orEmpty()) field.setText(it) }
        // orEmpty makes null and empty equal, so a value the observer just set is not written
        // back, and clearing an already null field causes no write.
        field.doAfterTextChanged { text -> if (data.value.orEmpty() != text.toString()) data.value = text.toString() }
    }

    /** A field that shows a chosen value and opens its picker when tapped. */
    private fun showChoice(layout: TextInputLayout, text: LiveData<out String?>) {
        val field = layout.editText ?: return
        // Not focusable, so a tap goes to the click listener instead of opening the keyboard.
        field.isFocusable = false
        text.observe(this) { field.setText(it) }
    }

    private fun chooseGender() {
        // Labels are built in the order of genders, so the tapped index picks the same entry from
        // genders. getValue throws if a gender has no label.
        val labels = viewModel.genders.map { getString(viewModel.genderLabels.getValue(it)) }.toTypedArray()
        showListDialog(getString(R.string.user_information_gender_title), labels) { _, which ->
            viewModel.gender.value = viewModel.genders[which]
        }
    }

    private fun chooseBirthDate() {
        // The picker opens on the current birth date, if there is one. A confirmed choice is
        // stored in birthDate as the picker's Long selection.
        showDatePicker(
            viewModel.birthDate.value,
            MaterialPickerOnPositiveButtonClickListener<Long?> { viewModel.birthDate.value = it },
        )
    }

    private fun confirmDelete() {
        // Deletion runs only from the confirm action. The cancel action does nothing.
        showCustomDialog(
            getString(R.string.user_information_delete_title),
            getString(R.string.user_information_delete_message),
            getString(R.string.user_information_delete_action),
            { viewModel.deleteAccount() },
            getString(R.string.cancel),
            {},
            null,
            null,
            null,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume rather than only on creation, so coming back to this screen is
        // counted again.
        trackScreen(AnalyticsScreen.USERINFO)
    }
}
