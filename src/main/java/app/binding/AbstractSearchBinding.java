/*
 * Base for a search screen binding: it exposes the search and filter buttons, slider, title texts,
 * scroll and card containers, and seven included category panels, each as a final field set once
 * in the constructor. The PanelBinding fields are child bindings rather than views, so a subclass
 * registers them as contained bindings and forwards invalidation, lifecycle owner and execution to
 * them, as SearchBinding does.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public abstract class AbstractSearchBinding extends ViewDataBinding {

  public final AppCompatButton searchButton;

  public final Flow flowLayout;

  public final ConstraintLayout layout;

  public final HorizontalScrollView scrollView;

  public final MaterialButton filterButton;

  /**
   * First of the seven category panels; cardView sits between category1 and category2 in both the
   * field list and the constructor's parameter order.
   */
  public final PanelBinding category1;

  public final CardView cardView;

  public final PanelBinding category2;

  public final PanelBinding category3;

  public final PanelBinding category4;

  public final PanelBinding category5;

  public final PanelBinding category6;

  public final PanelBinding category7;

  public final Slider slider;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Parameter order must match the casts a subclass passes from its bindings array; swapping two
   * same-typed arguments, such as two PanelBindings or the two TextViews, still compiles but binds
   * the wrong view.
   */
  protected AbstractSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton searchButton, Flow flowLayout, ConstraintLayout layout,
      HorizontalScrollView scrollView, MaterialButton filterButton, PanelBinding category1,
      CardView cardView, PanelBinding category2, PanelBinding category3, PanelBinding category4,
      PanelBinding category5, PanelBinding category6, PanelBinding category7, Slider slider,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = searchButton;
    this.flowLayout = flowLayout;
    this.layout = layout;
    this.scrollView = scrollView;
    this.filterButton = filterButton;
    this.category1 = category1;
    this.cardView = cardView;
    this.category2 = category2;
    this.category3 = category3;
    this.category4 = category4;
    this.category5 = category5;
    this.category6 = category6;
    this.category7 = category7;
    this.slider = slider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
