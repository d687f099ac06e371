/*
 * Holds typed references to the views of a dialog-style layout, plus a nested toolbar binding, on
 * top of the data-binding base class. Every field is final and assigned once in the constructor,
 * so a subclass must find all of these views before calling it. The class binds no data itself and
 * holds no variables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBinding2 extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final TextView headerTitle;

  public final ImageView headerIcon;

  public final CoordinatorLayout coordinator;

  public final TextView subtitle;

  public final MaterialButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final TextView captionText;

  public final ImageView captionIcon;

  public final TextView footerText;

  /**
   * Binding object for a nested layout rather than a plain view; callers reach the toolbar's views
   * through it.
   */
  public final AbstractToolbarBinding toolbar;

  public final View divider;

  public final AppCompatButton cancelButton;

  public final FrameLayout container;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView counterText;

  public final View spacer;

  /**
   * The first three arguments go straight to ViewDataBinding: the binding component, the root view
   * and the number of observable slots the subclass will register. The remaining views are stored
   * in the order given, so a subclass must pass them in exactly this parameter order. Swapping two
   * arguments of the same type, such as two TextViews, still compiles but wires the wrong view.
   */
  protected DialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView headerTitle, ImageView headerIcon,
      CoordinatorLayout coordinator, TextView subtitle, MaterialButton primaryButton,
      AppCompatButton secondaryButton, TextView captionText, ImageView captionIcon,
      TextView footerText, AbstractToolbarBinding toolbar, View divider, AppCompatButton cancelButton,
      FrameLayout container, LinearLayout leftPanel, LinearLayout rightPanel,
      TextView counterText, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.coordinator = coordinator;
    this.subtitle = subtitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.captionText = captionText;
    this.captionIcon = captionIcon;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.divider = divider;
    this.cancelButton = cancelButton;
    this.container = container;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.counterText = counterText;
    this.spacer = spacer;
  }
}
