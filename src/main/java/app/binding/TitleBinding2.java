/*
 * Abstract binding holding a single title TextView and a nullable title string; subclasses
 * implement setTitle to keep the value and bind it into the view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {

    @Nullable
    protected String title;

    public final TextView titleView;

    protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.titleView = titleView;
    }

    /**
     * The title may be null.
     */
    public abstract void setTitle(@Nullable String title);
}
