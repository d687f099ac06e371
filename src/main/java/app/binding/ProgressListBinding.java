/*
 * Shows either a progress bar or a list, depending on whether the view model's campaigns LiveData
 * holds a list. dirtyFlags bits mark a LiveData change (1), a new view model (2) and a full
 * invalidation (4). executeBindings takes the bits under the lock and, if any is set, observes the
 * LiveData again and sets the two visibilities. This binding does not set the list's contents.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import campaigns.CampaignsViewModel;
import campaigns.ListViewModel;

import java.util.List;

public class ProgressListBinding extends ListProgressBinding {

    private final ConstraintLayout rootLayout;

    // Included layouts
    private static final IncludedLayouts includedLayouts = null;

    // Inner view ids
    private static final SparseIntArray viewIds = null;

    // Dirty flags
    private long dirtyFlags;

    public ProgressListBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ProgressListBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // One observed slot, for the campaigns LiveData. The progress bar (index 1) and the list
        // (index 2) go to ListProgressBinding.
        super(dataBindingComponent, root, 1, (ProgressBar)bindings[1], (RecyclerView)bindings[2]);

        // Initial state
        dirtyFlags = -1;

        // Views
        progressBar.setTag(null);
        listView.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 replaces the all-ones start value; mask 7 includes it, so the first pass sets
            // both visibilities.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int fieldId) {
        // Slot 0 is the only observed slot; any other slot returns false.
        if (i != 0) {
            return false;
        } else {
            return onLogsChanged((MutableLiveData<List<ListViewModel>>) data, fieldId);
        }
    }

    @Override
    public void setListState(CampaignsViewModel viewModel) {
        this.mListState = viewModel;
        synchronized (this) {
            dirtyFlags |= (long) 2;
        }
        // Notifies property id 18, the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewOneVisibility, viewTwoVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CampaignsViewModel viewModel = this.mListState;
        List<ListViewModel> list = null;

        if ((dirtyFlags & 7) != 0) {

            if ((dirtyFlags & 7) != 0) {
                LiveData<List<ListViewModel>> field = viewModel != null ? viewModel.getCampaigns() : null;

                // Registering slot 0 again follows the current model's LiveData, or drops the
                // observer when the model is null.
                updateLiveDataRegistration(0, field);
                list = field != null ? field.getValue() : null;
            }

            // Only a null list counts as empty; an empty but non-null list still shows the list.
            // For example, with no model the list is null, so progressBar is VISIBLE (0) and
            // listView is GONE (8).
            boolean isEmpty = list == null;

            if ((dirtyFlags & 7) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            viewOneVisibility = isEmpty ? 8 : 0;
            viewTwoVisibility = isEmpty ? 0 : 8;
        } else {
            // These values are not applied: setVisibility below runs only under the same mask 7.
            viewOneVisibility = 0;
            viewTwoVisibility = 0;
        }

        if ((dirtyFlags & 7) != 0) {

            progressBar.setVisibility(viewTwoVisibility);
            listView.setVisibility(viewOneVisibility);
        }
    }

    /**
     * fieldId 0 is the id that LiveData callbacks report. Other ids return false and trigger no
     * rebind.
     */
    private boolean onLogsChanged(final MutableLiveData<List<ListViewModel>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setListState((CampaignsViewModel) variable);
            return true;
        }
        return false;
    }
}
