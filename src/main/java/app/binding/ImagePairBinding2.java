/*
 * Binds a frame holding two images; it has no variables and observes no data. It only locates the
 * views and, when bound, clears the single bit set by invalidateAll. setVariable and onFieldChange
 * reject every input, so invalidateAll is the only code here that marks work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.ixlaren.trygoverskud.R;

public class ImagePairBinding2 extends ImagePairBinding {

    private final FrameLayout rootLayout;

    // Included layout
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Inner view ids
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The two images are found by view id and placed at indices 1 and 2 of the three-slot
        // array, with the root at index 0.
        viewIds.put(R.id.firstImage_070, 1);
        viewIds.put(R.id.secondImage_071, 2);
    }

    // Dirty flags
    private long dirtyFlags;

    public ImagePairBinding2(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ImagePairBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Uses zero observed field slots, since no LiveData is bound here.
        super(dataBindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[2]);

        // Initial state
        dirtyFlags = -1L;

        // Root view
        rootLayout = (FrameLayout)bindings[0];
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
