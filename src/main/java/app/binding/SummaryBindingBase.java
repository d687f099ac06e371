/*
 * Holds, as final fields, the views and included-layout bindings of the search filter sheet,
 * handed in by a subclass that inflates the layout and finds each view. The constructor only
 * stores them once the ViewDataBinding base is set up, and nothing here reads or changes a view.
 * The PanelBinding rows and CardTextBinding2 fields are bindings of included layouts, so their own
 * views are reached through them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;

/**
 * Base of the search filter sheet's binding (fragment_search_filter): apply and clear buttons,
 * the category chips (categoryLayout + buttonFlow, seven included rows) and the sort chips
 * (footerLayout + footerFlow, three included fields). Parameter order as SearchFilterBinding passes them.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final Flow buttonFlow;
    public final ConstraintLayout categoryLayout;
    public final BottomFadingEdgeNestedScrollView scrollView;
    public final MaterialButton cancelButton;
    /**
     * rowOne to rowSeven are the seven category rows, each its own included binding; cardView sits
     * between rowOne and rowTwo in the parameter list, not after the rows.
     */
    public final PanelBinding rowOne;
    public final CardView cardView;
    public final PanelBinding rowTwo;
    public final PanelBinding rowThree;
    public final PanelBinding rowFour;
    public final PanelBinding rowFive;
    public final PanelBinding rowSix;
    public final PanelBinding rowSeven;
    public final ConstraintLayout headerLayout;
    public final CardTextBinding2 fieldOne;
    public final CardTextBinding2 fieldTwo;
    public final CardTextBinding2 fieldThree;
    public final ConstraintLayout footerLayout;
    public final Flow footerFlow;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Arguments are positional, so two of the same type swapped in a subclass call, such as rowTwo
     * and rowThree or fieldOne and fieldTwo, still compile and silently wire the wrong view.
     * localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
     */
    protected SummaryBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton actionButton, Flow buttonFlow, ConstraintLayout categoryLayout,
            BottomFadingEdgeNestedScrollView scrollView, MaterialButton cancelButton, PanelBinding rowOne,
            CardView cardView, PanelBinding rowTwo, PanelBinding rowThree,
            PanelBinding rowFour, PanelBinding rowFive, PanelBinding rowSix,
            PanelBinding rowSeven, ConstraintLayout headerLayout, CardTextBinding2 fieldOne,
            CardTextBinding2 fieldTwo, CardTextBinding2 fieldThree, ConstraintLayout footerLayout,
            Flow footerFlow, TextView titleView, TextView subtitleView) {
        // The base must be built first; every field is then assigned once and never changes.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.buttonFlow = buttonFlow;
        this.categoryLayout = categoryLayout;
        this.scrollView = scrollView;
        this.cancelButton = cancelButton;
        this.rowOne = rowOne;
        this.cardView = cardView;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.headerLayout = headerLayout;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.footerLayout = footerLayout;
        this.footerFlow = footerFlow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
