/*
 * Abstract binding for a settings screen with six image-and-switch pairs, an action button, three
 * texts, a content layout and an included toolbar binding. Fields are final and filled once by the
 * constructor. The NotificationsViewModel lives in viewModel: a subclass's setViewModel writes it
 * and getViewModel reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import notifications3.NotificationsViewModel;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final SwitchCompat firstSwitch;

  public final ImageView secondImage;

  public final SwitchCompat secondSwitch;

  public final ImageView thirdImage;

  public final SwitchCompat thirdSwitch;

  public final ImageView fourthImage;

  public final SwitchCompat fourthSwitch;

  public final ImageView fifthImage;

  public final SwitchCompat fifthSwitch;

  public final AppCompatButton actionButton;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final TextView footerText;

  public final AbstractToolbarBinding toolbarBinding;

  public final ImageView lastImage;

  public final SwitchCompat lastSwitch;

  protected NotificationsViewModel viewModel;

  /**
   * Views are stored in the given parameter order. A subclass that takes them from a lookup array
   * must line each index up with this order, because same-typed neighbours such as the switches
   * would swap silently if misordered.
   */
  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, SwitchCompat firstSwitch, ImageView secondImage,
      SwitchCompat secondSwitch, ImageView thirdImage, SwitchCompat thirdSwitch,
      ImageView fourthImage, SwitchCompat fourthSwitch, ImageView fifthImage,
      SwitchCompat fifthSwitch, AppCompatButton actionButton, TextView titleText,
      LinearLayout contentLayout, TextView subtitleText, TextView footerText,
      AbstractToolbarBinding toolbarBinding, ImageView lastImage, SwitchCompat lastSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.firstSwitch = firstSwitch;
    this.secondImage = secondImage;
    this.secondSwitch = secondSwitch;
    this.thirdImage = thirdImage;
    this.thirdSwitch = thirdSwitch;
    this.fourthImage = fourthImage;
    this.fourthSwitch = fourthSwitch;
    this.fifthImage = fifthImage;
    this.fifthSwitch = fifthSwitch;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.toolbarBinding = toolbarBinding;
    this.lastImage = lastImage;
    this.lastSwitch = lastSwitch;
  }

  /**
   * Implementations must assign viewModel, because getViewModel returns that field and it stays
   * null until they do.
   */
  public abstract void setViewModel(NotificationsViewModel viewModel);

  public NotificationsViewModel getViewModel() {
    return viewModel;
  }
}
