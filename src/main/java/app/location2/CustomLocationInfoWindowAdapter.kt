/*
 * Builds the map info window for a marker that carries a Shop. getInfoWindow inflates a layout,
 * fills in the shop name and first-visit cashback text, and paints a generated bubble as the
 * background. It shows the hero image only if that image is already cached. loadImg fetches the
 * image with Glide, stores it in the LRU cache on the main thread keyed by its URL, and then runs
 * the caller's callback, so a later getInfoWindow call for the same shop finds the icon. The cache
 * is the only state the two paths share.
 */
package app.location2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import app.binding.MapInfoWindowBinding

import com.bumptech.glide.Glide

import app.discount.sheet.Shop

import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.toDistance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.Marker
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.Logger

class CustomLocationInfoWindowAdapter(
    private val context: Context
) : GoogleMap.InfoWindowAdapter {

    /**
     * Holds up to 128 bitmaps keyed by heroImageUrl and drops the least recently used entry first.
     */
    private var cache = LruCache<String?, Bitmap?>(128);
    /**
     * Reassigned on every getInfoWindow call, so it refers only to the most recently built window.
     */
    private lateinit var binding: MapInfoWindowBinding;

    override fun getInfoContents(marker: Marker?): View? {
        // Always null, so no alternative contents are supplied.
        return null;
    }

    override fun getInfoWindow(mMarker: Marker?): View? {
        if (mMarker == null) return null;
        val inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_map_location_info_window, null, false);
        // A marker with null data yields no window, but the layout has already been inflated by
        // this point.
        val shop = mMarker.getData() as Shop? ?: return null;
        binding.subtitleView.text = shop.name;
        binding.titleView.text = shop.cashbackFirstVisit;
        // The bubble is drawn again for every window rather than reused.
        val bitmap = createBubbleBitmap();
        binding.constraintLayout.background = BitmapDrawable(context.resources, bitmap);
        // Only reads the cache and starts no load, so the image appears only after loadImg has
        // stored it and getInfoWindow runs again.
        val cachedIcon = cache.get(shop.heroImageUrl);
        if (cachedIcon != null) {
            try {
                binding.imageView.setImageBitmap(cachedIcon);
            } catch (exp: NullPointerException) {
                Logger.debug(exp, "Failed to set Icon or isVisible, real MarkerOptions is null");
            }
        }
        return binding.root;
    }

    fun loadImg(mMarker: Marker?, callback: () -> Unit) {
        if (mMarker == null) return;
        val shop = mMarker.getData() as Shop? ?: return;
        Glide.with(context)
            .asBitmap()
            .load(shop.heroImageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The cache write and the callback run on the main thread, where getInfoWindow reads the
                    // cache.
                    GlobalScope.launch(Dispatchers.Main) {
                        cache.put(shop.heroImageUrl, resource);
                        callback();
                    }
                    // Returning true tells Glide the result is handled here, so no target receives
                    // it.
                    return true;
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and nothing is cached and
                    // the callback never runs.
                    return false;
                }
            })
            .submit();
    }

    // Draws a white rounded bubble with a small pointer triangle at the bottom centre.
    private fun createBubbleBitmap(): Bitmap {
        // Space below the rounded body where the pointer sits; it also trims the body's bottom
        // edge.
        val edgePaddingPixels = 6f.toDistance().toPx().toFloat();
        // Half the pointer's base, since the triangle spans this many pixels on either side of the
        // centre.
        val bubbleSideArrowHeightPixels = 8.toDistance().toPx();
        val inverseBubblePointRadiusPixels = context.resources.getDimensionPixelSize(R.dimen.map_ib_space_dimens);
        val bubbleWidth = inverseBubblePointRadiusPixels;
        // The bitmap is square, using one dimension resource for both sides.
        val bubbleHeight = inverseBubblePointRadiusPixels;
        val overlayBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(overlayBitmap);
        val paint = Paint()
        paint.color = Color.parseColor("#FFFFFF");
        // Spans from the origin to (height, width - padding), which for the square bitmap is full
        // width and stops edgePaddingPixels above the bottom; a 100 px bitmap with 6 px padding
        // gives a 100 by 94 body.
        val bubbleRectangle = RectF(
            0f,
            0f, canvas.height.toFloat(),
            canvas.width - edgePaddingPixels
        );
        // Eight radii, an x and a y for each of the four corners, all 32 px.
        val arrElements = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f);
        val path = Path()
        path.addRoundRect(bubbleRectangle, arrElements, Path.Direction.CW);
        // p1 and p3 sit on the body's bottom edge and p2 at the bitmap's bottom centre, forming a
        // downward triangle; with width 100, padding 6 and half-base 8 that gives (42, 94), (50,
        // 100) and (58, 94).
        val p1 = Pair(
            (canvas.width / 2.0f) - bubbleSideArrowHeightPixels,
            canvas.height - edgePaddingPixels,
        );
        val p2 = Pair(
            (canvas.width / 2.0f),
            canvas.height.toFloat()
        );
        val p3 = Pair(
            (canvas.width / 2.0f) + bubbleSideArrowHeightPixels,
            canvas.height - edgePaddingPixels
        );
        val trianglePath = Path()
        trianglePath.fillType = Path.FillType.WINDING;
        trianglePath.moveTo(p1.first, p1.second);
        trianglePath.lineTo(p2.first, p2.second);
        trianglePath.lineTo(p3.first, p3.second);
        trianglePath.close();
        // Both paths use the same white paint, so the body and pointer merge into one shape.
        canvas.drawPath(path, paint);
        canvas.drawPath(trianglePath, paint);
        return overlayBitmap;
    }


}
