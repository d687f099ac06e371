/*
 * Binds one transaction row to a TransactionItem. The static table maps six ids to slots, the
 * constructor keeps the typed views in public fields, and executeBindings copies the item's name,
 * date, amount, reward and state label into the text views. setItem and invalidateAll set dirty
 * bits and request a rebind, and the pass clears the bits under the object's lock before reading
 * the item. The info view is exposed for callers, and this binding writes nothing to it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixlaren.trygoverskud.R;

import transactions.TransactionItem;

/**
 * One row of the transactions list (item_transaction): name, date, amount, cashback and the
 * state's label, with the info view that opens the state's explanation.
 */
public class ItemTransactionBinding extends ViewDataBinding {

    /**
     * Slots 1–6; slot 0 is the root, which the constructor casts to LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.transactionName, 1);
        sViewsWithIds.put(R.id.transactionDate, 2);
        sViewsWithIds.put(R.id.transactionAmount, 3);
        sViewsWithIds.put(R.id.transactionReward, 4);
        sViewsWithIds.put(R.id.transactionState, 5);
        sViewsWithIds.put(R.id.transactionInfo, 6);
    }

    public final TextView nameText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView rewardText;
    public final TextView stateText;
    public final ImageView infoButton;

    @Nullable
    protected TransactionItem mItem;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTransactionBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
        this.rewardText = (TextView) bindings[4];
        this.stateText = (TextView) bindings[5];
        this.infoButton = (ImageView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable TransactionItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public TransactionItem getItem() {
        return mItem;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The choice is made by the value's type, not by variableId, so any TransactionItem is
        // accepted under any id. Null is refused because instanceof is false for null.
        if (variable instanceof TransactionItem) {
            setItem((TransactionItem) variable);
            return true;
        }
        return false;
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the null check, so a pass with no item still ends the
            // pending state.
            mDirtyFlags = 0;
        }
        TransactionItem item = mItem;
        if (item == null) {
            // With no item, the views keep what they showed before.
            return;
        }
        nameText.setText(item.getName());
        dateText.setText(item.getDateText());
        amountText.setText(item.getAmountText());
        rewardText.setText(item.getRewardText());
        // getResId may return null; the state view then gets an empty string instead of a resource
        // lookup.
        Integer label = item.getTitle().getResId();
        stateText.setText(label != null ? getRoot().getResources().getString(label) : "");
    }
}
