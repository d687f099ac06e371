/*
 * Binds one list item card: setItem stores a ListItem, marks bit 0x1 dirty and requests a rebind,
 * and executeBindings then copies the item's title, subtitle, id and image URL into the views.
 * invalidateAll marks bit 0x2, so both an item change and a full refresh pass the 0x3 mask and
 * update every view together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.ui.ListItem;
import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.ImageViewsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBinding extends AbstractItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the inner container is found by id; the other six slots come from binding tags on the
    // views.
    sViewsWithIds.put(R.id.container_2d6, 6);
  }
  // views
  private final android.widget.RelativeLayout mboundView2;
  private final android.widget.TextView mboundView3;

  public ItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the CardView, is the root; slots 2 and 3, the row shown for the id and its text, are
    // kept privately because the base class does not expose them.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.titleView.setTag(null);
    this.card.setTag(null);
    this.imageView.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setItem(ListItem Item) {
    // The value 18 is the same variable id setVariable accepts, so observers of this binding learn
    // that the item changed.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying then clearing under the lock lets a setItem call made while this runs set fresh bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxItemNullVisibilityGone = 0;
    java.lang.String itemImageUrl = null;
    java.lang.String itemTitle = null;
    java.lang.String itemSubtitle = null;
    ListItem item = mItem;
    java.lang.String itemId = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, so every text is cleared and, because
                // the id is then null, the id row is hidden.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.id
                    itemId = item.getId();
                }


                // read item.id == null
                boolean itemIdNull = (itemId) == (null);
            // Bits 0x4 and 0x8 record which branch of the id test was taken; they are set on the
            // local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIdNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.id == null ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemNullVisibilityGone = ((itemIdNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // For example, an item with id "42" shows the row with that text, while an item whose id is
    // null gets GONE for the row and null text.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleView, itemTitle);
      // The image URL, possibly null, is passed to the ImageView through the app's loadImage
      // helper.
      ImageViewsKt.loadImage(this.imageView, itemImageUrl);
      this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemNullVisibilityGone);
      TextViewBindingAdapter.setText(this.mboundView3, itemId);
      TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setItem((ListItem) variable);
            return true;
        }
        return false;
    }
}
