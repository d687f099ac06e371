/*
 * Binds a card so its background follows a view model's selected-state LiveData and its text shows
 * the model's title. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose bits are set. Bit 1 means the selected LiveData fired, bit 2 a new view model,
 * and bit 4 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.search.SearchCategoryViewModel;
import dk.ixlaren.trygoverskud.R;

public class CardTextBinding extends PanelBinding {

    private final CardView cardView;
    private final TextView cardText;

    // Included layout
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Inner view ids
    private static final SparseIntArray viewIds = null;

    // Dirty flags
    private long dirtyFlags;

    /**
     * mapBindings collects the card at index 0 and its text at index 1 into a two-slot array.
     */
    public CardTextBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIds));
    }

    private CardTextBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1);

        // Initial state
        dirtyFlags = -1L;

        // Root view
        cardView = (CardView)bindings[0];
        // mapBindings found these views by their tags, so the tags are cleared once the views are
        // held in fields.
        cardView.setTag(null);
        cardText = (TextView)bindings[1];
        cardText.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value with bit 4 and schedules the first bind.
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return onEnabledChanged((LiveData<Boolean>) object, fieldId);
        }
    }

    /**
     * Slot 0 holds the selected LiveData, whose callback reports fieldId 0. Any other id returns
     * false, so no rebind follows.
     */
    private boolean onEnabledChanged(LiveData<Boolean> livedata, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setPanelModel(SearchCategoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewOneBackground = 0;
        String viewTwoText = null;

        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SearchCategoryViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 7L) != 0) {
            LiveData<Boolean> field = viewModel != null ? viewModel.isSelected() : null;

            // Registering slot 0 again on each pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, field);
            // A null model, LiveData or value unboxes to false, so the card uses the unselected
            // colour.
            boolean isSelected = ViewDataBinding.safeUnbox(field != null ? field.getValue() : null);

            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= isSelected ? 16L : 8L;
            }

            viewOneBackground = isSelected ? ViewDataBinding.getColorFromResource(cardView, R.color.card_selected) : ViewDataBinding.getColorFromResource(cardView, R.color.chip_unselected);

            // The title is read only for a new model or a full invalidation. For example, flags 1
            // (selection changed) recolour the card but leave cardText untouched.
            if ((dirtyFlags & 6L) != 0 && viewModel != null) {
                viewTwoText = viewModel.getTitle();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            cardView.setCardBackgroundColor(viewOneBackground);
        }

        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.cardText, viewTwoText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setPanelModel((SearchCategoryViewModel) variable);
            return true;
        }
        return false;
    }
}
