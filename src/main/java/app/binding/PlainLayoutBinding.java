/*
 * Gives a layout with no bound views a ViewDataBinding that keeps only its root. The constructor
 * clears the root's tag and registers it as the root. Every other method is empty or returns
 * false, so this binding never schedules work or reports any as pending.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of a mapped layout that binds no views or variables: it holds only its root. */
public class PlainLayoutBinding extends ViewDataBinding {
  public PlainLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
