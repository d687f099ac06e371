/*
 * Wraps a float length and turns it into whole pixels by way of Dp.
 */
package dk.ixlaren.trygoverskud.utils

/**
 * A length in density-independent pixels, as made by [toDistance]; [toPx] gives whole pixels.
 */
class Distance(val value: Float) {
    fun toPx(): Int = Dp(value).toPixelsInt()
}

/** This number as a [Dp]; its toPx() gives pixels as a Float. */
fun Number.dp(): Dp = Dp(this.toFloat())
