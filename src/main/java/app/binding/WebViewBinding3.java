/*
 * Abstract binding for a web view screen holding a FaqViewModel. It keeps a ProgressBar, an
 * optional included toolbar binding and an optional WebView. A subclass supplies the views and
 * implements setViewModel, and getViewModel returns whatever was last stored in the field.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import faq.FaqViewModel;

public abstract class WebViewBinding3 extends ViewDataBinding {

    @Nullable
    protected FaqViewModel viewModel;

    public final ProgressBar progressBar;
    /**
     * May be null, as may webView, so callers must check before use.
     */
    @Nullable
    public final AbstractToolbarBinding toolbarInclude;
    @Nullable
    public final WebView webView;

    protected WebViewBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , AbstractToolbarBinding toolbarInclude
        , WebView webView
        ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
        this.webView = webView;
    }
    /**
     * Subclasses store the model in viewModel; getViewModel reads it back.
     */
    public abstract void setViewModel(@Nullable FaqViewModel viewModel);

    @Nullable
    public FaqViewModel getViewModel() {
        return viewModel;
    }

}
