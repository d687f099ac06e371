/*
 * Binds a screen with an included view_toolbar layout and several buttons and text views to a
 * BraneTixViewModel. The constructor maps seven slots, registers the toolbar include as a
 * contained binding under local field 0 and calls invalidateAll. invalidateAll sets bit 0x4 and
 * invalidates the toolbar too. A change reported by the toolbar arrives through onFieldChange case
 * 0 and sets bit 0x1. executeBindings clears the bits and runs the toolbar's pending bindings;
 * none of this screen's own views get values here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import branetix.BraneTixViewModel;

public class ToolbarScreenBinding2 extends ContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
                // view_toolbar is inflated into the root (slot 0) and its binding lands in slot 1.
                sIncludes.setIncludes(/* included layout */ 0, new String [] {"view_toolbar"}, new int [] {1}, new int [] {dk.ixlaren.trygoverskud.R.layout.view_toolbar});
    }

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The five id-only views take slots 2 to 6, after the included toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.ixlaren.trygoverskud.R.id.info, 2);
        sViewsWithIds.put(dk.ixlaren.trygoverskud.R.id.re_subscribe, 3);
        sViewsWithIds.put(dk.ixlaren.trygoverskud.R.id.cancel, 4);
        sViewsWithIds.put(dk.ixlaren.trygoverskud.R.id.ok, 5);
        sViewsWithIds.put(dk.ixlaren.trygoverskud.R.id.anim_success, 6);
    }

    @NonNull
    private final RelativeLayout rootView;

    public ToolbarScreenBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
     private ToolbarScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent,  View  root,  Object [] bindings) {
         // A local field count of 1 gives the toolbar include its own observer slot, id 0.
         super(bindingComponent,  root, 1
        ,  (TextView) bindings[4]
        ,  (androidx.appcompat.widget.AppCompatButton) bindings[6]
        ,  (androidx.appcompat.widget.AppCompatButton) bindings[5]
        ,  (ImageView) bindings[3]
        ,  (TextView) bindings[2]
        ,  (AbstractToolbarBinding) bindings[1]
        );
         this.rootView =  (RelativeLayout) bindings[0];
         this.rootView.setTag(null);
        // After this, changes inside the toolbar binding are reported here under local field 0.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
         invalidateAll();
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true while the included toolbar has unbound changes.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated as well, so both layouts rebind in the pass this requests.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AbstractToolbarBinding) object, fieldId);
        }
        return false;
    }


    /**
     * Only fieldId 0, a change to the whole toolbar binding, sets bit 0x1; other field ids are
     * reported as not handled.
     */
    private boolean onChangeToolbarBinding(AbstractToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so any LiveData it observes follows this screen's
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BraneTixViewModel viewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Brings the included toolbar up to date in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the only variable accepted; other ids return false.
        if (18 == variableId) {
            setViewModel((BraneTixViewModel) variable);
            return true;
        }
        return false;
    }
}
