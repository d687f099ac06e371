/*
 * Binds a shop result row. Each pass reads name, category, formatted distance and first-visit
 * cashback from the Shop set through setViewModel and writes them into text views, hiding the
 * distance views when no distance exists. setViewModel marks the model bit and schedules a rebind,
 * invalidateAll marks the full-rebind bit, and executeBindings consumes both under the object's
 * lock. The hint comes from a string resource and is written only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixlaren.trygoverskud.R;

public class DetailItemBinding extends ItemRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 7 and 8. Slot 0 is the root and slots 1 to 6 hold the tagged
        // views resolved in the constructor, for nine slots in all.
        sViewsWithIds.put(R.id.rowStrikethroughText, 7);
        sViewsWithIds.put(R.id.trashLabel, 8);
    }

    private final LinearLayout layoutRoot;
    private final TextView categoryText;
    private final TextView nameText;
    private final TextView hintText;
    private final TextView subtitleText;

    public DetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields: the Shop is read directly, not observed, so a change inside
        // it appears only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[8] );
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.categoryText = (TextView) bindings[1];
        this.categoryText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * Bit 0x1 marks a new Shop and bit 0x2 a full rebind. All bits start set until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(app.discount.sheet.Shop viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        // Property id 18 is the id that setVariable accepts, so observers of this binding are told
        // about the new view model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass carry
        // over to the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCashbackFirstVisit = null;
        int viewModelDistanceFormattedVisibility = 0;
        java.lang.String viewModelDistanceFormatted = null;
        java.lang.String viewModelCategoryName = null;
        app.discount.sheet.Shop model = this.viewModel;
        java.lang.String viewModelName1 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model every string stays null, so the texts clear and the distance
                // views are hidden.
                if (model != null) {
                    // read model.name
                    viewModelName1 = model.getName();
                    // read model.distanceFormatted
                    viewModelDistanceFormatted = model.getDistanceFormatted();
                    // read model.cashbackFirstVisit
                    viewModelCashbackFirstVisit = model.getCashbackFirstVisit();
                    // read model.categoryName
                    viewModelCategoryName = model.getCategoryName();
                }

                // read model.distanceFormatted != null
                boolean hasDistanceFormatted = viewModelDistanceFormatted != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDistanceFormatted) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read model.distanceFormatted != null ? View.VISIBLE : View.GONE
                viewModelDistanceFormattedVisibility = hasDistanceFormatted ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText
                    , viewModelCashbackFirstVisit);
            this.valueText
                    .setVisibility(viewModelDistanceFormattedVisibility);
            TextViewBindingAdapter.setText(this.categoryText
                    , viewModelCategoryName);
            TextViewBindingAdapter.setText(this.nameText
                    , viewModelName1);
            TextViewBindingAdapter.setText(this.subtitleText
                    , viewModelDistanceFormatted);
            this.subtitleText
                    .setVisibility(viewModelDistanceFormattedVisibility);
        }
        // Only a full rebind (bit 0x2) writes the hint, because the resource string does not
        // depend on the Shop.
        if ((dirtyFlags & 0x2L) != 0) {
            TextView hintView = this.hintText;
            TextViewBindingAdapter.setText(hintView, hintView.getResources().getString(R.string.search_result_hint));
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the view model variable. Any other id returns false, which tells callers this
        // layout does not use it. An object of the wrong type for id 18 fails at the cast with a
        // ClassCastException.
        if (18 == variableId) {
            setViewModel((app.discount.sheet.Shop) variable);
            return true;
        }
        return false;
    }
}
