/*
 * Holds final references to the seven views of an action card layout: two buttons, the card, an
 * icon and three text views. The constructor sets these references once. The static inflate
 * methods inflate the layout resource through the data binding library and cast the result to this
 * type. inflate uses the default binding component. No bindable variables are declared here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import dk.ixlaren.trygoverskud.R;

public abstract class ItemActionBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final CardView cardView;

    public final MaterialButton moreButton;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView captionView;

    protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, CardView cardView, MaterialButton moreButton, ImageView iconView, TextView titleView, TextView subtitleView, TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.moreButton = moreButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    public static ItemActionBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemActionBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // The parent is null and attach is false, so the caller must add the returned root view to
        // a hierarchy. The cast throws ClassCastException unless the layout's binding is a
        // subclass of this type.
        return (ItemActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_service_announcement_dialog, null, false, bindingComponent);
    }
}
