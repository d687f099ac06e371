/*
 * Wraps one AlertDialog that is created once and rebound as the announcement changes. bind stores
 * the announcement and updates the texts and cancelability. The buttons can only be adjusted once
 * the dialog is shown, so show(), and any later bind while it is showing, apply them through
 * bindButtons.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import analytics.AnalyticsScreen
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dk.ixlaren.trygoverskud.repository.firebase.models.ServiceAnnouncement
import dk.ixlaren.trygoverskud.utils.openUrl
import dk.ixlaren.trygoverskud.utils.trackScreen

/**
 * Shows a service announcement: its title and message, a button opening its link (if any), and OK.
 * A blocker has no OK and cannot be cancelled, so it stays until the announcement ends. Binding null
 * (the announcement no longer applies) closes it.
 */
class ServiceAnnouncementDialog(
    activity: Activity,
    private val onDismiss: () -> Unit
) {
    private var announcement: ServiceAnnouncement? = null

    // Title and message start non-empty so the dialog lays out their views; bind() fills them in.
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(activity)
        .setTitle(" ")
        .setMessage(" ")
        .setPositiveButton(android.R.string.ok, null)
        .setNeutralButton(" ", null)
        .setOnDismissListener { onDismiss() }
        .create()

    fun bind(serviceAnnouncement: ServiceAnnouncement?) {
        // Null closes the dialog, which also runs onDismiss through the dismiss listener.
        if (serviceAnnouncement == null) {
            dialog.dismiss()
            return
        }
        announcement = serviceAnnouncement
        dialog.setTitle(serviceAnnouncement.title)
        dialog.setMessage(serviceAnnouncement.message)
        // A missing blocker flag counts as not blocking, so the dialog stays cancellable.
        dialog.setCancelable(serviceAnnouncement.blocker != true)
        if (dialog.isShowing) bindButtons()
    }

    fun show() {
        dialog.show()
        bindButtons()
        trackScreen(AnalyticsScreen.SERVICE_ANNOUNCEMENT)
    }

    private fun bindButtons() {
        val current = announcement ?: return
        // getButton gives the buttons only after show(), so bindButtons is called from show() and,
        // when the dialog is already showing, from bind.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = if (current.blocker == true) View.GONE else View.VISIBLE
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply {
            visibility = if (current.link != null) View.VISIBLE else View.GONE
            // Without a button text the link itself is shown as the label.
            text = current.linkButtonText ?: current.link
            // Set after show() so the button does not close the dialog: a blocker stays up.
            setOnClickListener { announcement?.link?.let { openUrl(it, null) } }
        }
    }
}
