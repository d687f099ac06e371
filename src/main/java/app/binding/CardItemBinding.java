/*
 * Binds a card item layout that has no variables and no observed fields. The public constructor
 * has ViewDataBinding.mapBindings collect eight views by id into an array. The private constructor
 * hands slots 1 to 7 to ItemActionBinding and keeps slot 0 as the root. After that, binding is
 * only the dirty flag cycle: invalidateAll marks the binding dirty, and executeBindings clears the
 * mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import dk.ixlaren.trygoverskud.R;

public class CardItemBinding extends ItemActionBinding {

    private static final ViewDataBinding.IncludedLayouts NO_IDS = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in this table and holds
     * the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout root;
    private long dirtyFlags;


    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cardView_0fb, 1);
        VIEWS_WITH_IDS.put(R.id.filterButton, 2);
        VIEWS_WITH_IDS.put(R.id.iconView, 3);
        VIEWS_WITH_IDS.put(R.id.footerText_2d8, 4);
        VIEWS_WITH_IDS.put(R.id.titleView_1d4, 5);
        VIEWS_WITH_IDS.put(R.id.actionButton_046, 6);
        VIEWS_WITH_IDS.put(R.id.captionView_2fe, 7);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, NO_IDS, VIEWS_WITH_IDS));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots go in the order of the superclass parameters, not by slot number, so bindings[6]
        // comes first; swapping two would put a view in the wrong field or fail its cast.
        super(bindingComponent, rootView, 0, (AppCompatButton) bindings[6], (CardView) bindings[1], (MaterialButton) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to rootView.
        this.root.setTag(null);
        setRootTag(rootView);
        // Replaces the -1 set above with 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        // The local field count is 0, so no observed field exists and nothing can dirty this
        // binding through here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused, since the layout declares none this binding handles.
        return false;
    }
}
