/*
 * Gives typed, non-null access to the text and icon views of a single list row and declares a
 * bindable Shop slot. A subclass assigns that slot through setViewModel and applies the shop's
 * data to the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.discount.sheet.Shop;

public abstract class ItemRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView captionText;

    @Bindable
    protected Shop viewModel;

    protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView valueText
        , ImageView iconImage
        , TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

    /**
     * Null is a permitted argument; how views react to a new shop is left to the subclass.
     */
    public abstract void setViewModel(@Nullable Shop viewModel);

}
