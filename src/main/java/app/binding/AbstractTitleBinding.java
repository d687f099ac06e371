/*
 * Exposes a single title TextView and holds the title string in mTitle for a subclass to push into
 * that view when it rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {

  public final TextView titleView;

  protected String mTitle;

  protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
