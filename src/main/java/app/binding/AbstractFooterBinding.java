/*
 * Holds the title text, action button and message text of a footer layout as final fields, which a
 * concrete binding fills once from its constructor after ViewDataBinding's own setup.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFooterBinding extends ViewDataBinding {

  public final TextView titleView;

  public final Button actionButton;

  public final TextView messageView;

  protected AbstractFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Button actionButton, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.messageView = messageView;
  }
}
