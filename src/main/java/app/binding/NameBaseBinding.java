/*
 * Abstract binding that holds a single name string; each concrete subclass decides in setName how
 * the name reaches its views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NameBaseBinding extends ViewDataBinding {
  protected String name;

  protected NameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(String name);
}
