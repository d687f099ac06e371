/*
 * Binds the payout dialog layout to a PayoutViewModel, in both directions for its two text inputs.
 * On each pass, executeBindings reads the LiveData whose dirty bits are set and registers each one
 * with updateLiveDataRegistration. A later change then comes back through onFieldChange as a dirty
 * bit, and the pass writes text and visibility into the views. In the other direction, the two
 * InverseBindingListener fields copy nameInput's text into viewModel.confirmationCode and
 * emailInput's text into viewModel.recipient. The wallet title fills messageText, and inProgress
 * shows or hides the progress container.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import app.payout.PayoutViewModel;

public class LoginFormBinding extends FormDialogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get slots 5 to 8. The private
        // constructor passes them to the superclass as the cancel button, the second input layout,
        // the input layout and the confirm button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_cancel, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.code_title, 7);
        sViewsWithIds.put(R.id.form_submit, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputEditText nameInput;
    @NonNull
    private final TextInputEditText emailInput;
    @NonNull
    private final FrameLayout progressContainer;
    // listeners
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        // Runs on each text change of nameInput once setTextWatcher has installed it, and stores
        // the text as a String into confirmationCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmationCode.getValue()
            //         is viewModel.confirmationCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.confirmationCode != null
            boolean viewModelConfirmationCodeJavaLangObjectNull = false;
            // viewModel.confirmationCode.getValue()
            java.lang.String viewModelConfirmationCodeGetValue = null;
            // viewModel.confirmationCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmationCode = null;
            // viewModel
            PayoutViewModel viewModel = mViewModel;



            // A null viewModel or a null confirmationCode makes this a no-op, so typing before
            // setViewModel changes no state.
            viewModelConfirmationCodeJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelConfirmationCodeJavaLangObjectNull) {

                viewModelConfirmationCode = viewModel.getConfirmationCode();

                viewModelConfirmationCodeJavaLangObjectNull = ((viewModelConfirmationCode) != (null));
                if (viewModelConfirmationCodeJavaLangObjectNull) {




                    viewModelConfirmationCodeGetValue = callbackArg_0;

                    // setValue notifies observers, this binding included, so flag 0x1 is set. The
                    // next pass writes the same text back through TextViewBindingAdapter.setText,
                    // which leaves the view alone when the contents are unchanged.
                    viewModelConfirmationCode.setValue(viewModelConfirmationCodeGetValue);
                }
            }
        }
    };
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        // Follows the same pattern as nameWatcher, for emailInput and viewModel.recipient. A null
        // viewModel or a null recipient makes it a no-op.
        @Override
        public void onChange() {
            // Inverse of viewModel.recipient.getValue()
            //         is viewModel.recipient.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel.recipient
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecipient = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.recipient != null
            boolean viewModelRecipientJavaLangObjectNull = false;
            // viewModel.recipient.getValue()
            java.lang.String viewModelRecipientGetValue = null;
            // viewModel
            PayoutViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelRecipient = viewModel.getRecipient();

                viewModelRecipientJavaLangObjectNull = ((viewModelRecipient) != (null));
                if (viewModelRecipientJavaLangObjectNull) {




                    viewModelRecipientGetValue = callbackArg_0;

                    viewModelRecipient.setValue(viewModelRecipientGetValue);
                }
            }
        }
    };

    // state flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmationCode
        flag 1 (0x2L): viewModel.walletTitle
        flag 2 (0x4L): viewModel.inProgress
        flag 3 (0x8L): viewModel.recipient
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): viewModel.inProgress.getValue() == false
        flag 7 (0x80L): viewModel.inProgress.getValue() == true
    flag mapping end*/

    public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8: the root, the message text, the email input, the name input and the
        // progress container, then the four views that have only an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match the four LiveData that executeBindings registers under slots 0
        // to 3 and that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[1]
            , (MaterialButton) bindings[5]
            , (TextInputLayout) bindings[6]
            );
        this.messageText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput = (TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.nameInput = (TextInputEditText) bindings[3];
        this.nameInput.setTag(null);
        this.progressContainer = (FrameLayout) bindings[4];
        this.progressContainer.setTag(null);
        setRootTag(root);
        // Sets only 0x20. Every section's mask includes 0x20, so the first pass reads all four
        // LiveData and also installs both text watchers.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.recipient.getValue()
        java.lang.String viewModelRecipientGetValue = null;
        // viewModel.walletTitle
        androidx.lifecycle.LiveData<java.lang.String> viewModelWalletTitle = null;
        // viewModel.walletTitle.getValue()
        java.lang.String viewModelWalletTitleGetValue = null;
        // viewModel.confirmationCode
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmationCode = null;
        // viewModel.confirmationCode.getValue()
        java.lang.String viewModelConfirmationCodeGetValue = null;
        // viewModel.inProgress
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress = null;
        // viewModel.inProgress.getValue()
        java.lang.Boolean viewModelInProgressGetValue = null;
        // viewModel.recipient
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRecipient = null;
        // viewModel
        PayoutViewModel viewModel = mViewModel;
        // viewModel.inProgress.getValue() == true
        boolean viewModelInProgressGetValueBoolean = false;
        // viewModel.inProgress.getValue() == false
        boolean viewModelInProgressGetValueBoolean1 = false;
        int viewModelInProgressViewVISIBLEViewGONE = 0;

        // 0x3f covers flags 0 to 5, every input flag, so the reads are skipped only when nothing
        // has changed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means confirmationCode, viewModel or invalidateAll. Because 0x10 is in every
            // mask, a new viewModel re-reads all four LiveData.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmationCode
                        viewModelConfirmationCode = viewModel.getConfirmationCode();
                    }
                    // Also called when the LiveData is null, so that whatever was observed in slot
                    // 0 before is unregistered when the viewModel is replaced or cleared.
                    updateLiveDataRegistration(0, viewModelConfirmationCode);


                    if (viewModelConfirmationCode != null) {
                        // read viewModel.confirmationCode.getValue()
                        viewModelConfirmationCodeGetValue = viewModelConfirmationCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walletTitle
                        viewModelWalletTitle = viewModel.getWalletTitle();
                    }
                    updateLiveDataRegistration(1, viewModelWalletTitle);


                    if (viewModelWalletTitle != null) {
                        // read viewModel.walletTitle.getValue()
                        viewModelWalletTitleGetValue = viewModelWalletTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inProgress
                        viewModelInProgress = viewModel.getInProgress();
                    }
                    updateLiveDataRegistration(2, viewModelInProgress);


                    if (viewModelInProgress != null) {
                        // read viewModel.inProgress.getValue()
                        viewModelInProgressGetValue = viewModelInProgress.getValue();
                    }


                    // read viewModel.inProgress.getValue() == false
                    viewModelInProgressGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGetValue) == false;
                    // read viewModel.inProgress.getValue() == true
                    viewModelInProgressGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGetValue) == true;
                // Example: inProgress holding null unboxes to false through safeUnbox. The "==
                // false" result is then true and the container becomes GONE, the same as for
                // false.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelInProgressGetValueBoolean) {
                            // The 0x80 and 0x40 bits only record, in the local copy, which branch
                            // was taken.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recipient
                        viewModelRecipient = viewModel.getRecipient();
                    }
                    updateLiveDataRegistration(3, viewModelRecipient);


                    if (viewModelRecipient != null) {
                        // read viewModel.recipient.getValue()
                        viewModelRecipientGetValue = viewModelRecipient.getValue();
                    }
            }

            // Only a false or null value hides the progress container; true shows it.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.inProgress.getValue() == false ? View.GONE : View.VISIBLE
                    viewModelInProgressViewVISIBLEViewGONE = ((viewModelInProgressGetValueBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null viewModel or a null walletTitle leaves the value null, and messageText is set
            // from that null.
            TextViewBindingAdapter.setText(this.messageText, viewModelWalletTitleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelRecipientGetValue);
        }
        // Watchers are attached only on a full invalidation, not on each viewModel change. They
        // read mViewModel when they fire, so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelConfirmationCodeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progressContainer.setVisibility(viewModelInProgressViewVISIBLEViewGONE);
        }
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
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags instead of ORing into them, which drops pending bits. 0x20
                // alone still runs every section.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PayoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Id 18 is the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is confirmationCode, 1
        // walletTitle, 2 inProgress and 3 recipient.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmationCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWalletTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRecipient((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmationCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmationCode, int fieldId) {
        // fieldId 0 is the value change a LiveData reports. Any other id returns false, and then
        // the base class requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalletTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelWalletTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipient(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRecipient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((PayoutViewModel) variable);
            return true;
        }
        return false;
    }
}
