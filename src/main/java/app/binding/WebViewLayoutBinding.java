/*
 * Abstract binding that keeps one WebView, assigned once by the constructor, and a protected
 * ObservableBoolean field for subclasses to use.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewLayoutBinding extends ViewDataBinding {
  public final WebView webView;

  protected androidx.databinding.ObservableBoolean dataHolder;

  protected WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
