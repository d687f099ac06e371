/*
 * Exposes a Toolbar and a WebView and holds an ObservableBoolean in mState, which WebBinding reads
 * to show either the web page or a progress bar.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  public final WebView webView;

  protected ObservableBoolean mState;

  protected AbstractWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
