/*
 * A scroll view whose top fade is switched off, while the bottom fade keeps the strength the
 * parent class computes.
 */
package dk.ixlaren.trygoverskud.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that fades only its bottom edge (when the layout turns fading edges on), hinting
 * that more content lies below.
 */
class BottomFadingEdgeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Zero strength means no fade is drawn at the top, whatever the scroll position.
     */
    override fun getTopFadingEdgeStrength(): Float = 0f
}
