/*
 * Abstract binding base that holds a title string and fixed references to a button bar's
 * container, icon and positive and negative buttons, all supplied once by a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    protected String title;
    public final Button negativeButton;
    public final LinearLayout container;
    public final ImageView icon;
    public final Button positiveButton;

    /**
     * Passes obj, rootView and i (the number of observed field slots) to ViewDataBinding, then
     * stores the four views.
     */
    protected ButtonBarBinding(Object obj, View rootView, int i, LinearLayout container, ImageView icon, Button positiveButton, Button negativeButton) {
        super(obj, rootView, i);
        this.container = container;
        this.icon = icon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
