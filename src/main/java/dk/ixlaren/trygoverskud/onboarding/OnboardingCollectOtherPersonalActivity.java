/*
 * Onboarding screen that collects personal details into an OnboardingViewModel bound to a
 * ScrollFormBinding layout. onCreate inflates the layout, builds three help popups, binds the view
 * model and wires the fields: editor actions and clicks open a date picker or a gender list
 * dialog, and these write birthTimestamp and gender back to the view model. BirthDateSetter and
 * GenderTextUpdater then push view-model values into nameLayout and addressInput. The save button
 * validates postal code, age and phone in that order, then saves the profile and opens the
 * email-and-password step. Result code 47, from that step or from the toolbar menu, finishes this
 * screen with the same code.
 */
package dk.ixlaren.trygoverskud.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.ScrollFormBinding;

import analytics.AnalyticsScreen;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.Gender;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;
import dk.ixlaren.trygoverskud.utils.PopupUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import onboarding.OnboardingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class OnboardingCollectOtherPersonalActivity extends OnboardingBaseActivity {

    /**
     * Registered in the constructor so it exists before the activity starts, as the
     * activity-result API requires; every result it receives goes to onEmailResult.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Scoped to this activity's ViewModelStore and built on the first getValue with the default
     * factory and default extras, because the extras provider is given no producer.
     */
    private final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnboardingViewModel.class),
            new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    // labels are resolved lazily, once the activity has a context
    private final Lazy genderLabels$delegate = LazyKt.lazy(() -> MapsKt.mapOf(
            TuplesKt.to(Gender.FEMALE, getString(R.string.onboarding_other_personal_gender_female)),
            TuplesKt.to(Gender.MALE, getString(R.string.onboarding_other_personal_gender_male)),
            TuplesKt.to(Gender.NOT_SPECIFIED, getString(R.string.onboarding_other_personal_gender_not_specified))));

    /**
     * Set in onCreate; the static handlers treat a null here as an uninitialised lateinit property
     * and throw UninitializedPropertyAccessException.
     */
    private ScrollFormBinding binding;

    /**
     * Each popup is created once in onCreate from its own layout and toggled from the end icon of
     * cityLayout, nameLayout or phoneLayout; its toggle throws if the popup is used before
     * onCreate.
     */
    private PopupWindow postalCodePopup;
    private PopupWindow birthDatePopup;
    private PopupWindow genderPopup;

    /**
     * The lambda only forwards to onEmailResult; the Intrinsics check makes construction fail fast
     * if registration returns null.
     */
    public OnboardingCollectOtherPersonalActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (activityResult) -> onEmailResult(this, activityResult));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul… finish()\n        }\n    }");
        this.activityLauncher = registerForActivityResult;
    }

    /**
     * The first call creates or fetches the view model through the lazy delegate, and later calls
     * return that same instance.
     */
    private OnboardingViewModel getViewModel() {
        return (OnboardingViewModel) viewModel$delegate.getValue();
    }

    /**
     * Checks stop at the first failure and show a common_error dialog with a message for that
     * failure. Example: a valid zip with an underage birth date shows only the birth-date message,
     * and the phone is never normalised or checked.
     */
    private void submitForm() {
        if (getViewModel().isZipValid()) {
            if (getViewModel().isOldEnough()) {
                // The phone number is normalised before isPhoneValid, so validation sees the
                // normalised form.
                getViewModel().normalizePhoneNumber();
                if (getViewModel().isPhoneValid()) {
                    // The profile is saved only after all three checks pass, and before the next
                    // screen is launched.
                    getViewModel().saveBasicProfile();

                    Intent launch = new Intent(this, OnboardingEmailPasswordActivity.class);
                    activityLauncher.launch(launch);
                } else {
                    String string = getString(R.string.common_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_error)");

                    String string2 = getString(R.string.onboarding_other_personal_error_invalid_phone_number);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.onboa…ror_invalid_phone_number)");
                    AppUtilsKt.showMessageDialog(this, string, string2);

                }
            } else {
                String string3 = getString(R.string.common_error);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.common_error)");

                String string4 = getString(R.string.onboarding_other_personal_error_invalid_birth_date);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.onboa…error_invalid_birth_date)");
                AppUtilsKt.showMessageDialog(this, string3, string4);
            }
        } else {
            String string5 = getString(R.string.common_error);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.common_error)");

            String string6 = getString(R.string.onboarding_other_personal_error_invalid_postal_code);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.onboa…rror_invalid_postal_code)");
            AppUtilsKt.showMessageDialog(this, string5, string6);
        }
    }

    /**
     * Editor action 5 on cityLayout's edit text opens the birth-date picker and returns true to
     * consume the event; any other action returns false so default handling still runs.
     */
    private static boolean onPostalCodeEditorAction(OnboardingCollectOtherPersonalActivity activity, TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (actionId == 5) {
            activity.showDiscardDialog();
            return true;
        }

        return false;
    }

    /**
     * Reads isShowing first, then dismisses the popup or shows it anchored below the tapped end
     * icon, so repeated taps alternate between open and closed.
     */
    private static void togglePostalCodePopup(OnboardingCollectOtherPersonalActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (activity.postalCodePopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("postalCodePopup");
        }

         boolean isShowing = activity.postalCodePopup.isShowing();
         if (activity.postalCodePopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("postalCodePopup");
        }

         if (isShowing) {
             activity.postalCodePopup.dismiss();
        } else {
            activity.postalCodePopup.showAsDropDown(it);
        }
    }

    /**
     * On action 5 from zipLayout's edit text, this clears focus, hides the soft keyboard using
     * zipLayout's window token, then opens the gender list. If the input_method service is not an
     * InputMethodManager, the keyboard is left as is and the dialog still opens.
     */
    private static boolean onGenderEditorAction(OnboardingCollectOtherPersonalActivity activity, ScrollFormBinding binding, TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        if (actionId == 5) {
            if (activity.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activity.binding.zipLayout.clearFocus();

            InputMethodManager imm = null;
            Object systemService = activity.getSystemService("input_method");

            if (systemService instanceof InputMethodManager) {
                imm = (InputMethodManager) systemService;
            }

            InputMethodManager inputMethodManager = imm;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binding.zipLayout.getWindowToken(), 0);
            }

            activity.showGenderPicker();
            return true;
        }

        return false;
    }

    /**
     * A tap on nameLayout's edit text opens the date picker instead of typing.
     */
    private static void onBirthDateClick(OnboardingCollectOtherPersonalActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showDiscardDialog();
    }

    /**
     * Same open/close toggle as the postal-code popup, applied to birthDatePopup and anchored to
     * nameLayout's end icon.
     */
    private static void toggleBirthDatePopup(OnboardingCollectOtherPersonalActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (activity.birthDatePopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("birthDatePopup");
        }

         boolean isShowing = activity.birthDatePopup.isShowing();
         if (activity.birthDatePopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("birthDatePopup");
        }

         if (isShowing) {
             activity.birthDatePopup.dismiss();
        } else {
            activity.birthDatePopup.showAsDropDown(it);
        }
    }

    /**
     * A tap on phoneLayout's edit text opens the gender list dialog.
     */
    private static void onGenderClick(OnboardingCollectOtherPersonalActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showGenderPicker();
    }

    /**
     * Same open/close toggle, applied to genderPopup and anchored to phoneLayout's end icon.
     */
    private static void toggleGenderPopup(OnboardingCollectOtherPersonalActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (activity.genderPopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genderPopup");
        }

         boolean isShowing = activity.genderPopup.isShowing();
         if (activity.genderPopup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genderPopup");
        }

         if (isShowing) {
             activity.genderPopup.dismiss();
        } else {
            activity.genderPopup.showAsDropDown(it);
        }
    }

    /**
     * All validation and navigation for the save button lives in submitForm.
     */
    private static void onSubmitClick(OnboardingCollectOtherPersonalActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.submitForm();
    }

    /**
     * Finishes with result code 47, the same code onEmailResult forwards, without validating or
     * saving the form; returning true marks the click as handled.
     */
    private static boolean onSaveMenuItemClick(OnboardingCollectOtherPersonalActivity activity, MenuItem item) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "it");
        int skippedOnboarding = 47;
        activity.setResult(skippedOnboarding);
        activity.finish();
        return true;
    }

    /**
     * Any result code other than 47, including a plain back or cancel, keeps this screen open so
     * the form can be edited again.
     */
    private static void onEmailResult(OnboardingCollectOtherPersonalActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // pass the skip result on to the caller
        if (result.getResultCode() == 47) {
            activity.setResult(47);
            activity.finish();
        }
    }

    /**
     * Opens a date picker seeded with the current birthTimestamp, which may be null, and titled
     * with the screen title. The first callback stores the picked Long, and the second sets the
     * timestamp to null.
     */
    private void showDiscardDialog() {
        AppUtilsKt.showDatePicker(this, getViewModel().getBirthTimestamp().getValue(),
                (datePicker) -> setBirthDate(this, datePicker),
                (it) -> clearBirthDate(this, it),
                getString(R.string.onboarding_other_personal_title));
    }

    /**
     * Stores the picked value unchanged in the view model's birthTimestamp.
     */
    private static void setBirthDate(OnboardingCollectOtherPersonalActivity activity, Long datePicker) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().getBirthTimestamp().setValue(datePicker);
    }

    private static void clearBirthDate(OnboardingCollectOtherPersonalActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().getBirthTimestamp().setValue(null);
    }

    /**
     * Builds labels in the order of getGenderOptions, so a dialog index maps back to the same
     * option in onGenderSelected. Every option needs a label, or checkNotNull throws. Example:
     * options [MALE, FEMALE] give labels in that order, and picking index 1 stores FEMALE. The
     * list's initial capacity is the option count, or 10 when the options are not a Collection.
     */
    private void showGenderPicker() {
        Iterable<Gender> genders = getViewModel().getGenderOptions();
        Collection<String> newGender = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genders, 10));

        for (Gender gender : genders) {
            String label = getGenderLabels().get(gender);
            Intrinsics.checkNotNull(label);
            newGender.add(label);
        }

        String[] genderArray = newGender.toArray(new String[0]);
        String string = getString(R.string.onboarding_other_personal_pick_gender);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.onboa…her_personal_pick_gender)");
        AppUtilsKt.showListDialog(this, string, genderArray,
                (dialogInterface, i) -> onGenderSelected(this, dialogInterface, i)
        );
    }

    /**
     * Indexes a fresh getGenderOptions() list with i, so that list must keep the order it had when
     * the dialog was built. Setting gender triggers GenderTextUpdater through the observer
     * registered in onCreate.
     */
    private static void onGenderSelected(OnboardingCollectOtherPersonalActivity activity, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.getViewModel().getGender().setValue(activity.getViewModel().getGenderOptions().get(i));
    }

    /**
     * Static accessor that lets GenderTextUpdater reach the private label map.
     */
    public static final Map getGenderLabelsOf(OnboardingCollectOtherPersonalActivity activity) {
        return activity.getGenderLabels();
    }

    /**
     * The first call builds the map through getString, so it must not run before the activity has
     * resources; later calls return the cached map.
     */
    private Map<Gender, String> getGenderLabels() {
        return (Map) genderLabels$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored in the field before any listener is attached, because the static
        // handlers read activity.binding.
        ScrollFormBinding binding = (ScrollFormBinding) DataBindingUtil.setContentView(this, R.layout.activity_onboarding_collect_other_personal);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, layoutId)");
        binding.setLifecycleOwner(this);
        this.binding = binding;
        // Created on each onCreate; the end-icon toggles below expect all three to be set.
        this.postalCodePopup = PopupUtils.createPopup(this, R.layout.popup_onboarding_scroll_form_postcode);
        this.birthDatePopup = PopupUtils.createPopup(this, R.layout.popup_onboarding_scroll_form_date);
        this.genderPopup = PopupUtils.createPopup(this, R.layout.popup_onboarding_scroll_form_gender);

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // executePendingBindings applies the bound view-model values at once, before the observers
        // and focus handling below.
        this.binding.setScrollViewModel(getViewModel());
        this.binding.executePendingBindings();
        // The toolbar inside headerInclude becomes the action bar, with a close icon as its up
        // indicator; each getSupportActionBar result is null-checked separately.
        setSupportActionBar(this.binding.headerInclude.toolbar);
        ActionBar bar = getSupportActionBar();

        if (bar != null) {
             bar.setHomeAsUpIndicator(R.drawable.ic_icon_close);
        }

         ActionBar bar2 = getSupportActionBar();
        if (bar2 != null) {
            bar2.setDisplayHomeAsUpEnabled(true);
        }

        // The observers use the binding's view model, the same instance set above, so
        // birthDateText and gender changes flow back into nameLayout and addressInput.
        OnboardingViewModel scrollViewModel = binding.getScrollViewModel();

        Intrinsics.checkNotNull(scrollViewModel);
        AppUtilsKt.observeNonNull(this, scrollViewModel.getBirthDateText(), new BirthDateSetter(binding));
        scrollViewModel = binding.getScrollViewModel();
        Intrinsics.checkNotNull(scrollViewModel);
        AppUtilsKt.observeNonNull(this, scrollViewModel.getGender(), new GenderTextUpdater(binding, this));

        // cityLayout takes initial focus, and its edit text must exist, or checkNotNull throws.
        TextInputLayout cityLayout = binding.cityLayout;
        cityLayout.requestFocus();

        EditText cityEditText = cityLayout.getEditText();
        Intrinsics.checkNotNull(cityEditText);
        cityEditText.setOnEditorActionListener((v, actionId, event) -> onPostalCodeEditorAction(this, v, actionId, event));
        binding.cityLayout.setEndIconOnClickListener((it) -> togglePostalCodePopup(this, it));

        // zipLayout's edit text is required, while the edit texts of nameLayout and phoneLayout
        // are optional and simply get no click listener when absent.
        EditText zipEditText = binding.zipLayout.getEditText();
        Intrinsics.checkNotNull(zipEditText);
        zipEditText.setOnEditorActionListener((v, actionId, event) -> onGenderEditorAction(this, binding, v, actionId, event));

        EditText nameEditText = binding.nameLayout.getEditText();
        if (nameEditText != null) {
            nameEditText.setOnClickListener((view) -> onBirthDateClick(this, view));
        }

         binding.nameLayout.setEndIconOnClickListener((view) -> toggleBirthDatePopup(this, view));

        EditText phoneEditText = binding.phoneLayout.getEditText();
        if (phoneEditText != null) {
            phoneEditText.setOnClickListener((view) -> OnboardingCollectOtherPersonalActivity.onGenderClick(this, view));
        }

         binding.phoneLayout.setEndIconOnClickListener((view) -> toggleGenderPopup(this, view));

        binding.saveButton.setOnClickListener((view) -> onSubmitClick(this, view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Inflates menu_return_to_home; the item's styling and click handling are set up in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_return_to_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A null menu or a missing item falls back to the default handling without styling or a
        // listener.
        if (menu == null) return super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_return_to_home);
        if (item == null) return super.onPrepareOptionsMenu(menu);
        // make sure the menu title has the correct color
        SpannableString titleSpanned = new SpannableString(item.getTitle());
        // The colour span covers the whole title, from 0 to its length; the click listener is set
        // again each time the menu is prepared.
        titleSpanned.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary)), 0,
                titleSpanned.length(), 0);
        item.setTitle(titleSpanned);
        item.setOnMenuItemClickListener((it) -> onSaveMenuItemClick(this, it)
        );
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports SIGNUP_PERSONAL_INFO with no extra properties on every resume, including a
        // return from the email-and-password step.
        AppUtilsKt.trackScreen(AnalyticsScreen.SIGNUP_PERSONAL_INFO, MapsKt.emptyMap());
    }
}
