/*
 * Extends the Material bottom-sheet behavior so the sheet follows whichever registered scrolling
 * view starts a nested scroll. It does this by writing that view into the parent class's private
 * scrolling-child reference. from installs this behavior on a CoordinatorLayout child, or returns
 * the one already installed there.
 */
package dk.ixlaren.trygoverskud.utils.bottomsheet_recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * A BottomSheetBehavior that lets several scrolling children (for example the pages of a pager) drag
 * the sheet: the one being scrolled, if it is in [nestedScrollingChildRef], becomes the sheet's
 * scrolling child. [bottomSheetCallback] is a single settable callback on top of the added ones.
 */
class BottomSheetBehaviorV27<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    /**
     * These views are checked at each nested scroll start. When the list is empty, the parent
     * class's own choice of scrolling child is left in place.
     */
    var nestedScrollingChildRef: List<View> = emptyList()

    @set:JvmName("setSingleBottomSheetCallback")
    var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
        set(value) {
            // The previous callback is removed first, so at most one callback set through this
            // property is registered. Setting null only removes it.
            field?.let { removeBottomSheetCallback(it) }
            field = value
            value?.let { addBottomSheetCallback(it) }
        }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        // A match is the target itself or a registered view group that contains it. The target is
        // stored rather than the matched entry, so a list nested inside a registered page becomes
        // the scrolling child.
        nestedScrollingChildRef.firstOrNull { it === target || (it is ViewGroup && isDescendant(it, target)) }?.let {
            scrollingChildField.set(this, WeakReference(target))
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    /**
     * Walks up the parent chain. It returns true only when parent is a strict ancestor, and false
     * once the chain runs out.
     */
    private fun isDescendant(parent: ViewGroup, view: View): Boolean {
        var current = view.parent
        while (current != null) {
            if (current === parent) return true
            current = current.parent
        }
        return false
    }

    companion object {
        /**
         * Looked up and made accessible once, then shared by all instances.
         */
        private val scrollingChildField = BottomSheetBehavior::class.java.getDeclaredField("nestedScrollingChildRef").apply {
            isAccessible = true
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehaviorV27<V> {
            // Throws when the view's params are not CoordinatorLayout params, as happens when the
            // view is not a direct child of a CoordinatorLayout.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // A behavior of another type already on the view is replaced by a new instance of this
            // one.
            return params.behavior as? BottomSheetBehaviorV27<V> ?: BottomSheetBehaviorV27<V>().also { params.behavior = it }
        }
    }
}
