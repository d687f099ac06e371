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

import v0.e_2
import v0.f_2

class CustomLocationInfoWindowAdapter(
    private val context: Context
) : e_2.a_2 {

    /**
     * Capacity counts entries because sizeOf is not overridden, so it holds at most 128 bitmaps
     * and evicts the least recently used.
     */
    private var cache = LruCache<String?, Bitmap?>(128);
    private lateinit var binding: MapInfoWindowBinding;

    override fun a(marker: f_2?): View? {
        return null;
    }

    override fun b(mMarker: f_2?): View? {
        if (mMarker == null) return null;
        val inflater = LayoutInflater.from(context);
        // Inflated again on every call, so this field only refers to the most recent window's
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.map_info_window, null, false);
        // A null tag gives no window, and a non-null tag that is not a Shop throws
        // ClassCastException.
        val shop = mMarker.a() as Shop? ?: return null;
        binding.subtitleView.text = shop.name;
        binding.titleView.text = shop.cashbackFirstVisit;
        val bitmap = createBubbleBitmap();
        binding.constraintLayout.background = BitmapDrawable(context.resources, bitmap);
        // Only an icon that loadImg has already cached is shown, so the first display has no icon.
        val cachedIcon = cache.get(shop.heroImageUrl);
        if (cachedIcon != null) {
            try {
                binding.iconView.setImageBitmap(cachedIcon);
            } catch (exp: NullPointerException) {
                mg.a_2.d(exp, "Failed to set Icon or isVisible, real MarkerOptions is null");
            }
        }
        return binding.root;
    }

    fun loadImg(mMarker: f_2?, callback: () -> Unit) {
        if (mMarker == null) return;
        val shop = mMarker.a() as Shop? ?: return;
        Glide.with(context)
            .c()
            .G0(shop.heroImageUrl)
            .D0(object : t1.g_2<Bitmap?> {
                override fun a(
                    resource: Bitmap?,
                    model: Any?,
                    target: u1.h_2<Bitmap?>?,
                    dataSource: b1.a_2?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The cache write and the callback run on the main thread, where b reads the
                    // cache.
                    GlobalScope.launch(Dispatchers.Main) {
                        cache.put(shop.heroImageUrl, resource);
                        callback();
                    }
                    // Returning true marks the load as handled, so Glide does not also deliver the
                    // bitmap to the target.
                    return true;
                }

                override fun c(
                    e: d1.q_2?,
                    model: Any?,
                    target: u1.h_2<Bitmap?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // False leaves failure handling to Glide. Nothing is cached, so the window
                    // keeps showing no icon.
                    return false;
                }
            })
            .J0();
    }

    // Draws a white rounded bubble with a small pointer triangle at the bottom centre.
    private fun createBubbleBitmap(): Bitmap {
        val edgePaddingPixels = 6f.toDistance().toPx().toFloat();
        val bubbleSideArrowHeightPixels = 8.toDistance().toPx();
        val inverseBubblePointRadiusPixels = context.resources.getDimensionPixelSize(R.dimen.map_ib_space_dimens);
        val bubbleWidth = inverseBubblePointRadiusPixels;
        val bubbleHeight = inverseBubblePointRadiusPixels;
        val overlayBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(overlayBitmap);
        val paint = Paint()
        paint.color = Color.parseColor("#FFFFFF");
        // The bitmap is square, so the height and width given here agree. The body stops
        // edgePaddingPixels short of the bottom to leave room for the pointer. With side 100,
        // padding 6 and arrow 8, the body is 94 tall and the pointer runs from x 42..58 at y 94 to
        // a tip at (50, 100).
        val bubbleRectangle = RectF(
            0f,
            0f, canvas.height.toFloat(),
            canvas.width - edgePaddingPixels
        );
        val arrElements = floatArrayOf(32f, 32f, 32f, 32f, 32f, 32f, 32f, 32f);
        val path = Path()
        path.addRoundRect(bubbleRectangle, arrElements, Path.Direction.CW);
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
        canvas.drawPath(path, paint);
        canvas.drawPath(trianglePath, paint);
        return overlayBitmap;
    }


}
