/*
 * Abstract binding for an item with a root layout, an icon, a frame and a divider, plus three
 * bindable values (a drawable, a selection flag and a label) that subclasses receive through the
 * abstract setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStateBinding extends ViewDataBinding {

    public final View divider;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    protected Drawable drawable;

    /**
     * A Boolean object, so it can be null as well as true or false.
     */
    protected Boolean selected;

    protected String label;

    public abstract void setSelected(Boolean value);
    public abstract void setDrawable(Drawable value);
    public abstract void setLabel(String value);

    /**
     * The views arrive in this parameter order, which differs from the field declaration order.
     */
    protected ItemStateBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView iconImage, FrameLayout frameLayout, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.frameLayout = frameLayout;
        this.divider = divider;
    }

}
