/*
 * Holds final references to the views of a details screen. These are the header texts, a details
 * container inside a scroll view with a fading bottom edge, close and action buttons, a logo and
 * an icon, label, value, description and note texts, and a footer block. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then stores each view
 * exactly as passed. The item to show is given through setItem, which subclasses implement, and
 * the protected view model field is where they can keep it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.location2.LocationViewModel;
import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;

public abstract class DetailsBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout detailsContainer;
    public final TextView amountView;
    public final TextView dateView;
    public final BottomFadingEdgeNestedScrollView scrollView;
    public final MaterialButton closeButton;
    public final LinearLayout actionContainer;
    public final MaterialButton actionButton;
    public final ShapeableImageView logoView;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView descriptionView;
    public final TextView noteView;
    public final TextView footnoteView;
    public final LinearLayout footerContainer;
    /**
     * This is not a view, although it sits among the view fields; nothing in this class writes it.
     */
    protected LocationViewModel viewModel;
    public final TextView footerTitle;
    public final TextView footerSubtitle;

    /**
     * The view parameters follow the same order as the assignments below, with the two footer
     * texts last, so subclasses must pass their views in this order.
     */
    protected DetailsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, LinearLayout detailsContainer, TextView amountView, TextView dateView, BottomFadingEdgeNestedScrollView scrollView, MaterialButton closeButton, LinearLayout actionContainer, MaterialButton actionButton, ShapeableImageView logoView, ImageView iconView, TextView labelView, TextView valueView, TextView descriptionView, TextView noteView, TextView footnoteView, LinearLayout footerContainer, TextView footerTitle, TextView footerSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsContainer = detailsContainer;
        this.amountView = amountView;
        this.dateView = dateView;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
        this.logoView = logoView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.descriptionView = descriptionView;
        this.noteView = noteView;
        this.footnoteView = footnoteView;
        this.footerContainer = footerContainer;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
    }

    /**
     * Subclasses implement this to supply the LocationViewModel whose data the views show.
     */
    public abstract void setItem(LocationViewModel item);
}
