/*
 * Builds small non-focusable popups whose content depends on the resource's type.
 */
package dk.ixlaren.trygoverskud.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Help popups shown next to a field with showAsDropDown: [createPopup] takes either a layout resource
 * (inflated as the popup) or a string resource (shown as a text bubble). A tap outside dismisses it.
 */
object PopupUtils {
    @JvmStatic
    fun createPopup(context: Context, res: Int): PopupWindow {
        // Only the "layout" type is inflated. Every other type goes to setText, so it must be a
        // string resource.
        val view: View = if (context.resources.getResourceTypeName(res) == "layout") {
            // Inflated without a parent, so the root's own layout params are dropped and the
            // WRAP_CONTENT size given below applies.
            LayoutInflater.from(context).inflate(res, null, false)
        } else {
            val padding = 12.dp().toPixelsInt()
            TextView(context).apply {
                setText(res)
                setTextColor(Color.WHITE)
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    setColor(Color.DKGRAY)
                    cornerRadius = 8.dp().toPx()
                }
            }
        }
        // The last argument makes the popup non-focusable, so the field it is shown under keeps
        // focus and its keyboard.
        return PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = true
        }
    }
}
