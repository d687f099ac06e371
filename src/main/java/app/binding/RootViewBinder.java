/*
 * Wraps a root view in a final holder; bind rejects null with a NullPointerException whose message
 * is rootView.
 */
package app.binding;

import android.view.View;

import java.util.Objects;

public final class RootViewBinder {
  private final View rootView;

  private RootViewBinder(View rootView) {
    this.rootView = rootView;
  }

  public static RootViewBinder bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new RootViewBinder(rootView);
  }
}
