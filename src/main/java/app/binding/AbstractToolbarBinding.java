/*
 * Wraps a layout whose only exposed view is a Toolbar; ToolbarBinding2 fills it, and other
 * bindings embed it as an included child.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  protected AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
