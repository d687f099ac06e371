/*
 * Binds the payment-cards layout: an action button, a tab strip and a pager, plus an included
 * toolbar. A view model set through setVariable or setViewModel is stored and flagged dirty, but
 * executeBindings reads nothing from it. Each rebind only clears the flags and rebinds the
 * toolbar, so the tabs, pager and button get no content here. The toolbar binding receives the
 * same invalidate and lifecycle calls as this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_payment_cards.xml (AbstractTabsBinding).
 */
public class ActivityPaymentCardsBinding extends AbstractTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the toolbar include comes last at index 4, after the three views with ids at
        // 1 to 3, matching the constructor's cast order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {4}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. The value -1 keeps all bits set
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityPaymentCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the view model is observed.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            , (AbstractToolbarBinding) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending model bit. Either way, the next pass finds work
            // and clears it.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending changes also count, because executeBindings rebinds it on every
        // pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 18 is the only variable accepted, and it is cast to PaymentCardsViewModel.
        if (18 == variableId) {
            setViewModel((PaymentCardsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentCardsViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses, so it is either seen by the
            // current pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared even though no view reads them, so hasPendingBindings becomes
            // false again once the toolbar has no pending changes.
            mDirtyFlags = 0;
        }
        // The toolbar binding is the only one executed.
        executeBindingsOn(toolbar);
    }
}
