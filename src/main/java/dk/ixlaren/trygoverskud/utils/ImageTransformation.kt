/*
 * Glide transformation whose identity rests only on its config. Because of that, Glide's memory
 * and disk caches keep images with different corner radii apart.
 */
package dk.ixlaren.trygoverskud.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * The app's one Glide transformation for remote images: fits the image inside the target without
 * cropping it, then rounds its corners by [Config.cornerRadiusDp] (none when 0).
 */
class ImageTransformation(private val config: Config) : BitmapTransformation() {

    data class Config(val cornerRadiusDp: Float)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val fitted = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        /**
         * A radius that comes out as 0 pixels skips the rounding step and returns the fitted
         * bitmap unchanged.
         */
        val radius = Dp(config.cornerRadiusDp).toPixelsInt()
        return if (radius > 0) TransformationUtils.roundedCorners(pool, fitted, radius) else fitted
    }

    /**
     * The key is the class id bytes followed by the radius's 4 float bytes. Two configs with
     * different radii therefore get different disk cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(config.cornerRadiusDp).array())
    }

    /**
     * equals and hashCode both depend only on config, matching the disk key. Glide relies on this
     * to reuse cached results.
     */
    override fun equals(other: Any?): Boolean = other is ImageTransformation && other.config == config

    override fun hashCode(): Int = ID_TEXT.hashCode() * 31 + config.hashCode()

    companion object {
        private const val ID_TEXT = "dk.ixlaren.trygoverskud.utils.ImageTransformation"
        private val ID = ID_TEXT.toByteArray()

        /** Fitted, with 8 dp rounded corners. */
        val defaultConfig = Config(cornerRadiusDp = 8f)
    }
}
