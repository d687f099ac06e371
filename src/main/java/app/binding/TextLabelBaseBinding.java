/*
 * Abstract base holding one TextView and a text value for a single-label layout. It declares no
 * setter, so concrete subclasses decide how the text is set and bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBaseBinding extends ViewDataBinding  {

    public final TextView label;

    protected String text;
    protected TextLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
