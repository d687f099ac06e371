/*
 * Highlights one of three cards from the integer index: the selected card gets the chip_selected
 * background and the others get chip_unselected. Each card has a pair of text views,
 * mboundView1/2, 4/5 and 7/8, and exactly one of each pair is visible. The first is visible while
 * its card is unselected and the second while it is selected. On the selected card both views of
 * the pair take selector_text_selected. setIndex and invalidateAll set dirty bits and request a
 * rebind; executeBindings recomputes every color and visibility from the index and applies them
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.ixlaren.trygoverskud.R;

public class StatsCardBinding extends CardViewsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The first card is found by id and mapped to slot 9. The views at slots 0 to 8 are tagged
        // ones, and the constructor clears their tags.
        sViewsWithIds.put(R.id.id_2131231349, 9);
    }

    private final androidx.cardview.widget.CardView mboundView0;

    private final TextView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView4;

    private final TextView mboundView5;

    private final TextView mboundView7;

    private final TextView mboundView8;

    /**
     * Dirty bits: setIndex sets 0x1 and invalidateAll sets 0x2. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public StatsCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StatsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing is observed, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (CardView) bindings[3]
            , (CardView) bindings[6]);

        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);

        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);

        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int err, Object data, int fieldId) {
        return false;
    }

    @Override
    public void setIndex(int index) {
        // Stores the index and sets 0x1. notifyPropertyChanged informs property callbacks on this
        // binding, and the rebind request schedules executeBindings.
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // field declarations
        int jGetterIndex = this.index;
        int countVisibility = 0;
        int footerVisibility = 0;
        int countTextColor = 0;
        int labelVisibility = 0;
        int titleVisibility = 0;
        int labelTextColor = 0;
        int subtitleVisibility = 0;
        int valueTextColor = 0;
        int valueVisibility = 0;
        int firstCardBgColor = 0;
        int secondCardBgColor = 0;
        int thirdCardBgColor = 0;
        int subtitleTextColor = 0;
        int titleTextColor = 0;
        int footerTextColor = 0;

        // Both bits share one mask, so any change recomputes all fifteen values from the index.
        // Trace for index 2: thirdCard gets chip_selected, mboundView7 becomes INVISIBLE and
        // mboundView8 VISIBLE, both in selector_text_selected, and the other pairs show their
        // first view in selector_text. An index outside 0 to 2, such as 3, selects no card: every
        // background is chip_unselected and the first view of each pair is visible.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean isIndexNotEq1 = jGetterIndex != 1;
            boolean isIndexEq1 = jGetterIndex == 1;
            boolean isIndexNotEq0 = jGetterIndex != 0;
            boolean isIndexNotEq2 = jGetterIndex != 2;
            boolean isIndexEq2 = jGetterIndex == 2;
            boolean isIndexEq0 = jGetterIndex == 0;

            // record which branch of each condition was taken
            if (isIndexNotEq1) dirtyFlags |= 0x8000000L; else dirtyFlags |= 0x4000000L;

            // These bits go only into the local copy, which is later checked only against 0x3, so
            // they do not change which views are written.
            if (isIndexEq1) dirtyFlags |= 0x8L | 0x20L | 0x800L | 0x200000L;
            else dirtyFlags |= 0x4L | 0x10L | 0x400L | 0x100000L;

            if (isIndexNotEq0) dirtyFlags |= 0x2000L; else dirtyFlags |= 0x1000L;
            if (isIndexNotEq2) dirtyFlags |= 0x20000L; else dirtyFlags |= 0x10000L;

            if (isIndexEq2) dirtyFlags |= 0x200L | 0x8000L | 0x800000L | 0x20000000L;
            else dirtyFlags |= 0x100L | 0x4000L | 0x400000L | 0x10000000L;

            if (isIndexEq0) dirtyFlags |= 0x80L | 0x80000L | 0x2000000L;
            else dirtyFlags |= 0x40L | 0x40000L | 0x1000000L;

            // View.INVISIBLE hides the text but keeps its space, so the card layout
            // does not shift between indices.
            valueVisibility = isIndexNotEq1 ? View.INVISIBLE : View.VISIBLE;
            valueTextColor = isIndexEq1 ? getColorFromResource(this.mboundView5, R.color.selector_text_selected) : getColorFromResource(this.mboundView5, R.color.selector_text);
            countVisibility = isIndexEq1 ? View.INVISIBLE : View.VISIBLE;
            // For index 1 the second card gets the first background color and the other cards the
            // second one; index 0 and 2 do the same for the first and third cards.
            firstCardBgColor = isIndexEq0 ? getColorFromResource(this.firstCard, R.color.chip_selected) : getColorFromResource(this.firstCard, R.color.chip_unselected);
            secondCardBgColor = isIndexEq1 ? getColorFromResource(this.secondCard, R.color.chip_selected) : getColorFromResource(this.secondCard, R.color.chip_unselected);
            countTextColor = isIndexEq1 ? getColorFromResource(this.mboundView4, R.color.selector_text_selected) : getColorFromResource(this.mboundView4, R.color.selector_text);
            labelVisibility = isIndexNotEq0 ? View.INVISIBLE : View.VISIBLE;
            footerVisibility = isIndexNotEq2 ? View.INVISIBLE : View.VISIBLE;
            footerTextColor = isIndexEq2 ? getColorFromResource(this.mboundView8, R.color.selector_text_selected) : getColorFromResource(this.mboundView8, R.color.selector_text);
            titleTextColor = isIndexEq2 ? getColorFromResource(this.mboundView7, R.color.selector_text_selected) : getColorFromResource(this.mboundView7, R.color.selector_text);
            titleVisibility = isIndexEq2 ? View.INVISIBLE : View.VISIBLE;
            thirdCardBgColor = isIndexEq2 ? getColorFromResource(this.thirdCard, R.color.chip_selected) : getColorFromResource(this.thirdCard, R.color.chip_unselected);
            labelTextColor = isIndexEq0 ? getColorFromResource(this.mboundView2, R.color.selector_text_selected) : getColorFromResource(this.mboundView2, R.color.selector_text);
            subtitleVisibility = isIndexEq0 ? View.INVISIBLE : View.VISIBLE;
            subtitleTextColor = isIndexEq0 ? getColorFromResource(this.mboundView1, R.color.selector_text_selected) : getColorFromResource(this.mboundView1, R.color.selector_text);
        }

        // All fifteen values are applied together, so no view keeps a color or visibility from an
        // earlier index.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setTextColor(subtitleTextColor);
            this.mboundView1.setVisibility(subtitleVisibility);
            this.mboundView2.setTextColor(labelTextColor);
            this.mboundView2.setVisibility(labelVisibility);
            this.mboundView4.setTextColor(countTextColor);
            this.mboundView4.setVisibility(countVisibility);
            this.mboundView5.setTextColor(valueTextColor);
            this.mboundView5.setVisibility(valueVisibility);
            this.mboundView7.setTextColor(titleTextColor);
            this.mboundView7.setVisibility(titleVisibility);
            this.mboundView8.setTextColor(footerTextColor);
            this.mboundView8.setVisibility(footerVisibility);
            this.firstCard.setCardBackgroundColor(firstCardBgColor);
            this.secondCard.setCardBackgroundColor(secondCardBgColor);
            this.thirdCard.setCardBackgroundColor(thirdCardBgColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (12 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of being
            // ignored.
            setIndex((int) variable);
            return true;
        }
        return false;
    }
}
