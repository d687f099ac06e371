/*
 * Base for a list-item card binding: it exposes five views as final fields and keeps the current
 * ListItem in mItem, which subclasses fill through setItem and read when they rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.campaign.ui.ListItem;

public abstract class AbstractItemBinding extends ViewDataBinding {

  public final TextView titleView;

  public final CardView card;

  public final ImageView imageView;

  public final LinearLayout container;

  public final TextView subtitleView;

  protected ListItem mItem;

  protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, CardView card, ImageView imageView, LinearLayout container,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.card = card;
    this.imageView = imageView;
    this.container = container;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations store the item in mItem, mark it dirty and request a rebind, as ItemBinding
   * does.
   */
  public abstract void setItem(ListItem item);
}
