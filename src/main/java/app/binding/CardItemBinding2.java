package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.ImageViewsKt;

public class CardItemBinding2 extends CardBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // bottom_subtitle is found by id and stored in slot 5, which the base receives as a
        // LinearLayout; slots 0 to 4 are the views that the expressions write to.
        sViewsWithIds.put(R.id.bottom_subtitle, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleView;

    public CardItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The card is slot 0, the root, so its binding tag is cleared before setRootTag stores
        // this binding on root.
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because every block in executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 18, reporting that the variable is not used by this
        // layout.
        if (18 == variableId) {
            setItem((app.campaign.ui.ListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.campaign.ui.ListItem Item) {
        // The item is stored before the flag is raised; executeBindings reads mItem only after
        // taking the same lock.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of property 18 on this binding; requestRebind
        // then schedules executeBindings instead of running it now.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemImageUrl = null;
        int itemTitleNullViewGONEViewVISIBLE = 0;
        app.campaign.ui.ListItem item = mItem;
        boolean itemTitleNull = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves title, image URL and subtitle null, so loadImage gets null, both
            // texts clear and the content layout becomes GONE.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
            }


            // read (item.title) == (null)
            itemTitleNull = (itemTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (item.title) == (null) ? View.GONE : View.VISIBLE
            itemTitleNullViewGONEViewVISIBLE = ((itemTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the same 0x3 mask as the read block, so the views are written only when their
        // values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewsKt.loadImage(this.imageView, itemImageUrl);
            // Only a null title hides the layout: an empty string is not null and keeps it
            // VISIBLE.
            this.contentLayout.setVisibility(itemTitleNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): item.title != null
        flag 3 (0x8L): item.title == null
    flag mapping end*/
}
