/*
 * Binds the user information screen's layout to a FormBinding. A static table maps view ids to
 * slots in the array that mapBindings fills, one slot holds the included toolbar, and the
 * constructor passes the typed views to the superclass. State moves through mDirtyFlags: setModel
 * and invalidateAll mark it, requestRebind schedules a pass, and executeBindings reads and clears
 * it under the object's lock. The only view work in that pass is rebinding the included toolbar,
 * whose invalidation and pending state are forwarded along with this binding's own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_user_information.xml (FormBinding).
 */
public class ActivityUserInformationBinding extends FormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: index 0 is the root, 1–10 and 12 are the views with ids below, and 11 is
        // the included toolbar, so the count must stay one above the highest index.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Registers view_toolbar as an include inside the view at slot 0 and places it in slot 11,
        // so mapBindings builds its binding there.
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {11}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.emailLayout, 4);
        sViewsWithIds.put(R.id.passwordLayout, 5);
        sViewsWithIds.put(R.id.phoneLayout, 6);
        sViewsWithIds.put(R.id.nameLayout, 7);
        sViewsWithIds.put(R.id.addressLayout, 8);
        sViewsWithIds.put(R.id.zipLayout, 9);
        sViewsWithIds.put(R.id.subtitleView, 10);
        sViewsWithIds.put(R.id.submitButton, 12);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the constructor's call to
     * invalidateAll replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityUserInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (AbstractToolbarBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches the toolbar's binding as a child so its rebinding is driven from this one. This
        // must come before invalidateAll, which calls into toolbarBinding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending 0x1 bit, since a full pass covers the
            // model too.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 18 is accepted; any other id returns false, so the caller knows the
        // value was not applied.
        if (18 == variableId) {
            setModel((profile.userinformation.UserInformationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable profile.userinformation.UserInformationViewModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of id 18 are notified before the rebind is scheduled.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setModel that races with the
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass.
        executeBindingsOn(toolbarBinding);
    }
}
