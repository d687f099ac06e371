/*
 * Holds the views of a scrolling form and a slot for an OnboardingViewModel. The views are several
 * text input layouts, an address input, a save button, a title and footer text, and two included
 * bindings. The constructor only stores what a subclass passes. Binding the model is left to the
 * subclass's setScrollViewModel, and getScrollViewModel reads back the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import onboarding.OnboardingViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout streetLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout zipLayout;

  /**
   * headerInclude and sectionInclude are bindings for included layouts, so their views are reached
   * through them.
   */
  @NonNull
  public final SwitchRowBinding headerInclude;

  @NonNull
  public final IntegerValueBinding sectionInclude;

  @NonNull
  public final TextView footerText;

  protected OnboardingViewModel mScrollViewModel;

  /**
   * The parameters come in a different order from the field declarations. A subclass must pass
   * views in this parameter order. Five parameters are TextInputLayouts and two are TextViews, so
   * a swap among them would still compile.
   */
  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout nameLayout, LinearLayout contentLayout, TextInputLayout streetLayout,
      TextInputLayout phoneLayout, TextInputEditText addressInput, AppCompatButton saveButton,
      TextInputLayout zipLayout, TextInputLayout cityLayout, ScrollView scrollContainer,
      TextView titleText, TextView footerText, SwitchRowBinding headerInclude,
      IntegerValueBinding sectionInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.contentLayout = contentLayout;
    this.streetLayout = streetLayout;
    this.phoneLayout = phoneLayout;
    this.addressInput = addressInput;
    this.saveButton = saveButton;
    this.zipLayout = zipLayout;
    this.cityLayout = cityLayout;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.footerText = footerText;
    this.headerInclude = headerInclude;
    this.sectionInclude = sectionInclude;
  }

  public abstract void setScrollViewModel(@Nullable OnboardingViewModel scrollViewModel);

  @Nullable
  public OnboardingViewModel getScrollViewModel() {
    // Null until a subclass assigns mScrollViewModel.
    return mScrollViewModel;
  }
}
