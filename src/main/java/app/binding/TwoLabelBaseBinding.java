/*
 * Abstract base that stores the two TextView references a concrete binding resolves for a
 * two-label layout, and passes the slot count for observed values on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoLabelBaseBinding extends ViewDataBinding  {

    public final TextView firstLabel;
    public final TextView secondLabel;

    protected TwoLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstLabel, TextView secondLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
