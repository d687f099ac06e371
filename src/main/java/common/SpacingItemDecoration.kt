/*
 * Adds a fixed bottom offset to each item, the last one included, resolved once from the resource
 * to whole pixels.
 */
package common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimension resource as space below every item of a list.
 */
class SpacingItemDecoration(context: Context, res: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(res)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}
