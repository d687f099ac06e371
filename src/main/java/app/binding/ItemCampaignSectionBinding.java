/*
 * Binds a campaign section row to a ListViewModel. The title goes into a text view that has no id,
 * and the model's link text goes into the retry button, which is hidden when the model has no
 * link. setViewModel stores the model, marks bit 0x1 and schedules a rebind, while invalidateAll
 * marks 0x2. executeBindings copies and clears the flags under the lock and writes the views when
 * either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import campaigns.ListViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of item_campaign_section.xml (AbstractRecyclerBinding).
 */
public class ItemCampaignSectionBinding extends AbstractRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.retryButton, 2);
    }

    /**
     * Slot 3 is not in the id table, so this binding keeps it in its own field instead of passing
     * it to AbstractRecyclerBinding.
     */
    @NonNull
    private final TextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemCampaignSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCampaignSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (AppCompatButton) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 18 is accepted, and it is routed to setViewModel.
        if (18 == variableId) {
            setViewModel((ListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ListViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel viewModel = mViewModel;
        // These defaults stand when the model is null: both texts stay null and, because the link
        // also stays null, the button is hidden.
        String viewModelTitle = null;
        String viewModelLinkText = null;
        int viewModelLinkNullViewGONEViewVISIBLE = 0;

        // Either bit in 0x3 triggers the reads; after setViewModel the flags are 0x1, and 0x1 &
        // 0x3 = 0x1, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {
            String viewModelLink = null;
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.linkText
                viewModelLinkText = viewModel.getLinkText();
                // read viewModel.link
                viewModelLink = viewModel.getLink();
            }
            // read viewModel.link == null ? View.GONE : View.VISIBLE
            viewModelLinkNullViewGONEViewVISIBLE = ((viewModelLink) == (null)) ? (View.GONE) : (View.VISIBLE);
        }
        // Uses the same mask as the reads, so the views are written exactly when the values were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelTitle);
            TextViewBindingAdapter.setText(this.retryButton, viewModelLinkText);
            // A null link, whether from the model or from a null model, gives View.GONE; any other
            // value, even an empty string, gives View.VISIBLE.
            this.retryButton.setVisibility(viewModelLinkNullViewGONEViewVISIBLE);
        }
    }
}
