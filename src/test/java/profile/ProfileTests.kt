/*
 * logIn goes before any screen that reads the profile. confirm casts the dialog to AlertDialog, so
 * it throws when the latest dialog is of another kind or there is none. texts walks a view tree
 * depth first and lists each TextView, buttons and edit fields included, in child order.
 */
package profile

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import onboarding.EntryTests
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import viewmodel.getService

/** Steps of the profile tests beyond the shared ones in [EntryTests]: log-in with the profile loaded, dialogs, texts. */
object ProfileTests {
    fun logIn() {
        EntryTests.logIn()
        // Blocking on the refresh means the profile is in ProfileService before logIn returns.
        runBlocking { getService<ProfileService>().refresh() }
        EntryTests.idle()
    }

    /** Presses a dialog's positive (yes) button. */
    fun confirm(dialog: Dialog? = latestDialog()) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        EntryTests.idle()
    }

    /** The texts of a view and its descendants. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()
}
