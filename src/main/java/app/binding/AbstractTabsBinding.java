/*
 * Exposes a tabbed screen (action button, TabLayout, ViewPager2 and an included toolbar binding)
 * and holds a PaymentCardsViewModel in mViewModel, which subclasses receive through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsViewModel;

public abstract class AbstractTabsBinding extends ViewDataBinding {

  public final AppCompatButton actionButton;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * A child binding for an included toolbar layout rather than a view, so its updates run through
   * that child's own dirty flags and pending bindings.
   */
  public final AbstractToolbarBinding toolbar;

  protected PaymentCardsViewModel mViewModel;

  protected AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, TabLayout tabLayout, ViewPager2 viewPager,
      AbstractToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(PaymentCardsViewModel viewModel);
}
