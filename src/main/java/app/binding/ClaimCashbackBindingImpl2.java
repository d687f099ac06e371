/*
 * Keeps the views of a cashback claim form in step with a ClaimCashbackViewModel and pushes edits
 * of the amount field back into it. setModel marks the binding dirty and requests a rebind.
 * executeBindings then reads each LiveData of the model, registers it in one of local slots 0 and
 * 2–7, and writes the values into text fields, two labels and a frame's visibility. A later
 * LiveData change arrives through onFieldChange, which sets that slot's dirty bit so the next pass
 * refreshes only the views depending on it. The included toolbar binding is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.profile.claim_cashback.ClaimCashbackViewModel;

public class ClaimCashbackBindingImpl2 extends ClaimFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextInputEditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextInputEditText mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    // Writes the edited amount back into the view model
    private androidx.databinding.InverseBindingListener amountEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change of amountEdit once executeBindings has attached the
            // watcher. The value goes into the same LiveData that executeBindings shows in
            // amountEdit (slot 3), so this write causes another pass for that field.
            String amount = TextViewBindingAdapter.getTextString(ClaimCashbackBindingImpl2.this.amountEdit);
            ClaimCashbackViewModel model = ClaimCashbackBindingImpl2.this.model;
            // A null model, or a model whose amount LiveData is null, drops the edit without an
            // error.
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                MutableLiveData<String> amountData = model.getAmount();

                boolean amountDataJavaLangObjectNull = (amountData) != (null);
                if (amountDataJavaLangObjectNull) {
                    amountData.setValue(((String) (amount)));
                }
            }
        }
    };
    /**
     * Starts at all ones, but the constructor's invalidateAll overwrites it with 0x200. Bit
     * layout: 1 << localFieldId for each observed slot (0x1 to 0x80), 0x100 for a new model and
     * 0x200 for full invalidation. Bits 0x400 and above are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = (long) -1;

    static {
        // Eighteen binding slots: the view_toolbar include sits at slot 8 under the root at slot
        // 0, views with ids fill slots 9–17, and slots 1–7 are the remaining views the constructor
        // casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {8}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.cashbackLabel, 10);
        sViewsWithIds.put(R.id.errorText, 11);
        sViewsWithIds.put(R.id.descriptionInputLayout, 12);
        sViewsWithIds.put(R.id.amountInputLayout, 13);
        sViewsWithIds.put(R.id.submitButton, 14);
        sViewsWithIds.put(R.id.resetButton, 15);
        sViewsWithIds.put(R.id.hintText, 16);
        sViewsWithIds.put(R.id.nameInputLayout, 17);
    }


    public ClaimCashbackBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of 18 entries indexed
        // as the static tables describe. The private constructor then casts each entry to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClaimCashbackBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 gives slots 0–7 for observed values, matching the cases handled
        // in onFieldChange.
        super(bindingComponent, root, 8
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[12]
            , (AppCompatButton) bindings[15]
            , (AppCompatButton) bindings[14]
            , (AppCompatButton) bindings[17]
            , (TextView) bindings[10]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[13]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (AbstractToolbarBinding) bindings[8]
            );
        // Each located view's tag is reset to null once mapBindings has used the tags to find it.
        this.amountEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Registers the included toolbar binding as contained by this one. setRootTag links the
        // root view to this binding, and invalidateAll schedules the first full pass.
        setContainedBinding(pageIndicatorBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x200 alone hits every mask in executeBindings
                // (0x301, 0x304 and so on up to 0x380 all include it) and also attaches the amount
                // watcher, so any other pending bits would be redundant.
                mDirtyFlags = 0x200L;
        }
        // The included toolbar is invalidated too, so a full refresh of this form also refreshes
        // the toolbar.
        pageIndicatorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if the included toolbar reports
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each onChange handler counts only field id 0; any other id returns false and schedules
     * nothing. On a match it sets bit 1 << localFieldId of the slot that routed it (slot 0 to 0x1,
     * slot 1 to 0x2, up to slot 7 to 0x80). Returning true lets the base class schedule a rebind.
     */
    private boolean onChangePageIndicatorTitleValue(MutableLiveData<java.lang.String> PageIndicatorTitleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageIndicatorItemModel(AbstractToolbarBinding PageIndicatorItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountValue(MutableLiveData<java.lang.String> ViewModelAmountValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteValue(MutableLiveData<java.lang.String> ViewModelNoteValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintValue(MutableLiveData<java.lang.String> ViewModelHintValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptionValue(MutableLiveData<java.lang.String> ViewModelCaptionValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryData(LiveData<java.lang.String> ViewModelSummaryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleFlag(MutableLiveData<java.lang.Boolean> ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar's LiveData observers follow the same lifecycle owner
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        pageIndicatorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable ClaimCashbackViewModel Model) {
        // This does not register the model's LiveData itself. Bit 0x100 makes every block of
        // executeBindings re-read its LiveData from the new model. With a null model, every slot
        // is unregistered, the input fields get null text, the two labels fall back to their
        // default strings and the frame is hidden.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // 18 is also the variable id that setVariable matches.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
        // ids outside 0–7 return false.
        switch (localFieldId) {
            case 0 :
                return onChangePageIndicatorTitleValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePageIndicatorItemModel((AbstractToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAmountValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNoteValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHintValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCaptionValue((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryData((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisibleFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClaimCashbackViewModel model = this.model;
        LiveData<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGetValue = null;
        boolean viewModelDescriptionGetValueJavaLangStringNull = false;
        LiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailValue = null;
        LiveData<java.lang.String> viewModelAmount = null;
        java.lang.String viewModelAmountValue = null;
        LiveData<java.lang.String> viewModelMessage = null;
        java.lang.String messageValue = null;
        boolean viewModelMessageGetValueJavaLangStringNull = false;
        LiveData<java.lang.String> viewModelNote = null;
        java.lang.String viewModelNoteValue = null;
        LiveData<java.lang.String> viewModelDateText = null;
        java.lang.String viewModelDateTextValue = null;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingValue = null;
        int viewModelVisibleFlagGetValueViewGONEViewVISIBLE = 0;
        java.lang.String ViewModelTitleValueValue = null;
        java.lang.String titleText = null;
        java.lang.String messageText = null;

        // 0x3fd covers every dirty bit except 0x2, so a pass triggered only by slot 1 skips all
        // reads below.
        if (((dirtyFlags & 0x3fdL) != 0)) {

            // Each block runs when its own slot bit, 0x100 or 0x200 is set. For example, a new
            // amount value sets 0x8, which matches 0x308 and no other mask, so only amountEdit is
            // rewritten.
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (model != null) {
                        viewModelDescription = model.getDescription();
                    }
                    // updateLiveDataRegistration stops observing whatever slot 0 held before and
                    // observes the new LiveData, or leaves the slot empty when it is null.
                    updateLiveDataRegistration(0, viewModelDescription);

                    if (viewModelDescription != null) {
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }

                    viewModelDescriptionGetValueJavaLangStringNull = (viewModelDescriptionGetValue) == (null);
                // 0x800: show the fallback text, 0x400: show the formatted title
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelDescriptionGetValueJavaLangStringNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            if (((dirtyFlags & 0x304L) != 0)) {

                    if (model != null) {
                        viewModelEmail = model.getEmail();
                    }
                    // The email value is observed in slot 2 (bit 0x4) and is written into
                    // phoneEdit near the end of this method.
                    updateLiveDataRegistration(2, viewModelEmail);

                    if (viewModelEmail != null) {
                        viewModelEmailValue = viewModelEmail.getValue();
                    }
            }

            if (((dirtyFlags & 0x308L) != 0)) {

                    if (model != null) {
                        viewModelAmount = model.getAmount();
                    }
                    // The amount is observed in slot 3 (bit 0x8), the same LiveData that the
                    // amount watcher writes into.
                    updateLiveDataRegistration(3, viewModelAmount);

                    if (viewModelAmount != null) {
                        viewModelAmountValue = viewModelAmount.getValue();
                    }
            }

            if (((dirtyFlags & 0x310L) != 0)) {

                    if (model != null) {
                        viewModelMessage = model.getMessage();
                    }
                    updateLiveDataRegistration(4, viewModelMessage);

                    if (viewModelMessage != null) {
                        messageValue = viewModelMessage.getValue();
                    }

                    viewModelMessageGetValueJavaLangStringNull = (messageValue) == (null);
                // 0x8000: show the fallback hint, 0x4000: show the formatted message
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMessageGetValueJavaLangStringNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

            if (((dirtyFlags & 0x320L) != 0)) {

                    if (model != null) {
                        viewModelNote = model.getNote();
                    }
                    // The note is observed in slot 5 (bit 0x20) and is shown in mboundView6.
                    updateLiveDataRegistration(5, viewModelNote);

                    if (viewModelNote != null) {
                        viewModelNoteValue = viewModelNote.getValue();
                    }
            }

            if (((dirtyFlags & 0x340L) != 0)) {

                    if (model != null) {
                        viewModelDateText = model.getDateText();
                    }
                    // The date text is observed in slot 6 (bit 0x40) and is shown in mboundView3.
                    updateLiveDataRegistration(6, viewModelDateText);

                    if (viewModelDateText != null) {
                        viewModelDateTextValue = viewModelDateText.getValue();
                    }
            }

            if (((dirtyFlags & 0x380L) != 0)) {

                    if (model != null) {
                        viewModelLoading = model.getLoading();
                    }
                    updateLiveDataRegistration(7, viewModelLoading);

                    if (viewModelLoading != null) {
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so a missing or unset loading
                    // value hides the frame instead of throwing.
                    boolean viewModelVisibleFlagGetValueJavaLangBooleanT = ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if ((dirtyFlags & 0x380L) != 0) {
                    if (viewModelVisibleFlagGetValueJavaLangBooleanT) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    viewModelVisibleFlagGetValueViewGONEViewVISIBLE = ((viewModelVisibleFlagGetValueJavaLangBooleanT) ? (View.VISIBLE) : (View.GONE));
            }
        }

                // 0x400 is set above only when the description value is non-null. The text is then
                // the format string filled with model.getTitle(). That is a plain getter and is
                // not observed, so a changed title appears only after a description change, a new
                // model or a full invalidation.
                if ((dirtyFlags & 0x400L) != 0) {

                        if (model != null) {
                            ViewModelTitleValueValue = model.getTitle();
                        }

                        titleText = this.mboundView5.getResources().getString(R.string.base_kotlin_android_string_format_claim_form_invoice_date_hint, ViewModelTitleValueValue);
                }
                // This is reached only when the message value is non-null; that value is the
                // format argument.
                if ((dirtyFlags & 0x4000L) != 0) {

                        messageText = this.mboundView4.getResources().getString(R.string.base_kotlin_android_string_format_claim_form_amount_hint, messageValue);
                }

        // Covers a null description. When 0x301 is not hit, the null assignment has no effect,
        // because the matching setText below is skipped as well.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModelDescriptionGetValueJavaLangStringNull) {

                    titleText = this.mboundView5.getResources().getString(R.string.labelText);
                }
        }
        else {
                titleText = null;
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // A null message picks the plain hint string instead of formatting null into the
                // text.
                if (viewModelMessageGetValueJavaLangStringNull) {

                    messageText = this.mboundView4.getResources().getString(R.string.claim_reply_message_hint);
                }
        }
        else {
                messageText = null;
        }

        if ((dirtyFlags & 0x308L) != 0) {

                TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // The amount watcher is attached only on passes carrying 0x200, such as the first
                // one after construction. It reads this.model at edit time, so it writes into
                // whichever model is current.
                TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                TextViewBindingAdapter.setText(this.phoneEdit, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView3, viewModelDateTextValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView4, messageText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView5, titleText);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView6, viewModelNoteValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // Visibility follows the loading flag: true shows the frame, while false or null
                // hides it.
                this.mboundView7.setVisibility(viewModelVisibleFlagGetValueViewGONEViewVISIBLE);
        }
        // Runs after this binding's own views are updated, so the included toolbar executes its
        // pending work in the same pass.
        ViewDataBinding.executeBindingsOn(pageIndicatorBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 18 is accepted and any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (18 == variableId) {
            setModel((ClaimCashbackViewModel) variable);
            return true;
        }
        return false;
    }
}
