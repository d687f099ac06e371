/*
 * Clips an ImageView's drawing to a rounded rectangle that covers the whole view, with the corner
 * radius read from the info_window_corner_radius dimension. The clip is rebuilt on every onDraw
 * from the current width and height, and the ImageView then draws its image through that clip.
 */
package dk.ixlaren.trygoverskud.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import dk.ixlaren.trygoverskud.R;
import kotlin.jvm.internal.Intrinsics;

public final class InfoWindowImageView extends ImageView {
   /**
    * Created once in the constructor and reused across draws.
    */
   private Path path;
   private RectF rectF;

   public InfoWindowImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initPath();
   }

   private final void initPath() {
      this.path = new Path();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // The radius is read on every draw rather than cached, so it always reflects the current
      // resources.
      float rx = this.getResources().getDimension(R.dimen.info_window_corner_radius);
      RectF rectF = new RectF();
      rectF.left = 0.0F;
      rectF.top = 0.0F;
      rectF.right = (float)this.getWidth();
      rectF.bottom = (float)this.getHeight();
      this.rectF = rectF;
      Path currentPath = this.path;
      if (currentPath == null) {
         Intrinsics.throwUninitializedPropertyAccessException("path");
         currentPath = null;
      }

      // The same Path is reused and reset on every draw, so it holds only one
      // rectangle of the current size.
      currentPath.reset();
      currentPath.addRoundRect(rectF, rx, rx, Path.Direction.CW);
      currentPath = this.path;
      if (currentPath == null) {
         Intrinsics.throwUninitializedPropertyAccessException("path");
         currentPath = null;
      }

      // The clip has to be set before super.onDraw, because only drawing done after clipPath is
      // confined to the rounded shape.
      canvas.clipPath(currentPath);
      super.onDraw(canvas);
   }
}
