/*
 * Holds the toolbar's container layout and navigation button as final fields, plus a ToolbarModel
 * that subclasses supply through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageButton navButton;
    protected ToolbarModel model;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageButton navButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.navButton = navButton;
    }

    /**
     * Returns the protected field unchanged; nothing in this class assigns it.
     */
    public ToolbarModel getModel() {
        return this.model;
    }

    public abstract void setModel(ToolbarModel model);
}
