/*
 * Shows six notification toggles (three push, three email) bound to NotificationsViewModel and
 * keeps them in sync both ways. Switch listeners pass each change to a view model setter, and
 * LiveData observers write stored values back into the switches. The push switches are enabled
 * only while the permission state is GRANTED; in any other state a content layout appears whose
 * action button either requests the permission or opens the system notification settings. Data is
 * fetched once at the end of onCreate, the permission state is refreshed on every resume, and
 * permission results are forwarded to the view model's notificationPermissions.
 */
package dk.ixlaren.trygoverskud.profile.notifications

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsBaseBinding
import analytics.AnalyticsScreen
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.showConfirmDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import kotlinx.coroutines.launch
import notifications3.NotificationsViewModel
import notifications3.PermissionState

class NotificationsActivity : AppCompatActivity() {

    private lateinit var binding: SettingsBaseBinding
    private val viewModel: NotificationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The push setters receive the activity as a context; the email setters take only the
        // flag. Setting isChecked from an observer below also fires these listeners whenever the
        // new value differs from the switch's current state.
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setPushNotifications(this, isChecked)
        }
        binding.lastSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setPushTransactions(this, isChecked)
        }
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setPushPaymentCardExpiration(this, isChecked)
        }
        binding.fourthSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setEmailMarketing(isChecked)
        }
        binding.fifthSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setEmailTransactions(isChecked)
        }
        binding.thirdSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.viewModel?.setEmailPaymentCardExpiration(isChecked)
        }

        // Ask for the permission the first time, otherwise open the system notification settings
        binding.actionButton.setOnClickListener {
            // A permission state that has no value yet is not NOT_DETERMINED, so it takes the else
            // branch and opens settings.
            if (binding.viewModel?.permissionState?.value == PermissionState.NOT_DETERMINED) {
                binding.viewModel?.requestNotificationPermission(this)
            } else {
                // EXTRA_APP_PACKAGE opens the notification page of this app rather than the global
                // list.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }
        }

        viewModel.pushNotifications.observe(this) {
            binding.secondSwitch.isChecked = it
        }

        viewModel.pushTransactions.observe(this) {
            binding.lastSwitch.isChecked = it
        }

        viewModel.pushPaymentCardExpiration.observe(this) {
            binding.firstSwitch.isChecked = it
        }

        viewModel.emailMarketing.observe(this) {
            binding.fourthSwitch.isChecked = it
        }

        viewModel.emailTransactions.observe(this) {
            binding.fifthSwitch.isChecked = it
        }

        viewModel.emailPaymentCardExpiration.observe(this) {
            binding.thirdSwitch.isChecked = it
        }

        // A null message is skipped. Any other message is a string resource id resolved with
        // getString.
        viewModel.errorMessage.observe(this) { message ->
            if (message != null) {
                showMessageDialog(getString(R.string.common_error), getString(message))
            }
        }

        viewModel.permissionDenied.observe(this) { denied ->
            if (denied) {
                // The dialog call returns true when the positive "settings" button is chosen.
                // Running it in lifecycleScope ties the wait for the user's answer to the
                // activity's lifecycle.
                lifecycleScope.launch {
                    val dialog = this@NotificationsActivity.showConfirmDialog(
                        getString(R.string.enable_notification_title),
                        getString(R.string.enable_notification_message),
                        getString(R.string.settings_txt),
                        getString(R.string.cancel)
                    )
                    if (dialog) {
                        // Only a confirmation clears the flag. After a cancel, permissionDenied
                        // stays true.
                        viewModel.permissionDenied.value = false
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        startActivity(intent)
                    }
                }
            }
        }

        // For example, DENIED disables the three push switches, tints their icons grey970, shows
        // contentLayout and labels the button with settings_txt. GRANTED enables them, tints
        // blue500 and hides the layout, and it leaves the button and title text as they were
        // because the else branch does nothing.
        viewModel.permissionState.observe(this) { state ->
            binding.secondSwitch.isEnabled = state == PermissionState.GRANTED
            binding.lastSwitch.isEnabled = state == PermissionState.GRANTED
            binding.firstSwitch.isEnabled = state == PermissionState.GRANTED

            val color = if (state != PermissionState.GRANTED) {
                binding.contentLayout.visibility = View.VISIBLE
                ContextCompat.getColor(this, R.color.grey970)
            } else {
                binding.contentLayout.visibility = View.GONE
                ContextCompat.getColor(this, R.color.blue500)
            }
            binding.secondImage.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
            binding.lastImage.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
            binding.firstImage.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
            when (state) {
                PermissionState.NOT_DETERMINED -> {
                    binding.actionButton.text = getString(R.string.turn_on_notifications)
                    binding.titleText.text = getString(R.string.turn_on_notifications_description)
                }

                PermissionState.DENIED -> {
                    binding.actionButton.text = getString(R.string.settings_txt)
                    binding.titleText.text = getString(R.string.turn_on_notifications_name)
                }

                else -> {}
            }
        }

        // This is called after every observer is registered, so the values it loads reach the
        // switches.
        viewModel.fetchData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate, and here it simply closes the
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The raw result is passed on so the view model's permission helper can update its state.
        // Nothing here checks the request code.
        viewModel.notificationPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.NOTIFICATION_SETTINGS)
        // Refreshing on each resume picks up a permission change the user made in the system
        // settings opened above.
        viewModel.refreshPermissionState()
    }
}
