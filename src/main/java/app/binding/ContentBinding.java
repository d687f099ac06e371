package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the notification welcome screen: title, description, icon, two buttons and an included
 * toolbar binding, bound to a BraneTixViewModel.
 */
public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView descriptionView;
    /**
     * This is an included layout's binding rather than a view, so it keeps its own fields and its
     * own pending state.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarBinding;
    /**
     * Starts as Java's default null; the only setter declared here is the abstract setViewModel.
     */
    protected branetix.BraneTixViewModel mViewModel;

    /**
     * Both buttons share the type AppCompatButton, so primaryButton and secondaryButton are told
     * apart only by argument position.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , androidx.appcompat.widget.AppCompatButton primaryButton
        , androidx.appcompat.widget.AppCompatButton secondaryButton
        , android.widget.ImageView iconView
        , android.widget.TextView descriptionView
        , AbstractToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.toolbarBinding = toolbarBinding;
    }
    public abstract void setViewModel(@Nullable branetix.BraneTixViewModel ViewModel);
}
