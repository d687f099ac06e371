/*
 * Supplies cluster icons to the map extensions library. Each count's bitmap is drawn once and
 * cached in a map that grows with every distinct count seen.
 */
package app.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.androidmapsextensions.ClusterOptions
import com.androidmapsextensions.ClusterOptionsProvider
import com.androidmapsextensions.Marker
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dk.ixlaren.trygoverskud.R

/**
 * Draws a cluster as a round bubble in the marker colour with the number of shops it holds.
 * Icons are kept per count, since a map shows the same counts again and again.
 */
class ClusterIconProvider(private val context: Context) : ClusterOptionsProvider {
    private val icons = HashMap<Int, com.google.android.gms.maps.model.BitmapDescriptor>()

    override fun getClusterOptions(markers: List<Marker>): ClusterOptions {
        val count = markers.size
        // Only the count keys the cache, so every cluster of the same size shares one icon.
        val icon = icons.getOrPut(count) { BitmapDescriptorFactory.fromBitmap(drawBubble(count)) }
        return ClusterOptions().icon(icon)
    }

    private fun drawBubble(count: Int): Bitmap {
        // For example, a size of 90 px gives a circle of radius 45 and text 36 px high.
        val size = context.resources.getDimensionPixelSize(R.dimen.mapMarkerSize)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2DC07A") }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.textSize = size / 2.5f
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the digits sit centred vertically.
        canvas.drawText(count.toString(), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
