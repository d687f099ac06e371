/*
 * Binds one payment card view model onto a row of three texts and an icon. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings later copies the cardholder
 * name, the masked number, a label string and an icon resource into the views. Both methods share
 * dirtyFlags under the object lock, so a change made while a pass runs is kept for the next pass.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.paymentcards.PaymentCardViewModel;

/**
 * Binding for a category row with three texts and an icon.
 */
public class CategoryItemBinding extends DialogBindingBase {

    /**
     * Both are null because the layout has no includes and no views looked up by id; all five
     * slots are filled from the views' binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsIdMap = null;

    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation. The constructor's call to
     * invalidateAll replaces the -1 start value with 0x2.
     */
    private long dirtyFlags = -1L;

    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView valueText;
    private final ImageView iconImage;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 4 are the texts and the icon, matching the casts in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, includedLayouts, viewsIdMap));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag is cleared once its slot has been read; setRootTag then links the root view to
        // this binding.
        this.rootLayout.setTag(null);

        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);

        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);

        this.iconImage = (ImageView) bindings[4];
        this.iconImage.setTag(null);

        setRootTag(root);
        // Forces a first pass with no model, which sets the three texts to null and the icon to
        // resource 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: a pending 0x1 is simply replaced, because 0x2 alone already
            // passes the 0x3 mask in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // The local field count is 0, so no observable is ever registered to report a change here.
        return false;
    }

    /**
     * Binds the category view model to this layout.
     */
    @Override
    public void setViewModel(PaymentCardViewModel category) {
        this.viewModel = category;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 18 is the same variable id that setVariable maps to this model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags inside the lock lets a concurrent setViewModel set
            // new bits that survive this pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        PaymentCardViewModel category = this.viewModel;
        String title = null;
        String subtitle = null;
        int icon = 0;
        int textRes = 0;
        Integer iconRaw = null;
        String trailingText = null;
        // Either bit triggers the same full refresh: dirty 0x1 or 0x2 both give a non-zero mask,
        // while 0 skips every view update.
        long invalidate = dirty & 0x3L;

        if (invalidate != 0L) {
            if (category != null) {
                title = category.getNameOnCard();
                iconRaw = category.getIconResId();
                subtitle = category.getMaskedCardNumber();
                // With a null category, icon stays 0 and textRes stays 0, so getString is
                // skipped and the trailing text is null.
                textRes = category.getLabelResId();
            }
            // A null icon id, or a null model, unboxes to 0.
            icon = ViewDataBinding.safeUnbox(iconRaw);
            Context context = getRoot().getContext();
            trailingText = textRes != 0 ? context.getString(textRes) : null;
        }

        if (invalidate != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            TextViewBindingAdapter.setText(valueText, trailingText);
            iconImage.setImageResource(icon);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false to report it as unknown; a non-PaymentCardViewModel value for
        // id 18 fails the cast.
        if (18 == variableId) {
            setViewModel((PaymentCardViewModel) variable);
            return true;
        }
        return false;
    }
}
