/*
 * Abstract binding that keeps a reference to a single Toolbar view, passed in by the subclass that
 * maps it from the inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ToolbarBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // _localFieldCount is passed through so ViewDataBinding sizes its observer slots for the
        // subclass.
        super( _bindingComponent,  _root,  _localFieldCount);
        this.toolbar = toolbar;
    }

}
