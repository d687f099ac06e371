/*
 * Binds the profile menu screen to a ProfileMenuViewModel. The screen has a title, a progress
 * indicator, an action and a close button, two cards and eleven included item_profile_menu rows.
 * The constructor maps 22 view slots, registers every row as a contained binding and calls
 * invalidateAll, which marks the static resources dirty and invalidates every row. Observed
 * changes reach onFieldChange, which routes by local field id to a handler that sets that field's
 * bit; setModel sets the model bit instead. executeBindings takes the bits, refreshes the three
 * LiveData values (title, second-card visibility and submit enabled) and writes only the groups
 * whose bits are set. On a full pass it also sets each row's icon and label, and it ends by
 * running each row's own pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import dk.ixlaren.trygoverskud.R;
import profile.ProfileMenuViewModel;

public class ProfileMenuBinding extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine rows are inflated into slot 5 (menuLayout) at slots 8 to 16, one into slot 6
        // (firstCard) at 17 and one into slot 7 (secondCard) at 18; with the three id-only views
        // at 19 to 21 this fills all 22 slots.
        sIncludes.setIncludes(5, new String[]{"item_profile_menu", "item_profile_menu", "item_profile_menu", "item_profile_menu",
                "item_profile_menu", "item_profile_menu", "item_profile_menu", "item_profile_menu", "item_profile_menu"},
                new int[]{8, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{R.layout.item_profile_menu, R.layout.item_profile_menu, R.layout.item_profile_menu, R.layout.item_profile_menu, R.layout.item_profile_menu, R.layout.item_profile_menu, R.layout.item_profile_menu,
                R.layout.item_profile_menu, R.layout.item_profile_menu});
        sIncludes.setIncludes(6, new String[]{"item_profile_menu"}, new int[]{17}, new int[]{R.layout.item_profile_menu});
        sIncludes.setIncludes(7, new String[]{"item_profile_menu"}, new int[]{18}, new int[]{R.layout.item_profile_menu});
        // These views carry ids but no expressions, so they are placed after the included rows in
        // slots 19 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerView, 19);
        sViewsWithIds.put(R.id.subtitleView_075, 20);
        sViewsWithIds.put(R.id.captionView, 21);
    }

    // bits 0x1-0x2000 follow the local field ids, 0x4000 marks the model, 0x8000 the static resources
    private long dirtyFlags = -1L;

    /**
     * Slot 0, the root of the inflated layout.
     */
    @NonNull
    private final ScrollView rootScroll;
    /**
     * Slot 5, the parent of the nine rows included at slots 8 to 16.
     */
    @NonNull
    private final LinearLayout menuLayout;
    @NonNull
    private final CardView firstCard;
    /**
     * Slot 7; its visibility follows the model's second-card LiveData.
     */
    @NonNull
    private final CardView secondCard;

    public ProfileMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 local fields passed here give ids 0 to 13, which are exactly the cases that
        // onFieldChange routes.
        super(bindingComponent, root, 14, (TextView) bindings[1], (CircularProgressIndicator) bindings[2],
                (TextView) bindings[20], (ItemStateBinding) bindings[12], (ItemStateBinding) bindings[10],
                (ItemStateBinding) bindings[16], (ItemStateBinding) bindings[14], (ItemStateBinding) bindings[18],
                (ItemStateBinding) bindings[13], (TextView) bindings[19], (ItemStateBinding) bindings[8],
                (ItemStateBinding) bindings[17], (ItemStateBinding) bindings[11], (AppCompatButton) bindings[3],
                (ImageButton) bindings[4], (ItemStateBinding) bindings[9], (TextView) bindings[21],
                (ItemStateBinding) bindings[15]);
        this.titleView.setTag(null);
        this.progressIndicator.setTag(null);
        // Registering each row as a contained binding makes its changes arrive in onFieldChange
        // under that row's local field id.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.sixthItem);
        setContainedBinding(this.seventhItem);
        setContainedBinding(this.eighthItem);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.menuLayout = (LinearLayout) bindings[5];
        this.menuLayout.setTag(null);
        this.firstCard = (CardView) bindings[6];
        this.firstCard.setTag(null);
        this.secondCard = (CardView) bindings[7];
        this.secondCard.setTag(null);
        setContainedBinding(this.ninthItem);
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        setContainedBinding(this.tenthItem);
        setContainedBinding(this.eleventhItem);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each handler reacts only to fieldId 0, the id for the whole object changing; any other field
     * id is reported as not handled. The bit set is 1 shifted left by the local field id, so the
     * FAQ row at id 7 sets 0x80.
     */
    private boolean onChangeFaqItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBrandItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIconItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLogoutItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmailItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAddressItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSettingsItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfileItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePhoneItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8 gives bit 0x100, which falls inside the 0xc100 mask that recomputes the second
     * card's visibility.
     */
    private boolean onChangeModelSecondCardVisible(androidx.lifecycle.MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 10 gives bit 0x400, which triggers the 0xc400 group: enabled state, close button
     * visibility and alpha.
     */
    private boolean onChangeModelSubmitEnabled(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2 gives bit 0x4, which triggers only the title and progress group in
     * executeBindings.
     */
    private boolean onChangeModelTitle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNameItem(ItemStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * True while this binding or any of the eleven rows still has work, so a caller waiting for a
     * settled layout also waits for the rows.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (seventhItem.hasPendingBindings()) {
            return true;
        }
        if (tenthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (ninthItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (eleventhItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (eighthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8000 alone is enough, because each of the three value
            // masks also contains 0x8000. Example: after this call 0x8000 & 0xc004, 0xc100 and
            // 0xc400 are all non-zero, so every group is rewritten.
            dirtyFlags = 0x8000L;
        }
        seventhItem.invalidateAll();
        tenthItem.invalidateAll();
        secondItem.invalidateAll();
        ninthItem.invalidateAll();
        firstItem.invalidateAll();
        sixthItem.invalidateAll();
        fourthItem.invalidateAll();
        eleventhItem.invalidateAll();
        thirdItem.invalidateAll();
        eighthItem.invalidateAll();
        fifthItem.invalidateAll();
        // The rows are invalidated first so that each rebuilds its views in the pass this request
        // triggers.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmailItem((ItemStateBinding) object, fieldId);
            case 1:
                return onChangeNameItem((ItemStateBinding) object, fieldId);
            case 2:
                return onChangeModelTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeLogoutItem((ItemStateBinding) object, fieldId);
            case 4:
                return onChangeAddressItem((ItemStateBinding) object, fieldId);
            case 5:
                return onChangeSettingsItem((ItemStateBinding) object, fieldId);
            case 6:
                return onChangeProfileItem((ItemStateBinding) object, fieldId);
            case 7:
                return onChangeFaqItem((ItemStateBinding) object, fieldId);
            case 8:
                return onChangeModelSecondCardVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeIconItem((ItemStateBinding) object, fieldId);
            case 10:
                return onChangeModelSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeHelpItem((ItemStateBinding) object, fieldId);
            case 12:
                return onChangePhoneItem((ItemStateBinding) object, fieldId);
            case 13:
                return onChangeBrandItem((ItemStateBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each row gets the same owner, so LiveData observed inside the rows follows the same
     * lifecycle as this screen's own observations.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        seventhItem.setLifecycleOwner(lifecycleOwner);
        tenthItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        ninthItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        sixthItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        eleventhItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        eighthItem.setLifecycleOwner(lifecycleOwner);
        fifthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable ProfileMenuViewModel model) {
        // The reference is written before the bit is set; the pass this schedules reads mModel
        // after it takes the bits.
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        // 18 is the same variable id that setVariable accepts, so observers of that property are
        // told the model changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileMenuViewModel model = this.mModel;
        String modelTitle = null;
        int progressIndicatorVisibility = 0;
        int secondCardVisibility = 0;
        int closeButtonVisibility = 0;
        boolean modelSubmitEnabled = false;
        float submitButtonAlpha = 0.0F;

        // 0xc504 is the union of the three value masks below; a change that touches only a row bit
        // skips all model reads.
        if ((dirtyFlags & 0xc504L) != 0) {
            if ((dirtyFlags & 0xc004L) != 0) {
                LiveData<String> modelTitleData = null;
                if (model != null) {
                    modelTitleData = model.getTitle();
                }
                // Registers the title LiveData under local field 2 so that later values come back
                // through onFieldChange case 2; with a null model this drops any earlier observer.
                updateLiveDataRegistration(2, modelTitleData);
                if (modelTitleData != null) {
                    modelTitle = modelTitleData.getValue();
                }
                // Only null counts as not loaded; an empty string still counts as loaded.
                boolean modelTitleLoaded = modelTitle != null;
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= modelTitleLoaded ? 0x80000L : 0x40000L;
                }
                // the progress indicator is hidden once the title is there
                progressIndicatorVisibility = modelTitleLoaded ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0xc100L) != 0) {
                LiveData<Boolean> modelSecondCardVisibleData = null;
                if (model != null) {
                    modelSecondCardVisibleData = model.getSecondCardVisible();
                }
                updateLiveDataRegistration(8, modelSecondCardVisibleData);
                // safeUnbox turns a missing or null Boolean into false, so the second card stays
                // hidden until the value is true.
                boolean modelSecondCardVisible = ViewDataBinding.safeUnbox(
                        modelSecondCardVisibleData != null ? modelSecondCardVisibleData.getValue() : null);
                if ((dirtyFlags & 0xc100L) != 0) {
                    dirtyFlags |= modelSecondCardVisible ? 0x20000L : 0x10000L;
                }
                secondCardVisibility = modelSecondCardVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Boolean> modelSubmitEnabledData = null;
                if (model != null) {
                    modelSubmitEnabledData = model.getSubmitEnabled();
                }
                updateLiveDataRegistration(10, modelSubmitEnabledData);
                // The same unboxing applies here: a null value disables the action button.
                modelSubmitEnabled = ViewDataBinding.safeUnbox(
                        modelSubmitEnabledData != null ? modelSubmitEnabledData.getValue() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    if (modelSubmitEnabled) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Example: submitEnabled true gives a hidden close button and alpha 1.0; false
                // shows the close button and dims the action button to 0.5.
                closeButtonVisibility = modelSubmitEnabled ? View.GONE : View.VISIBLE;
                submitButtonAlpha = modelSubmitEnabled ? 1.0F : 0.5F;
            }
        }

        if ((dirtyFlags & 0xc004L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            this.progressIndicator.setVisibility(progressIndicatorVisibility);
        }
        // Icons and labels are fixed resources, so they are set only on a full pass (0x8000) and
        // not on every model or LiveData change.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.firstItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_settings));
            this.firstItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_settings));
            this.secondItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_logout));
            this.secondItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_logout));
            this.thirdItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_help));
            this.thirdItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_help));
            this.fourthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_faq));
            this.fourthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_faq));
            // The fifth row is marked selected and given no icon, unlike the rows around it.
            this.fifthItem.setSelected(Boolean.TRUE);
            this.fifthItem.setDrawable(null);
            this.fifthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_brand));
            this.sixthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_profile));
            this.sixthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_profile));
            this.seventhItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_email));
            this.seventhItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_email));
            this.eighthItem.setSelected(Boolean.TRUE);
            this.eighthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_phone));
            this.eighthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_phone));
            this.ninthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_address));
            this.ninthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_address));
            this.tenthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_name));
            this.tenthItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_name));
            this.eleventhItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_profile_icon));
            this.eleventhItem.setLabel(getRoot().getResources().getString(R.string.profile_menu_icon));
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.secondCard.setVisibility(secondCardVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.actionButton.setEnabled(modelSubmitEnabled);
            this.closeButton.setVisibility(closeButtonVisibility);
            // setAlpha exists only from API 11; below that the dimming is skipped, but the enabled
            // state still changes.
            if (getBuildSdkInt() >= 11) {
                this.actionButton.setAlpha(submitButtonAlpha);
            }
        }
        // Runs after the drawables and labels are set, so each row binds the values it was just
        // given in the same frame.
        ViewDataBinding.executeBindingsOn(seventhItem);
        ViewDataBinding.executeBindingsOn(tenthItem);
        ViewDataBinding.executeBindingsOn(secondItem);
        ViewDataBinding.executeBindingsOn(ninthItem);
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(sixthItem);
        ViewDataBinding.executeBindingsOn(fourthItem);
        ViewDataBinding.executeBindingsOn(eleventhItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
        ViewDataBinding.executeBindingsOn(eighthItem);
        ViewDataBinding.executeBindingsOn(fifthItem);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 18 is accepted; any other id returns false so the caller can report an
        // unknown variable.
        if (18 == variableId) {
            setModel((ProfileMenuViewModel) variable);
            return true;
        }
        return false;
    }
}
