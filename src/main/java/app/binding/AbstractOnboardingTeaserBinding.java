/*
 * Abstract base binding that holds three teaser strings for a concrete layout binding. It declares
 * no views and passes construction straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the intro page with three teaser rows. */
public abstract class AbstractOnboardingTeaserBinding extends ViewDataBinding {
  protected String mFirstTeaser;
  protected String mSecondTeaser;
  protected String mThirdTeaser;

  protected AbstractOnboardingTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
