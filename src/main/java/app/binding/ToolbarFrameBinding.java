/*
 * Abstract binding holding a Toolbar, an optional content FrameLayout and a ShopListViewModel
 * field. A subclass maps both views and passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.discount.sheet.ShopListViewModel;

public abstract class ToolbarFrameBinding extends ViewDataBinding {

    /**
     * Left for subclasses to set; it is null until they do.
     */
    @Nullable
    protected ShopListViewModel viewModel;

    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * May be null, so callers must check it before adding content.
     */
    @Nullable
    public final FrameLayout contentFrame;

    protected ToolbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , FrameLayout contentFrame
        ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
    }

}
