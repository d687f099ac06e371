package dk.ixlaren.trygoverskud.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** A NestedScrollView that fades only its bottom edge, so content above the fold is not dimmed. */
public class BottomFadingEdgeNestedScrollView extends NestedScrollView {
  public BottomFadingEdgeNestedScrollView(Context context) {
    this(context, null);
  }

  public BottomFadingEdgeNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVerticalFadingEdgeEnabled(true);
  }

  @Override
  protected float getTopFadingEdgeStrength() {
    return 0f;
  }
}
