/*
 * Abstract base that exposes a single Toolbar to its users; a concrete subclass such as
 * ToolbarBinding3 finds the Toolbar in the inflated layout and passes it to this constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected AbstractToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
