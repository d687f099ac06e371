/*
 * Abstract binding base that exposes a title and body text, primary and secondary buttons, an
 * avatar image and a fading-edge scroll view from its layout, plus a summary view model that
 * subclasses receive through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;
import campaigndetails.SummaryViewModel;

public abstract class ProfileImageBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;

    public final TextView bodyText;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final BottomFadingEdgeNestedScrollView scrollView;

    public final TextView titleText;

    protected SummaryViewModel viewModel;

    public abstract void setViewModel(SummaryViewModel viewModel);

    /**
     * Subclasses must pass the views in this parameter order (title, scroll view, primary button,
     * avatar, secondary button, body), which differs from the field order; a swap of two
     * same-typed arguments would compile but bind the wrong view.
     */
    protected ProfileImageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, BottomFadingEdgeNestedScrollView scrollView, MaterialButton primaryButton, ShapeableImageView avatarImage, MaterialButton secondaryButton, TextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.avatarImage = avatarImage;
        this.secondaryButton = secondaryButton;
        this.bodyText = bodyText;
    }

    /**
     * Returns the stored model, which is null until viewModel is assigned.
     */
    public SummaryViewModel getViewModel() {
        return viewModel;
    }
}
