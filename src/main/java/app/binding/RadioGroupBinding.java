/*
 * Shows which of four indicator views is selected by swapping each one's background between the
 * selected and unselected page indicator drawables. setValue stores an Integer, sets dirty bit 0x1
 * and requests a rebind. executeBindings reads the value once, compares it with 0 to 3 and sets
 * all four backgrounds in one pass. dirtyFlags is shared between the two under the object lock.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import dk.ixlaren.trygoverskud.R;

/**
 * Binding for a four-option radio group.
 */
public class RadioGroupBinding extends IntegerValueBinding {

    /**
     * No includes and no views looked up by id: the root and the four option views are all found
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsIdMap = null;

    private final LinearLayout rootLayout;

    /**
     * 0x1 marks a new value and 0x2 a full invalidation; the constructor's call to invalidateAll
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1L;

    private final View firstOption;
    private final View secondOption;
    private final View thirdOption;
    private final View fourthOption;

    public RadioGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, includedLayouts, viewsIdMap));
    }

    private RadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The options are typed as plain View because only their background is ever set.
        this.firstOption = (View) bindings[1];
        this.firstOption.setTag(null);

        this.secondOption = (View) bindings[2];
        this.secondOption.setTag(null);

        this.thirdOption = (View) bindings[3];
        this.thirdOption.setTag(null);

        this.fourthOption = (View) bindings[4];
        this.fourthOption.setTag(null);

        setRootTag(root);
        // The first pass runs with a null value, which unboxes to 0, so the first option starts
        // out selected.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x2 alone passes the 0x3 mask in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // The local field count is 0, so nothing is registered to report here.
        return false;
    }

    /**
     * Selects one of the radio options based on the stored value.
     */
    @Override
    public void setValue(Integer value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the same variable id that setVariable maps to this value.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        Integer value = this.value;
        boolean isThird = false;
        boolean isFourth = false;
        Drawable thirdDrawable = null;
        Drawable fourthDrawable = null;
        Drawable secondDrawable = null;
        Drawable firstDrawable = null;
        boolean isSecond = false;
        boolean isFirst = false;
        // Either the value bit or the full-invalidate bit refreshes all four backgrounds.
        long invalidate = dirty & 0x3L;

        if (invalidate != 0L) {
            // A null value becomes 0. For example, value 2 makes isThird true and the others
            // false, so only the third option gets the selected drawable; a value such as 5 or -1
            // matches none, and all four show unselected.
            int number = ViewDataBinding.safeUnbox(value);
            isThird = number == 2;
            isFourth = number == 3;
            isSecond = number == 1;
            isFirst = number == 0;

            if (invalidate != 0L) {
                dirty |= isThird ? 0x20L : 0x10L;
            }
            if ((dirty & 0x3L) != 0L) {
                dirty |= isFourth ? 0x80L : 0x40L;
            }
            if ((dirty & 0x3L) != 0L) {
                dirty |= isSecond ? 0x8L : 0x4L;
            }
            if ((dirty & 0x3L) != 0L) {
                dirty |= isFirst ? 0x200L : 0x100L;
            }

            if (isThird) {
                // Each drawable is loaded through AppCompatResources with the option's own
                // context, so it resolves against that view's theme.
                thirdDrawable = AppCompatResources.getDrawable(thirdOption.getContext(), R.drawable.page_indicator_selected);
            } else {
                thirdDrawable = AppCompatResources.getDrawable(thirdOption.getContext(), R.drawable.page_indicator_unselected);
            }

            Context fourthContext = fourthOption.getContext();
            if (isFourth) {
                fourthDrawable = AppCompatResources.getDrawable(fourthContext, R.drawable.page_indicator_selected);
            } else {
                fourthDrawable = AppCompatResources.getDrawable(fourthContext, R.drawable.page_indicator_unselected);
            }

            Context secondContext = secondOption.getContext();
            if (isSecond) {
                secondDrawable = AppCompatResources.getDrawable(secondContext, R.drawable.page_indicator_selected);
            } else {
                secondDrawable = AppCompatResources.getDrawable(secondContext, R.drawable.page_indicator_unselected);
            }

            Context firstContext = firstOption.getContext();
            if (isFirst) {
                firstDrawable = AppCompatResources.getDrawable(firstContext, R.drawable.page_indicator_selected);
            } else {
                firstDrawable = AppCompatResources.getDrawable(firstContext, R.drawable.page_indicator_unselected);
            }
        } else {
            // Reached when neither bit is set; the final check then fails too, so the views keep
            // their current backgrounds.
            isThird = false;
            isFourth = false;
            thirdDrawable = null;
            fourthDrawable = null;
            secondDrawable = null;
            firstDrawable = null;
            isSecond = false;
            isFirst = false;
        }

        // All four backgrounds are set together, so after each pass exactly one option, or none,
        // shows as selected.
        if ((dirty & 0x3L) != 0L) {
            ViewBindingAdapter.setBackground(firstOption, firstDrawable);
            ViewBindingAdapter.setBackground(secondOption, secondDrawable);
            ViewBindingAdapter.setBackground(thirdOption, thirdDrawable);
            ViewBindingAdapter.setBackground(fourthOption, fourthDrawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false to report it as unknown; a non-Integer value for id 12 fails
        // the cast.
        if (12 == variableId) {
            setValue((Integer) variable);
            return true;
        }
        return false;
    }
}
