/*
 * Holds the main screen's views with its MainViewModel: the bottom navigation, its divider, the
 * tab pager and the included toolbar's binding. A concrete binding finds the views and passes them
 * in. setNavigation receives the MainViewModel, and subclasses store it in mViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.main.MainViewModel;
import dk.ixlaren.trygoverskud.utils.NonSwipableViewPager;

/** Binding of the main screen: bottom navigation, its divider, the tab pager and the toolbar. */
public abstract class MainBindingBase extends ViewDataBinding {
  public final BottomNavigationView navigation;
  public final View navigationDivider;
  public final NonSwipableViewPager pager;
  public final AbstractToolbarBinding toolbarBinding;
  protected MainViewModel mViewModel;

  protected MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navigation, View navigationDivider, NonSwipableViewPager pager,
      AbstractToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.navigationDivider = navigationDivider;
    this.pager = pager;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setNavigation(MainViewModel navigation);
}
