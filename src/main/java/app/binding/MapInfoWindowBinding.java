/*
 * Abstract holder that exposes a constraint layout, title and subtitle text views, and an
 * InfoWindowImageView as public final fields, set once from the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixlaren.trygoverskud.utils.InfoWindowImageView;

public abstract class MapInfoWindowBinding extends ViewDataBinding {

    /**
     * localFieldCount is passed straight to ViewDataBinding. The four views are stored exactly as
     * the subclass resolved them.
     */
    protected MapInfoWindowBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, TextView titleView, InfoWindowImageView imageView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    public final ConstraintLayout constraintLayout;
    public final TextView titleView;
    public final InfoWindowImageView imageView;
    public final TextView subtitleView;
}
