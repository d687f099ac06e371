/*
 * Gives callers typed, non-null access to the views of a scrolling claim form and to the bindings
 * of its two included layouts. It also declares the bindable OnboardingViewModel slot, which a
 * subclass fills through setViewModel. The constructor only stores what a subclass has already
 * located; it performs no lookup or binding work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import onboarding.OnboardingViewModel;

public abstract class ClaimCashbackFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView cashbackLabel;
    @NonNull
    public final LinearLayout entriesLayout;
    @NonNull
    public final TextInputLayout amountInputLayout;
    @NonNull
    public final TextInputLayout descriptionInputLayout;
    @NonNull
    public final TextInputLayout nameInputLayout;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextInputLayout noteInputLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    /**
     * Bindings of included layouts are exposed as fields, so callers reach the views inside each
     * include through these objects rather than through this binding's own fields.
     */
    @NonNull
    public final SwitchRowBinding toolbarInclude;
    @NonNull
    public final IntegerValueBinding toolbarBinding;

    @Bindable
    protected OnboardingViewModel viewModel;

    /**
     * A subclass passes views it has already found in the inflated root. The first three arguments
     * go to ViewDataBinding unchanged, with the local field count sizing the table of observed
     * fields.
     */
    protected ClaimCashbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cashbackLabel
        , LinearLayout entriesLayout
        , TextInputLayout amountInputLayout
        , TextInputLayout descriptionInputLayout
        , TextInputLayout nameInputLayout
        , AppCompatButton submitButton
        , ScrollView scrollContainer
        , TextInputLayout noteInputLayout
        , TextView errorText
        , TextView hintText
        , SwitchRowBinding toolbarInclude
        , IntegerValueBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackLabel = cashbackLabel;
        this.entriesLayout = entriesLayout;
        this.amountInputLayout = amountInputLayout;
        this.descriptionInputLayout = descriptionInputLayout;
        this.nameInputLayout = nameInputLayout;
        this.submitButton = submitButton;
        this.scrollContainer = scrollContainer;
        this.noteInputLayout = noteInputLayout;
        this.errorText = errorText;
        this.hintText = hintText;
        this.toolbarInclude = toolbarInclude;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

}
