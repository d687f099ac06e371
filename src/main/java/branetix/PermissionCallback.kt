/*
 * Passes the permission outcome on to BraneTixViewModel: a grant starts the push settings update,
 * and a denial sets permissionDenied.
 */
package branetix

import logging.Logger
import notifications.PermissionListener

class PermissionCallback(private val viewModel: BraneTixViewModel) : PermissionListener {
    override fun onGranted() {
        // The interface defaults are empty, so these super calls add no behavior.
        super.onGranted()
        Logger.debug("Notification permission granted")

        viewModel.updatePushNotifications()
    }

    override fun onDenied() {
        super.onDenied()
        Logger.debug("Notification permission denied")

        viewModel.permissionDenied.value = true
    }
}
