/*
 * Shows a version string from VersionViewModel in a title text, under an included view_toolbar
 * binding and beside buttons and a scroll view held by the base class. setViewModel marks bit 0x4
 * and requests a rebind. executeBindings then reads the model's version LiveData and registers it
 * as local field 1, so later value changes set bit 0x2 through onChangeLiveText, and it copies the
 * current value into the title. The toolbar binding is local field 0 and is executed at the end of
 * every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.version.VersionViewModel;
import dk.ixlaren.trygoverskud.R;

/**
 * Binding for a screen with a toolbar, a text and four buttons.
 */
public class ToolbarScreenBinding extends ActionsBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsIdMap;

    private final ConstraintLayout rootLayout;
    private final TextView titleText;

    private long dirtyFlags = -1L;

    static {
        // 8 slots: 0 is the root, 1 is the title text found by its binding tag, 2 is the toolbar
        // include, and 3 to 7 are the views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"view_toolbar"},
                new int[]{2},
                new int[]{R.layout.view_toolbar});
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.id_2131230735, 3);
        viewsIdMap.put(R.id.id_2131230738, 4);
        viewsIdMap.put(R.id.id_2131230734, 5);
        viewsIdMap.put(R.id.id_2131230736, 6);
        viewsIdMap.put(R.id.id_2131230737, 7);
    }

    public ToolbarScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, includedLayouts, viewsIdMap));
    }

    private ToolbarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base class's parameter order. There are 2 local fields: index 0
        // for the toolbar and index 1 for the version LiveData.
        super(bindingComponent, root, 2,
                (Button) bindings[5], (ScrollView) bindings[3], (Button) bindings[6],
                (Button) bindings[7], (Button) bindings[4], (AbstractToolbarBinding) bindings[2]);

        // Makes this binding the toolbar's container, so the toolbar's rebind requests are passed
        // up here.
        setContainedBinding(toolbarBinding);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The title is the only view this binding writes to.
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeToolbar(AbstractToolbarBinding binding, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Reached when the registered version LiveData changes; bit 0x2 makes the next pass re-read
     * its value.
     */
    private boolean onChangeLiveText(MutableLiveData<String> liveData, int field) {
        if (field != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (toolbarBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit, above 0x1 (toolbar), 0x2 (version) and 0x4 (view
            // model).
            dirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        switch (index) {
            case 0: return onChangeToolbar((AbstractToolbarBinding) object, field);
            // Index 1 is the LiveData registered in executeBindings.
            case 1: return onChangeLiveText((MutableLiveData<String>) object, field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the version view model used by this layout.
     */
    @Override
    public void setViewModel(VersionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 18 is the same variable id that setVariable maps to this model.
        notifyPropertyChanged(18);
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
        VersionViewModel viewModel = this.viewModel;
        LiveData version;
        String textValue = null;
        // 0xE covers bits 0x2, 0x4 and 0x8 but not 0x1. For example, dirty 0x1 (only the toolbar
        // changed) gives 0, so the title is left alone while the toolbar still executes below.
        long invalidate = dirty & 0xEL;

        if (invalidate != 0L) {
            // With no model the version is null; registering null at index 1 drops any earlier
            // registration, and the title is then set to null.
            version = viewModel != null ? viewModel.getVersion() : null;
            updateLiveDataRegistration(1, version);
            if (version != null) {
                // The LiveData is raw-typed, so its value is cast to String.
                textValue = (String) version.getValue();
            }
        }

        if (invalidate != 0L) {
            TextViewBindingAdapter.setText(titleText, textValue);
        }

        // Runs on every pass, even when this binding's own bits were clear.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false to report it as unknown.
        if (18 == variableId) {
            setViewModel((VersionViewModel) variable);
            return true;
        }
        return false;
    }
}
