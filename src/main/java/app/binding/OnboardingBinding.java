/*
 * Binds an onboarding form whose four text inputs are kept two-way in sync with the view model's
 * first name, street, city and last name LiveData. The form also drives two included layouts. From
 * model to view, executeBindings registers an observer on each LiveData in its own slot and writes
 * the current value into the matching input. From view to model, each InverseBindingListener reads
 * its input's text and sets it on the same LiveData, which fires that observer, marks the field's
 * bit and leads to another pass. The included bindings share this binding's lifecycle owner,
 * invalidation and pending state, and run at the end of every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class OnboardingBinding extends ClaimCashbackFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Attached as the text watcher of firstNameInput, so each edit is copied into
     * viewModel.firstName. With no view model or no LiveData, the edit stays only in the view.
     */
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(firstNameInput);
            OnboardingViewModel viewModel = OnboardingBinding.this.viewModel;
            boolean objReview1 = viewModel != null;
            if (objReview1) {
                MutableLiveData<String> objReview2 = viewModel.getFirstName();
                if (objReview2 != null) {
                    objReview2.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same as the first watcher, for streetInput and viewModel.street.
     */
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(streetInput);
            OnboardingViewModel viewModel = OnboardingBinding.this.viewModel;
            boolean objReview1 = viewModel != null;
            if (objReview1) {
                MutableLiveData<String> objReview2 = viewModel.getStreet();
                if (objReview2 != null) {
                    objReview2.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same as the first watcher, for cityInput and viewModel.city.
     */
    private InverseBindingListener thirdFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(cityInput);
            OnboardingViewModel viewModel = OnboardingBinding.this.viewModel;
            boolean objReview1 = viewModel != null;
            if (objReview1) {
                MutableLiveData<String> objReview2 = viewModel.getCity();
                if (objReview2 != null) {
                    objReview2.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same as the first watcher, for lastNameInput and viewModel.lastName.
     */
    private InverseBindingListener fourthFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(lastNameInput);
            OnboardingViewModel viewModel = OnboardingBinding.this.viewModel;
            boolean objReview1 = viewModel != null;
            if (objReview1) {
                MutableLiveData<String> objReview2 = viewModel.getLastName();
                if (objReview2 != null) {
                    objReview2.setValue(callbackArg);
                }
            }
        }
    };
    private final ConstraintLayout layoutRoot;
    private final TextInputEditText firstNameInput;
    private final TextInputEditText streetInput;
    private final TextInputEditText cityInput;
    private final TextInputEditText lastNameInput;

    static {
        // The root in slot 0 contains two included layouts, whose bindings land in slots 5 and 6.
        // The ids below fill slots 7 to 16 and the four text inputs take slots 1 to 4, for 17
        // slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
                , new String[] {"view_toolbar_onboarding", "view_page_indicator"},
                new int[] {5, 6},
                new int[] {R.layout.view_toolbar_onboarding, R.layout.view_page_indicator});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.buttons_layout, 8);
        sViewsWithIds.put(R.id.layout_first_name, 9);
        sViewsWithIds.put(R.id.layout_last_name, 10);
        sViewsWithIds.put(R.id.layout_city, 11);
        sViewsWithIds.put(R.id.layout_street, 12);
        sViewsWithIds.put(R.id.layout_zip, 13);
        sViewsWithIds.put(R.id.login_message, 14);
        sViewsWithIds.put(R.id.next_button, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields: slots 0, 2, 3 and 5 hold the four LiveData registrations, and
        // onFieldChange sends slots 1 and 4 to the two nested bindings.
        super(bindingComponent, root, 6
                , (TextView) bindings[16]
                , (LinearLayout) bindings[8]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[13]
                , (AppCompatButton) bindings[15]
                , (ScrollView) bindings[7]
                , (TextInputLayout) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (SwitchRowBinding) bindings[5]
                , (IntegerValueBinding) bindings[6] );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.firstNameInput = (TextInputEditText) bindings[1];
        this.firstNameInput.setTag(null);
        this.streetInput = (TextInputEditText) bindings[2];
        this.streetInput.setTag(null);
        this.cityInput = (TextInputEditText) bindings[3];
        this.cityInput.setTag(null);
        this.lastNameInput = (TextInputEditText) bindings[4];
        this.lastNameInput.setTag(null);
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit layout: 0x1 firstName, 0x2 and 0x10 the nested bindings, 0x4 city, 0x8 street, 0x20
     * lastName, 0x40 a new view model and 0x80 a full rebind. All bits start set until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so anyone waiting on this binding
        // waits for the nested ones too.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 128 is bit 0x80, the full-rebind bit. The included bindings are invalidated as
                // well, so all three redraw together.
                dirtyFlags = 128;
        }
        toolbarInclude.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstValue((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((SwitchRowBinding) object, fieldId);
            case 2 :
                return onChangeThirdValue((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeSecondValue((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangePageIndicatorBinding((IntegerValueBinding) object, fieldId);
            case 5 :
                return onChangeFourthValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstValue(MutableLiveData<String> firstValue, int fieldId) {
        // LiveData observers report field id 0. Returning true asks the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(SwitchRowBinding toolbarBinding, int fieldId) {
        // Same pattern for the nested binding in slot 1, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdValue(MutableLiveData<String> thirdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondValue(MutableLiveData<String> secondValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageIndicatorBinding(IntegerValueBinding pageIndicatorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthValue(MutableLiveData<String> fourthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same lifecycle owner, so their LiveData observers follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(onboarding.OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every field mask (0xc1, 0xc4, 0xc8, 0xe0), so a new view model
            // re-reads and re-registers all four LiveData.
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass carry
        // over to the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstNameValue = null;
        String cityValue = null;
        String streetValue = null;
        String lastNameValue = null;

        OnboardingViewModel viewModel = this.viewModel;
        // 0xed is the union of the four field masks, so the reads are skipped when only the
        // nested-binding bits 0x2 or 0x10 are set.
        if ((dirtyFlags & 0xedL) != 0) {

                // For example, after firstName emits the flags are 0x1, and 0x1 & 0xc1 is
                // non-zero. Only the first name is re-read, and the other three inputs keep their
                // current text.
                if ((dirtyFlags & 0xc1L) != 0) {
                        LiveData<String> firstNameData = null;
                        if (viewModel != null) {
                            // read viewModel.firstName
                            firstNameData = viewModel.getFirstName();
                        }
                        // Registering slot 0 with the current LiveData moves the observer when the
                        // view model changes and removes it when there is none.
                        updateLiveDataRegistration(0, firstNameData);

                    if (firstNameData != null) {
                        // read viewModel.firstName.getValue()
                        firstNameValue = firstNameData.getValue();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        LiveData<String> cityData = null;
                        if (viewModel != null) {
                            // read viewModel.city
                            cityData = viewModel.getCity();
                        }
                        updateLiveDataRegistration(2, cityData);

                    if (cityData != null) {
                        // read viewModel.city.getValue()
                        cityValue = cityData.getValue();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        LiveData<String> streetData = null;
                        if (viewModel != null) {
                            // read viewModel.street
                            streetData = viewModel.getStreet();
                        }
                        updateLiveDataRegistration(3, streetData);

                    if (streetData != null) {
                        // read viewModel.street.getValue()
                        streetValue = streetData.getValue();
                    }
                }

                if ((dirtyFlags & 0xe0L) != 0) {
                        LiveData<String> lastNameData = null;
                        if (viewModel != null) {
                            // read viewModel.lastName
                            lastNameData = viewModel.getLastName();
                        }
                        updateLiveDataRegistration(5, lastNameData);

                    if (lastNameData != null) {
                        // read viewModel.lastName.getValue()
                        lastNameValue = lastNameData.getValue();
                    }
                }
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the round trip from an edit through the LiveData and back does not rewrite the
            // input.
            TextViewBindingAdapter.setText(this.firstNameInput, firstNameValue);
        }
        // The watchers and the toolbar title and value never change, so they are applied only on a
        // full rebind, which the constructor triggers once.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput
                    , (BeforeTextChanged)null
                    , (OnTextChanged)null
                    , (AfterTextChanged)null
                    , firstFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.streetInput
                    , (BeforeTextChanged)null
                    , (OnTextChanged)null
                    , (AfterTextChanged)null
                    , secondFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.cityInput
                    , (BeforeTextChanged)null
                    , (OnTextChanged)null
                    , (AfterTextChanged)null
                    , thirdFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput
                    , (BeforeTextChanged)null
                    , (OnTextChanged)null
                    , (AfterTextChanged)null
                    , fourthFieldWatcher);

            this.toolbarInclude.setTitle(getRoot().getResources().getString(R.string.onboarding_signup_code_and_name_toolbar_title));
            this.toolbarBinding.setValue(0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.streetInput
                    , streetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.cityInput
                    , cityValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput
                    , lastNameValue);
        }
        // The included bindings run after this binding's own views on every pass, whatever bits
        // were set.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the view model variable. Any other id returns false, and an object of the wrong
        // type fails at the cast.
        if (18 == variableId) {
            setViewModel((onboarding.OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
