/*
 * Opens the debug menu and checks two things: a click on the device id puts that same text on the
 * clipboard, and switching the debug switch on sets DebugSettings' debug flag.
 */
package profile

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import debug.DebugSettings
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.debug_menu.DebugMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.getService

@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    @Test
    fun copiesTheDeviceIdAndSetsTheDebugFlag() {
        val activity = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        // Runs what setup queued on the main looper, so the device id is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val deviceId = activity.findViewById<android.widget.TextView>(R.id.deviceIdText)!!
        assertTrue(deviceId.text.isNotEmpty())
        deviceId.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(deviceId.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.debugSwitch)!!.isChecked = true
        // Idles again so the switch's change has reached DebugSettings before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, getService<DebugSettings>().debugFlag().value)
    }
}
