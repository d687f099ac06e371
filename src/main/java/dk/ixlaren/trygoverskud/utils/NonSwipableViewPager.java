/*
 * A ViewPager that ignores touch input while swipeEnabled is false. It neither intercepts nor
 * handles touch events then, so the user cannot swipe between pages.
 */
package dk.ixlaren.trygoverskud.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class NonSwipableViewPager extends ViewPager {
   /**
    * Starts as false.
    */
   private boolean swipeEnabled;

   public NonSwipableViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // When swiping is off, the pager returns false here and in onTouchEvent, so touch events are
      // left to its children and parents.
      return this.swipeEnabled && super.onInterceptTouchEvent(event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      return this.swipeEnabled && super.onTouchEvent(event);
   }
}
