/*
 * Holds the views of a panel layout in public final fields, which a subclass constructor fills
 * once it has mapped the inflated layout. No bound variables are declared, so these view fields
 * are all this class offers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The three base arguments go straight to ViewDataBinding; each view is stored in the order
     * given and never reassigned.
     */
    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat container, AppCompatButton primaryButton, AppCompatButton secondaryButton, MaterialButton actionButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
