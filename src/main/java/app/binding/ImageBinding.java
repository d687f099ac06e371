/*
 * Abstract binding base that exposes one ImageView from its layout and passes the local field
 * count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for image views.
 */
public abstract class ImageBinding extends ViewDataBinding {

    public final ImageView iconImage;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }
}
