/*
 * Holds the views of a small campaign card and the ListItem they show; a concrete binding fetches
 * the views once and passes them up through the constructor. Subclasses implement setItem to store
 * the item in mItem and refresh the views. The fields are final, so each binding keeps the same
 * four views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.campaign.ui.ListItem;

/** Binding of a small campaign card: card, image, bottom row and subtitle, bound to a list item. */
public abstract class CardBindingBase extends ViewDataBinding {
  public final CardView cardView;
  public final ImageView imageView;
  public final LinearLayout bottomLayout;
  public final TextView subtitleView;
  protected ListItem mItem;

  protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, LinearLayout bottomLayout, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(ListItem item);
}
