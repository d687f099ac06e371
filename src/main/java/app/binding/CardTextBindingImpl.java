/*
 * Binds a card with one text view to a label string and a SortOrderViewModel. The label becomes
 * the text, and the model's isSelected LiveData picks the card's stroke and text colors. Setters
 * and LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * a snapshot of those bits and updates only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import dk.ixlaren.trygoverskud.R;

public class CardTextBindingImpl extends CardTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Dirty bits: 0x1 means the selection LiveData changed, 0x2 the label was set, 0x4 the view
     * model was set, and 0x8 a full invalidation. Starting at -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll narrows the flags to 0x8.
     */
    private final TextView mboundView1;       private long mDirtyFlags = -1L;

    public CardTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the view count: the card at index 0 and its text view at index 1. There are no
        // includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for the observed isSelected LiveData.
        // updateLiveDataRegistration fills this slot and onFieldChange checks it.
        super(bindingComponent, root, 1
        );

        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onViewModelIsSelected(LiveData<Boolean> viewModelIsSelected, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the selection dirty. Returning true
        // lets the base class schedule a rebind; false leaves the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelIsSelected((LiveData<Boolean>) data, fieldId);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(app.search.SortOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during the
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // field declarations
        String label = this.label;
        app.search.SortOrderViewModel viewModel = this.viewModel;

        int strokeColor = 0;
        int textColor = 0;

        // selection state drives the stroke and text colors
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelIsSelected = null;
            if (viewModel != null) {
                viewModelIsSelected = viewModel.isSelected();
            } else {
                viewModelIsSelected = null;
            }

            // Points slot 0 at the current model's LiveData and drops any earlier observer. A null
            // view model clears the registration.
            updateLiveDataRegistration(0, viewModelIsSelected);

            // safeUnbox turns a missing model, LiveData or value into false, so such a card shows
            // the unselected colors.
            boolean isSelected = ViewDataBinding.safeUnbox(viewModelIsSelected != null ? viewModelIsSelected.getValue() : null);

            if (isSelected) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            strokeColor = isSelected ? getColorFromResource(this.mboundView0, R.color.chip_selected) : getColorFromResource(this.mboundView0, R.color.chip_unselected);
            textColor = isSelected ? getColorFromResource(this.mboundView1, R.color.chip_selected) : getColorFromResource(this.mboundView1, R.color.chip_text);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setStrokeColor(strokeColor);
            this.mboundView1.setTextColor(textColor);
        }

        // Mask 0xa is label set (0x2) or full invalidation (0x8), so a selection change alone
        // (0x1) does not rewrite the text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 16 goes to setLabel and id 18 to setViewModel; any other id is reported as
        // not handled. The casts throw if the value has the wrong type.
        if (16 == variableId) {
            setLabel((String) variable);
            return true;
        }
        if (18 == variableId) {
            setViewModel((app.search.SortOrderViewModel) variable);
            return true;
        }
        return false;
    }
}
