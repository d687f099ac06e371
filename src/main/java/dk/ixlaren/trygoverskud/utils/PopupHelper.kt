package dk.ixlaren.trygoverskud.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Builds the small help pop-ups shown next to a form field: a text that closes when touched
 * outside.
 */
object PopupHelper {
    @JvmStatic
    fun createPopup(activity: Activity, @StringRes text: Int): PopupWindow {
        val padding = (12 * activity.resources.displayMetrics.density).toInt()
        val content = TextView(activity).apply {
            setText(text)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        return PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
        }
    }
}
