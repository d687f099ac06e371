/*
 * Abstract base binding that keeps the included toolbar's binding and the web view as final
 * fields. A concrete layout binding finds both views and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/** Binding of a screen with a toolbar over a web view. */
public abstract class AbstractToolbarWebBinding extends ViewDataBinding {
  public final AbstractToolbarBinding toolbar;
  public final WebView webView;

  protected AbstractToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
