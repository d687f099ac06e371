/*
 * Wraps a density-independent pixel value and converts it to screen pixels using the system
 * display metrics. Two instances are equal when their float values compare equal.
 */
package dk.ixlaren.trygoverskud.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class Dp {
   private final float value;

   public Dp(float value) {
      this.value = value;
   }

   public final float toPixels() {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the system resources supply the default
      // display's density rather than that of any particular Context.
      return TypedValue.applyDimension(1, this.value, Resources.getSystem().getDisplayMetrics());
   }

   public final float toPx() {
      return this.toPixels();
   }

   public final int toPixelsInt() {
      // The cast truncates toward zero, so 10.7 pixels becomes 10.
      return (int)this.toPixels();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Dp)) {
         return false;
      } else {
         Dp otherDp = (Dp)other;
         return Float.compare(this.value, otherDp.value) == 0;
      }
   }

   @Override
   public int hashCode() {
      return Float.floatToIntBits(this.value);
   }

   @Override
   public String toString() {
      return "Dp(value=" + this.value + ")";
   }
}
