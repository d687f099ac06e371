/*
 * Abstract binding base holding a nullable Integer value, which subclasses accept through setValue
 * and bind in their own way.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for integer value setters.
 */
public abstract class IntegerValueBinding extends ViewDataBinding {

    protected Integer value;

    protected IntegerValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setValue(Integer value);
}
