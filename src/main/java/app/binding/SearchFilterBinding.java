/*
 * Builds a search filter screen from a root layout holding two groups of included rows: seven
 * item_search_category rows inside the view in slot 1 and three item_search_sort_category rows
 * inside the view in slot 2. The binding binds no variables of its own, because setVariable
 * rejects every id. It keeps one dirty bit per included binding plus a full-invalidate bit. Every
 * rebind, lifecycle owner change, invalidation and pending check is forwarded to all ten child
 * bindings in the same fixed order. dirtyFlags is the only state shared across methods and is
 * guarded by the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;

public class SearchFilterBinding extends SummaryBindingBase {

    /**
     * Both tables are filled once in the static block; mapBindings uses them to place each view or
     * included binding into a 22-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsIdMap;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // 22 equals the slot count passed to mapBindings; slot 0 is the root.
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        // Slots 3 to 9 receive the seven category row bindings, all of the same layout, included
        // under the view in slot 1.
        includedLayouts.setIncludes(1, new String[]{"item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.item_search_category, R.layout.item_search_category, R.layout.item_search_category, R.layout.item_search_category, R.layout.item_search_category, R.layout.item_search_category, R.layout.item_search_category});
        // Slots 10 to 12 receive the three sort row bindings, included under the view in slot 2.
        includedLayouts.setIncludes(2, new String[]{"item_search_sort_category", "item_search_sort_category", "item_search_sort_category"},
                new int[]{10, 11, 12},
                new int[]{R.layout.item_search_sort_category, R.layout.item_search_sort_category, R.layout.item_search_sort_category});
        // Views found by id rather than by binding tag go to slots 13 to 21.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.filterButton, 13);
        viewsIdMap.put(R.id.contentLayout_0d3, 14);
        viewsIdMap.put(R.id.id_2131231141, 15);
        viewsIdMap.put(R.id.subtitleView, 16);
        viewsIdMap.put(R.id.flowLayout, 17);
        viewsIdMap.put(R.id.cardView, 18);
        viewsIdMap.put(R.id.id_2131231382, 19);
        viewsIdMap.put(R.id.id_2131231381, 20);
        viewsIdMap.put(R.id.searchButton, 21);
    }

    public SearchFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewsIdMap));
    }

    private SearchFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, one per included binding, matching indexes 0 to 9 in
        // onFieldChange. The arguments follow the super constructor's parameter order, not the
        // slot numbers, so any change to that order must be mirrored here.
        super(bindingComponent, root, 10,
                (MaterialButton) bindings[21], (Flow) bindings[17], (ConstraintLayout) bindings[1],
                (BottomFadingEdgeNestedScrollView) bindings[14], (MaterialButton) bindings[13], (PanelBinding) bindings[3],
                (CardView) bindings[18], (PanelBinding) bindings[4], (PanelBinding) bindings[5],
                (PanelBinding) bindings[6], (PanelBinding) bindings[7], (PanelBinding) bindings[8],
                (PanelBinding) bindings[9], (ConstraintLayout) bindings[15], (CardTextBinding2) bindings[10],
                (CardTextBinding2) bindings[11], (CardTextBinding2) bindings[12], (ConstraintLayout) bindings[2],
                (Flow) bindings[20], (TextView) bindings[19], (TextView) bindings[16]);

        // The slot-1 container carries a binding tag, so its tag is cleared here; the slot-2
        // footer view is cleared below in the same way.
        this.categoryLayout.setTag(null);
        // setContainedBinding makes this binding the container of each child, so a child's rebind
        // request is passed up to this binding.
        setContainedBinding(this.rowOne);
        setContainedBinding(this.rowTwo);
        setContainedBinding(this.rowThree);
        setContainedBinding(this.rowFour);
        setContainedBinding(this.rowFive);
        setContainedBinding(this.rowSix);
        setContainedBinding(this.rowSeven);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setContainedBinding(this.fieldOne);
        setContainedBinding(this.fieldTwo);
        setContainedBinding(this.fieldThree);

        this.footerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each handler reacts only to field id 0 and sets its own bit. Returning true tells
     * ViewDataBinding that the change counts, so a rebind is requested; any other field id returns
     * false and leaves the flags unchanged.
     */
    private boolean onChangeCategoryA(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeCategoryB(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * The bit follows the local field index, not the letter in the name: fields 0 to 9 map to 0x1
     * through 0x200, so field 2 gets 0x4.
     */
    private boolean onChangeCategoryE(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeCategoryF(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sort handlers use the same scheme; field 4 gets 0x10, and fields 8 and 9 get 0x100 and
     * 0x200.
     */
    private boolean onChangeSortA(CardTextBinding2 binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeCategoryC(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeCategoryD(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeCategoryG(PanelBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeSortB(CardTextBinding2 binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeSortC(CardTextBinding2 binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        // Children are checked in the same order used elsewhere; the first child with pending work
        // ends the check.
        if (rowOne.hasPendingBindings()) return true;
        if (rowTwo.hasPendingBindings()) return true;
        if (rowThree.hasPendingBindings()) return true;
        if (rowFour.hasPendingBindings()) return true;
        if (rowFive.hasPendingBindings()) return true;
        if (rowSix.hasPendingBindings()) return true;
        if (rowSeven.hasPendingBindings()) return true;
        if (fieldOne.hasPendingBindings()) return true;
        if (fieldTwo.hasPendingBindings()) return true;
        if (fieldThree.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 lies above the ten child bits, so a full invalidation is never confused with a
            // single child's change. Each child is then invalidated before this binding requests
            // its own rebind.
            dirtyFlags = 0x400L;
        }
        rowOne.invalidateAll();
        rowTwo.invalidateAll();
        rowThree.invalidateAll();
        rowFour.invalidateAll();
        rowFive.invalidateAll();
        rowSix.invalidateAll();
        rowSeven.invalidateAll();
        fieldOne.invalidateAll();
        fieldTwo.invalidateAll();
        fieldThree.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // The index is the local field slot: 0 to 3 and 5 to 7 are category rows, and 4, 8 and 9
        // are sort rows. An unknown index returns false.
        switch (index) {
            case 0: return onChangeCategoryA((PanelBinding) object, field);
            case 1: return onChangeCategoryB((PanelBinding) object, field);
            case 2: return onChangeCategoryE((PanelBinding) object, field);
            case 3: return onChangeCategoryF((PanelBinding) object, field);
            case 4: return onChangeSortA((CardTextBinding2) object, field);
            case 5: return onChangeCategoryC((PanelBinding) object, field);
            case 6: return onChangeCategoryD((PanelBinding) object, field);
            case 7: return onChangeCategoryG((PanelBinding) object, field);
            case 8: return onChangeSortB((CardTextBinding2) object, field);
            case 9: return onChangeSortC((CardTextBinding2) object, field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child is given the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rowOne.setLifecycleOwner(lifecycleOwner);
        rowTwo.setLifecycleOwner(lifecycleOwner);
        rowThree.setLifecycleOwner(lifecycleOwner);
        rowFour.setLifecycleOwner(lifecycleOwner);
        rowFive.setLifecycleOwner(lifecycleOwner);
        rowSix.setLifecycleOwner(lifecycleOwner);
        rowSeven.setLifecycleOwner(lifecycleOwner);
        fieldOne.setLifecycleOwner(lifecycleOwner);
        fieldTwo.setLifecycleOwner(lifecycleOwner);
        fieldThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because this binding sets no views itself;
            // all the work is done by executing each child in turn.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(rowOne);
        ViewDataBinding.executeBindingsOn(rowTwo);
        ViewDataBinding.executeBindingsOn(rowThree);
        ViewDataBinding.executeBindingsOn(rowFour);
        ViewDataBinding.executeBindingsOn(rowFive);
        ViewDataBinding.executeBindingsOn(rowSix);
        ViewDataBinding.executeBindingsOn(rowSeven);
        ViewDataBinding.executeBindingsOn(fieldOne);
        ViewDataBinding.executeBindingsOn(fieldTwo);
        ViewDataBinding.executeBindingsOn(fieldThree);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable ids are defined for this layout, so every id is rejected.
        return false;
    }
}
