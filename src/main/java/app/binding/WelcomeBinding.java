/*
 * Binds the welcome screen's views to the view fields of MainTabsBinding. The public constructor
 * has mapBindings fill thirteen slots from the id and include tables, and the private one passes
 * them to the superclass. Slot 1 serves as the footer layout, and the fragment_welcome include in
 * slot 2 becomes the nested TextPairBinding. That include is the only observed local field, and a
 * change to it sets a dirty bit. executeBindings clears the bits and runs the include's pending
 * bindings. The view model is stored but drives no view here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class WelcomeBinding extends MainTabsBinding {

    /**
     * There are thirteen slots: 0 is the CoordinatorLayout root, 1 the footer layout, 2 the
     * included binding, and 3 to 12 the views listed below by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 1 includes fragment_welcome, bound into slot 2; the private constructor casts slot
        // 2 to TextPairBinding, so the two must agree.
        INCLUDES.setIncludes(1, new String[]{"fragment_welcome"}, new int[]{2}, new int[]{R.layout.fragment_welcome});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recyclerView, 3);
        VIEWS_WITH_IDS.put(R.id.viewPager, 4);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 5);
        // The view with id saveButton_20a fills slot 6 and is passed to the superclass as
        // primaryButton.
        VIEWS_WITH_IDS.put(R.id.saveButton_20a, 6);
        VIEWS_WITH_IDS.put(R.id.headerLayout, 7);
        VIEWS_WITH_IDS.put(R.id.emptyText, 8);
        VIEWS_WITH_IDS.put(R.id.secondaryButton, 9);
        VIEWS_WITH_IDS.put(R.id.divider, 10);
        VIEWS_WITH_IDS.put(R.id.leftFrame, 11);
        VIEWS_WITH_IDS.put(R.id.rightFrame, 12);

    }

    private final CoordinatorLayout coordinatorRoot;
    private long dirtyFlags;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the include as field 0, which is the only id
        // onFieldChange accepts.
        super(bindingComponent, root, 1, (TextView) bindings[8], (RecyclerView) bindings[3], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1], (FrameLayout) bindings[11], (FrameLayout) bindings[12], (TabLayout) bindings[5], (TextPairBinding) bindings[2], (AppCompatButton) bindings[6], (View) bindings[10], (AppCompatButton) bindings[9], (ViewPager2) bindings[4]);
        this.dirtyFlags = -1L;
        this.footerLayout.setTag(null);
        setContainedBinding(toolbarInclude);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with bit 4 and also invalidates the include.
        invalidateAll();
    }

    private boolean onChangeWelcomeInclude(TextPairBinding binding, int fieldId) {
        // A fieldId of 0 is the whole-object change id; any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // The include is asked only when this binding's own flags are clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }

        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return onChangeWelcomeInclude((TextPairBinding) object, fieldId);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        // Only stores the model: it sets no dirty bit, sends no property change and requests no
        // rebind, and executeBindings never reads it, so setting it changes no view.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // The include runs on every call, since it can have pending work of its own even when this
        // binding only had bits to clear.
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 18, the same view model id SearchResultsBinding accepts, is handled; any other
        // id returns false.
        if (18 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
