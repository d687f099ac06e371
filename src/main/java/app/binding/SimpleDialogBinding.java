/*
 * Fills the dialog views declared in DialogBinding from a layout whose root includes view_toolbar,
 * and keeps the included toolbar binding in step with this one. Setting a view model only stores
 * it. Each rebind clears the flags and executes the toolbar binding, and pending checks,
 * invalidation and the lifecycle owner are all passed on to the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class SimpleDialogBinding extends DialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsIdMap;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // 7 slots: 0 is the root, 1 is the toolbar include, and 2 to 6 are the views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"view_toolbar"},
                new int[]{1},
                new int[]{R.layout.view_toolbar});
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.messageText, 2);
        viewsIdMap.put(R.id.iconImage, 3);
        viewsIdMap.put(R.id.titleText_07d, 4);
        viewsIdMap.put(R.id.cancelButton, 5);
        viewsIdMap.put(R.id.confirmButton, 6);
    }

    public SimpleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, includedLayouts, viewsIdMap));
    }

    private SimpleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow DialogBinding's parameter order (title, cancel, confirm, icon,
        // toolbar, message), which is why the slot numbers appear out of order. One local field is
        // kept for the toolbar.
        super(bindingComponent, root, 1,
                (TextView) bindings[4], (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (ImageView) bindings[3],
                (AbstractToolbarBinding) bindings[1], (TextView) bindings[2]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests are passed up here.
        setContainedBinding(this.toolbarInclude);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int field) {
        // Only field id 0 counts; bit 0x1 is set and true is returned so a rebind is requested.
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending work in the toolbar counts as pending for the whole dialog.
        if (toolbarInclude.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is kept apart from the toolbar's bit 0x1. The toolbar is invalidated as well
            // before this binding requests a rebind.
            dirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        switch (index) {
            case 0: return onChangeToolbar((AbstractToolbarBinding) object, field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        // Only the field is assigned: no dirty bit, notifyPropertyChanged or rebind follows.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since this binding sets no views of its
            // own.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 18 is the view model id; any other id returns false.
        if (18 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
