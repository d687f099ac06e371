/*
 * Abstract base binding for a layout with four buttons, a scroll container and an included
 * toolbar. The subclass finds the views and hands them to this constructor in its fixed parameter
 * order. The version view model lives in a protected field, and setViewModel is abstract, so each
 * layout decides which dirty bits a new model sets.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.version.VersionViewModel;

/** Binding of the about screen: the document buttons, the toolbar and the version view model. */
public abstract class ActionsBindingBase extends ViewDataBinding {
  public final Button primaryButton;
  public final ScrollView contentScroll;
  public final Button secondaryButton;
  public final Button thirdButton;
  public final Button fourthButton;
  public final AbstractToolbarBinding toolbarBinding;
  protected VersionViewModel viewModel;

  /**
   * The subclass casts its bindings array entries in this parameter order. Four Button parameters
   * sit close together, so swapping two of them still compiles but attaches the wrong views.
   */
  protected ActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, ScrollView contentScroll, Button secondaryButton, Button thirdButton,
      Button fourthButton, AbstractToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.contentScroll = contentScroll;
    this.secondaryButton = secondaryButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.toolbarBinding = toolbarBinding;
  }

  public abstract void setViewModel(VersionViewModel viewModel);
}
