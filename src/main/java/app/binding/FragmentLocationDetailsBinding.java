/*
 * Binds the location details sheet to a LocationViewModel. Nineteen views are found by id through
 * the static table and passed, typed, to DetailsBinding. setItem stores the model, marks bit 0x1
 * and schedules a rebind. executeBindings then copies the model's name, type label and icon,
 * description, campaign text and phone into the views, and sets whether the web and phone actions
 * show. The dirty flags are the only state shared between the setter and the pass, and both read
 * and write them under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import app.location2.LocationViewModel;
import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of fragment_location_details.xml (DetailsBinding).
 */
public class FragmentLocationDetailsBinding extends DetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings gets null here and only the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.detailsContainer, 3);
        sViewsWithIds.put(R.id.amountView, 4);
        sViewsWithIds.put(R.id.dateView, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
        sViewsWithIds.put(R.id.actionContainer, 8);
        sViewsWithIds.put(R.id.actionButton, 9);
        sViewsWithIds.put(R.id.logoView, 10);
        sViewsWithIds.put(R.id.iconView, 11);
        sViewsWithIds.put(R.id.labelView, 12);
        sViewsWithIds.put(R.id.valueView, 13);
        sViewsWithIds.put(R.id.descriptionView, 14);
        sViewsWithIds.put(R.id.noteView, 15);
        sViewsWithIds.put(R.id.footnoteView, 16);
        sViewsWithIds.put(R.id.footerContainer, 17);
        sViewsWithIds.put(R.id.footerTitle, 18);
        sViewsWithIds.put(R.id.footerSubtitle, 19);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLocationDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0 plus the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentLocationDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (BottomFadingEdgeNestedScrollView) bindings[6]
            , (MaterialButton) bindings[7]
            , (LinearLayout) bindings[8]
            , (MaterialButton) bindings[9]
            , (ShapeableImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 asks for a full pass, so a model set before the first pass is still bound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 18 maps to setItem; the cast throws ClassCastException if anything
        // other than a LocationViewModel arrives under that id.
        if (18 == variableId) {
            setItem((LocationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable LocationViewModel viewModel) {
        // The model is stored before the flag is set, so the pass the flag schedules reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationViewModel item = this.viewModel;
        // Both bits fall in 0x3, so a pass writes after either setItem (0x1) or invalidateAll
        // (0x2); for example, 0x2 & 0x3 = 0x2, which is nonzero. With a null model nothing is
        // written and the views keep their previous content.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // name; type (icon and label) with the category; address; standard cashback.
            titleView.setText(item.getName());
            // The subtitle is the type label, followed by " · " and getImageUrl's value only when
            // that value is non-null; a label "Shop" with a null value gives just "Shop".
            subtitleView.setText(item.getTypeLabel() + (item.getImageUrl() != null ? " · " + item.getImageUrl() : ""));
            // The icon goes on the start side only; the zeros leave the other three sides without
            // a drawable.
            subtitleView.setCompoundDrawablesWithIntrinsicBounds(item.getTypeIconRes(), 0, 0, 0);
            dateView.setText(item.getDescription());
            amountView.setText(item.getCampaign());
            // The web shop and phone actions only show when the shop has them.
            actionButton.setVisibility(item.hasUrl() ? View.VISIBLE : View.GONE);
            // The phone text is always written, even when hasPhone is false and the view is
            // hidden.
            footerSubtitle.setText(item.getPhone());
            footerSubtitle.setVisibility(item.hasPhone() ? View.VISIBLE : View.GONE);
        }
    }
}
