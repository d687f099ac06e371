package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BrandBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView phoneView;
    @NonNull
    public final android.widget.TextView nameView;
    /**
     * Read by BrandItemBinding4.executeBindings; while it is null, the name and phone texts are
     * cleared and both colors fall back to 0.
     */
    protected dk.ixlaren.trygoverskud.models.model.BrandModel mModel;

    protected BrandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView phoneView
        , android.widget.TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.phoneView = phoneView;
        this.nameView = nameView;
    }
}
