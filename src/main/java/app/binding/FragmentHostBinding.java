/*
 * Exposes the views of a layout that hosts a fragment, with a loading indicator and a close
 * control, as typed non-null fields. It also declares a bindable ShopListViewModel slot that a
 * subclass assigns through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.discount.sheet.ShopListViewModel;

public abstract class FragmentHostBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageButton closeButton;

    @Bindable
    protected ShopListViewModel viewModel;

    /**
     * Stores views a subclass has already located; the first three arguments configure
     * ViewDataBinding, where the local field count sizes the table of observed fields.
     */
    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
        , FrameLayout contentFrame
        , ProgressBar progressBar
        , AppCompatImageButton closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
    }

    /**
     * Abstract, so each concrete binding defines how the model is stored and rebound; null is a
     * permitted argument.
     */
    public abstract void setViewModel(@Nullable ShopListViewModel viewModel);

}
