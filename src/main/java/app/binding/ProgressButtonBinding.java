/*
 * Exposes a layout's action button and progress bar in public final fields, which a subclass
 * constructor fills; no variables are bound.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Both views are stored unchanged; the base arguments go straight to ViewDataBinding.
     */
    protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

}
