/*
 * Abstract base for an onboarding form binding. It holds a view model reference, two included
 * bindings (a SwitchRowBinding named toolbar and an IntegerValueBinding named pageIndicator) and
 * the form's named inputs, input layouts, texts and submit button. A subclass constructor supplies
 * every view once, and the abstract setViewModel leaves it to subclasses how a new model is stored
 * and rebound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import onboarding.OnboardingViewModel;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    // Viewmodel
    protected OnboardingViewModel viewModel;

    // Included layouts
    public final SwitchRowBinding toolbar;
    public final IntegerValueBinding pageIndicator;

    // Named views
    public final TextInputEditText titleInput;
    public final TextInputEditText subtitleInput;
    public final TextInputEditText hintInput;
    public final TextView headerText;
    public final TextView captionText;
    public final LinearLayout buttonContainer;
    public final AppCompatButton submitButton;
    public final TextInputLayout titleLayout;
    public final TextInputLayout subtitleLayout;
    public final TextInputLayout hintLayout;

    /**
     * Stores each view as passed in. i goes to ViewDataBinding as the number of observed field
     * slots the subclass uses.
     */
    protected OnboardingBaseBinding(Object obj, View view, int i,
                                    AppCompatButton submitButton,
                                    LinearLayout buttonContainer,
                                    TextView headerText,
                                    TextInputEditText titleInput,
                                    TextInputLayout titleLayout,
                                    TextInputEditText subtitleInput,
                                    TextInputLayout subtitleLayout,
                                    TextInputEditText hintInput,
                                    TextInputLayout hintLayout,
                                    TextView captionText,
                                    SwitchRowBinding toolbar,
                                    IntegerValueBinding pageIndicator) {

        super(obj, view, i);

        // Init views
        this.submitButton = submitButton;
        this.buttonContainer = buttonContainer;
        this.headerText = headerText;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.subtitleInput = subtitleInput;
        this.subtitleLayout = subtitleLayout;
        this.hintInput = hintInput;
        this.hintLayout = hintLayout;
        this.captionText = captionText;
        this.toolbar = toolbar;
        this.pageIndicator = pageIndicator;

    }

    /**
     * Implementations decide where the model is kept and which views are marked for rebinding.
     */
    public abstract void setViewModel(OnboardingViewModel viewModel);
}
