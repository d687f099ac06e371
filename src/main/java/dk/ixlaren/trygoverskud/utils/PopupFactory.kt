package dk.ixlaren.trygoverskud.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * Builds a help pop-up from a layout; it closes when touched outside.
 */
object PopupFactory {
    @JvmStatic
    fun createPopup(activity: Activity, @LayoutRes layout: Int): PopupWindow {
        val content = activity.layoutInflater.inflate(layout, null)
        return PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
        }
    }
}
