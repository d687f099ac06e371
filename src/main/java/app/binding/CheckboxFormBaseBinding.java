/*
 * Abstract base for a form layout with two checkboxes, four labels, a button row and two nested
 * bindings for included layouts. It stores the view references that a concrete binding passes in
 * and declares setViewModel for the onboarding view model that drives the form.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import onboarding.OnboardingViewModel;

public abstract class CheckboxFormBaseBinding extends ViewDataBinding  {

    public final TextView firstLabel;
    public final AppCompatCheckBox firstCheckBox;
    public final TextView secondLabel;
    public final AppCompatCheckBox secondCheckBox;
    public final LinearLayout buttonContainer;
    public final AppCompatButton nextButton;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final SwitchRowBinding toolbarBinding;
    public final IntegerValueBinding indicatorBinding;

    /**
     * Holds the view model passed to a subclass's setViewModel and is null until that call, so
     * readers must check it for null.
     */
    protected OnboardingViewModel viewModel;
    protected CheckboxFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstLabel, AppCompatCheckBox firstCheckBox, TextView secondLabel, AppCompatCheckBox secondCheckBox
        , LinearLayout buttonContainer, AppCompatButton nextButton, TextView thirdLabel, TextView fourthLabel
        , SwitchRowBinding toolbarBinding, IntegerValueBinding indicatorBinding
        ) {
        // _localFieldCount sizes the slot table that ViewDataBinding uses for observed values such
        // as LiveData registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.firstCheckBox = firstCheckBox;
        this.secondLabel = secondLabel;
        this.secondCheckBox = secondCheckBox;
        this.buttonContainer = buttonContainer;
        this.nextButton = nextButton;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.toolbarBinding = toolbarBinding;
        this.indicatorBinding = indicatorBinding;
    }
    public abstract void setViewModel(OnboardingViewModel viewModel);
}
