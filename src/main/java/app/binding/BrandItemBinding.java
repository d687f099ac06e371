/*
 * Holds typed, non-null references to the views of a brand row layout plus a bindable brand model
 * slot, so callers reach the name, subtitle, logo, overlay and container views directly instead of
 * looking each one up by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.ixlaren.trygoverskud.models.model.BrandModel;

public abstract class BrandItemBinding extends ViewDataBinding {

    /**
     * The slot for the row's model; no setter is declared here, so a subclass decides how it is
     * assigned and when views are rebound.
     */
    @Bindable
    protected BrandModel brandModel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView logoOverlay;
    @NonNull
    public final FrameLayout logoContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout rowLayout;

    /**
     * A subclass passes views it has already located in the inflated root; the first three
     * arguments go unchanged to ViewDataBinding, where the local field count sizes the table of
     * observed fields.
     */
    protected BrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , ImageView logoImage
        , ImageView logoOverlay
        , FrameLayout logoContainer
        , TextView subtitleText
        , LinearLayout rowLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.logoOverlay = logoOverlay;
        this.logoContainer = logoContainer;
        this.subtitleText = subtitleText;
        this.rowLayout = rowLayout;
    }

}
