/*
 * Abstract binding base that exposes the layout's WebView and holds a WebViewModel for subclasses
 * to set.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.ui.webview.WebViewModel;

/**
 * Base binding for webview views.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    public final WebView webView;

    protected WebViewModel viewModel;

    /**
     * Sets the web view model.
     */
    public abstract void setViewModel(WebViewModel model);

    /**
     * Returns the stored model, which is null until viewModel is assigned.
     */
    public WebViewModel getViewModel() {
        return viewModel;
    }

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
