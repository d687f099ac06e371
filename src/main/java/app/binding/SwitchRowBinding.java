/*
 * Abstract binding of a layout whose root is a toolbar; a subclass holds the toolbar and turns a
 * title set through setTitle into the toolbar's title.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Binding of the onboarding toolbar: the toolbar and its title. */
public abstract class SwitchRowBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  protected String mTitle;

  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setTitle(String title);
}
