/*
 * Runs the notification-permission welcome screen, which is bound to BraneTixViewModel through
 * data binding. The secondary button hands the request to the view model, and the primary button
 * skips straight to MainActivity. Three LiveData streams drive what happens next: a non-null error
 * shows a dialog, a granted permission opens MainActivity, and a denied one asks whether to open
 * the app's notification settings or continue. The system's permission results come back to this
 * activity and are forwarded to the view model's notificationSettingsStore.
 */
package dk.ixlaren.trygoverskud.notification_welcome

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsScreen
import app.binding.ContentBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.utils.showConfirmDialog
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import dk.ixlaren.trygoverskud.utils.trackScreen
import kotlinx.coroutines.launch
import branetix.BraneTixViewModel

class BraneTixActivity : AppCompatActivity() {

    private val viewModel: BraneTixViewModel by viewModels()

    private lateinit var binding: ContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh while the
        // activity is alive.
        binding = DataBindingUtil.setContentView<ContentBinding>(this, R.layout.activity_notification_welcome).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.toolbarBinding.toolbar.setTitle(R.string.notification_welcome_toolbar_title)

            // The activity itself is passed, and the matching system result arrives in
            // onRequestPermissionsResult below.
            it.secondaryButton.setOnClickListener { viewModel.acceptPermission(this) }
            it.primaryButton.setOnClickListener { openMainActivity() }
        }

        viewModel.errorMessage.observe(this) {
            // Null error values are ignored, and a non-null message is resolved against this
            // context before it is shown.
            it?.let {
                showMessageDialog(getString(R.string.common_error), it.resolve(this))
            }
        }
        viewModel.permissionGranted.observe(this) {
            if (it) {
                navigateToMain()
            }
        }
        viewModel.permissionDenied.observe(this) {
            if (it) {
                // Running in lifecycleScope means the coroutine waiting on the dialog is cancelled
                // if the activity is destroyed first.
                lifecycleScope.launch {
                    val shouldGoToSettings = this@BraneTixActivity.showConfirmDialog(
                        getString(R.string.onboarding_push_notification_error_dialog_title),
                        getString(R.string.onboarding_push_notification_error_dialog_message),
                        getString(R.string.onboarding_push_notification_error_dialog_settings),
                        getString(R.string.common_cancel))
                    if (!shouldGoToSettings) {
                        navigateToMain()
                    } else {
                        // This screen is not finished on this branch, so coming back from the
                        // settings shows it again.
                        val pushSettingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        startActivity(pushSettingsIntent)
                    }
                }
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so that the store sees the outcome of the request started from
        // the secondary button.
        viewModel.notificationSettingsStore.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.NOTIFICATION_WELCOME)
    }

    private fun navigateToMain() {
        openMainActivity()
    }

    private fun openMainActivity() {
        // The isFinishing check stops a second launch from an activity that is already closing,
        // but finishAffinity still runs either way.
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
        finishAffinity()
    }

}
