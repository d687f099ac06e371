/*
 * Gives a screen with a titled RecyclerView and an action button typed access to those three
 * views, assigned once in the constructor after ViewDataBinding is set up with the root and local
 * field count; it declares no bound variable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractListBinding extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final RecyclerView list;

  public final TextView title;

  protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, RecyclerView list, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.list = list;
    this.title = title;
  }
}
