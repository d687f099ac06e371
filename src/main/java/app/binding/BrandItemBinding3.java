/*
 * Holds final references to the views of a brand list row: a name text, a logo and an arrow image,
 * a badge container, a count text and the root layout. It also keeps a protected brand model slot.
 * The constructor only forwards the binding component, root and local field count to
 * ViewDataBinding and then stores each view as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixlaren.trygoverskud.models.model.BrandNgoModel;

public abstract class BrandItemBinding3 extends ViewDataBinding {

    public final TextView nameView;
    public final ImageView logoView;
    public final ImageView arrowView;
    public final FrameLayout badgeContainer;
    public final TextView countView;
    public final LinearLayout rootLayout;
    /**
     * Nothing in this class assigns the model, so it is for subclasses to set.
     */
    protected BrandNgoModel brand;

    protected BrandItemBinding3(Object bindingComponent, View root, int localFieldCount, TextView nameView, ImageView logoView, ImageView arrowView, FrameLayout badgeContainer, TextView countView, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.logoView = logoView;
        this.arrowView = arrowView;
        this.badgeContainer = badgeContainer;
        this.countView = countView;
        this.rootLayout = rootLayout;
    }
}
