/*
 * Holds the onboarding form fields as string preferences in a store that AppPreferences scopes
 * with the "OnboardingViewModel" prefix, each reached through a getter and setter pair that
 * delegates to a ReadWriteProperty. The constructor builds the prefixed store first and creates
 * every delegate from it, so all eleven values share that one store. start() adds the only write
 * that does not come from a setter call: a deep-link handler for the my-account route that copies
 * a "voucher" query parameter into the signup code. Every accessor passes a fixed entry of
 * delegatedProperties, so that array and the accessor indices must stay in step.
 */
package app.onboarding;

import android.net.Uri;

import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService;

import deeplink.DeepLinkResult;
import deeplink.DeepLinkRoute;

import app.prefs.AppPreferences;
import app.prefs.SecurePreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadWriteProperty;

import viewmodel.BaseService;

import kotlin.reflect.KProperty;

public final class OnboardingViewModel extends BaseService {
    /**
     * Kotlin property metadata handed to each delegate's getValue and setValue; entries run
     * alphabetically from birthDate (0) to signupCode (10), and each accessor below uses a
     * hard-coded index, so adding or reordering a property means updating both the array and every
     * index.
     */
    static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "birthDatePreference", "getBirthDatePreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "countryCodePreference", "getCountryCodePreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "emailPreference", "getEmailPreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "firstNamePreference", "getFirstNamePreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "genderPreference", "getGenderPreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "lastNamePreference", "getLastNamePreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "passwordConfirmPreference", "getPasswordConfirmPreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "passwordPreference", "getPasswordPreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "phoneNumberPreference", "getPhoneNumberPreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "postalCodePreference", "getPostalCodePreference()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(OnboardingViewModel.class, "signupCodePreference", "getSignupCodePreference()Ljava/lang/String;", 0))};
    private final ReadWriteProperty birthDatePreference;
    private final ReadWriteProperty countryCodePreference;
    /**
     * Used only by start() to register the voucher handler.
     */
    private final DeepLinkService deepLinkService;
    private final ReadWriteProperty emailPreference;
    private final ReadWriteProperty firstNamePreference;
    private final ReadWriteProperty genderPreference;
    private final ReadWriteProperty lastNamePreference;
    /**
     * The prefixed store that every delegate below was created from in the constructor.
     */
    private final SecurePreferences onboardingPreferences;
    private final ReadWriteProperty passwordConfirmPreference;
    private final ReadWriteProperty passwordPreference;
    private final ReadWriteProperty phoneNumberPreference;
    /**
     * Source of the prefixed store; read once in the constructor.
     */
    private final AppPreferences preferencesService;
    private final ReadWriteProperty postalCodePreference;
    private final ReadWriteProperty signupCodePreference;

    /**
     * Both arguments must be non-null, or the Intrinsics checks throw before any field is set.
     */
    public OnboardingViewModel(DeepLinkService deepLinkService, AppPreferences preferencesService) {
        Intrinsics.checkNotNullParameter(deepLinkService, "deepLinkService");
        Intrinsics.checkNotNullParameter(preferencesService, "preferencesService");
        this.deepLinkService = deepLinkService;
        this.preferencesService = preferencesService;
        SecurePreferences securePreferencesWithPrefix = preferencesService.securePreferencesWithPrefix("OnboardingViewModel");
        this.onboardingPreferences = securePreferencesWithPrefix;
        // The $default helper with mask 1 tells stringPref to use its own declared default for its
        // single parameter rather than the null passed here; every field except the country code
        // is built this way.
        this.birthDatePreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        // The country code is the one field given an explicit default, "+45", instead of
        // stringPref's declared one.
        this.countryCodePreference = securePreferencesWithPrefix.stringPref("+45");
        this.emailPreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.firstNamePreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.genderPreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.lastNamePreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.passwordConfirmPreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.passwordPreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.phoneNumberPreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.postalCodePreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
        this.signupCodePreference = SecurePreferences.stringPref$default(securePreferencesWithPrefix, null, 1, null);
    }

    /**
     * The voucher handler exists only after this is called; until then this class captures nothing
     * from my-account links.
     */
    @Override // viewmodel.BaseService
    public void start() {
        DeepLinkService deepLinkService = this.deepLinkService;
        deepLinkService.registerHandler(null, DeepLinkRoute.MY_ACCOUNT.getPath(), new Function1<Uri, DeepLinkResult>() {
            // Stores the voucher from a my-account deep link as the signup code
            @Override
            public final DeepLinkResult invoke(Uri it) {
                // The handler receives a Kotlin non-null Uri, so a null one throws here.
                Intrinsics.checkNotNullParameter(it, "it");
                String queryParameter = it.getQueryParameter("voucher");
                // No voucher parameter means the stored signup code is left untouched and CONTINUE
                // is returned; a present but empty parameter ("voucher=") yields "" from
                // getQueryParameter and still goes on to overwrite the code.
                if (queryParameter == null) {
                    return DeepLinkResult.CONTINUE;
                }
                // For a matched link whose query is "voucher=ABC", the signup code becomes "ABC",
                // replacing any earlier value, and STOP is returned.
                OnboardingViewModel.this.setSignupCodePreference(queryParameter);
                return DeepLinkResult.STOP;
            }
        });
    }

    /**
     * Each getter reads through its delegate with its delegatedProperties entry and casts the
     * result to String; the indices follow the array order, birthDate at 0.
     */
    public final String getBirthDatePreference() {
        return (String) this.birthDatePreference.getValue(this, delegatedProperties[0]);
    }

    /**
     * Returns "+45" whenever the delegate falls back to the default it was created with.
     */
    public final String getCountryCodePreference() {
        return (String) this.countryCodePreference.getValue(this, delegatedProperties[1]);
    }

    public final String getEmailPreference() {
        return (String) this.emailPreference.getValue(this, delegatedProperties[2]);
    }

    public final String getFirstNamePreference() {
        return (String) this.firstNamePreference.getValue(this, delegatedProperties[3]);
    }

    public final String getGenderPreference() {
        return (String) this.genderPreference.getValue(this, delegatedProperties[4]);
    }

    public final String getLastNamePreference() {
        return (String) this.lastNamePreference.getValue(this, delegatedProperties[5]);
    }

    public final String getPasswordConfirmPreference() {
        return (String) this.passwordConfirmPreference.getValue(this, delegatedProperties[6]);
    }

    public final String getPasswordPreference() {
        return (String) this.passwordPreference.getValue(this, delegatedProperties[7]);
    }

    public final String getPhoneNumberPreference() {
        return (String) this.phoneNumberPreference.getValue(this, delegatedProperties[8]);
    }

    public final String getPostalCodePreference() {
        return (String) this.postalCodePreference.getValue(this, delegatedProperties[9]);
    }

    /**
     * Also written by the deep-link handler in start(), so this may change without any setter call
     * from the UI.
     */
    public final String getSignupCodePreference() {
        return (String) this.signupCodePreference.getValue(this, delegatedProperties[10]);
    }

    /**
     * Each setter writes through its delegate with the same index its getter uses, so the value
     * lands in the shared prefixed store.
     */
    public final void setBirthDatePreference(String str) {
        this.birthDatePreference.setValue(this, delegatedProperties[0], str);
    }

    public final void setCountryCodePreference(String str) {
        this.countryCodePreference.setValue(this, delegatedProperties[1], str);
    }

    public final void setEmailPreference(String str) {
        this.emailPreference.setValue(this, delegatedProperties[2], str);
    }

    public final void setFirstNamePreference(String str) {
        this.firstNamePreference.setValue(this, delegatedProperties[3], str);
    }

    public final void setGenderPreference(String str) {
        this.genderPreference.setValue(this, delegatedProperties[4], str);
    }

    public final void setLastNamePreference(String str) {
        this.lastNamePreference.setValue(this, delegatedProperties[5], str);
    }

    public final void setPasswordConfirmPreference(String str) {
        this.passwordConfirmPreference.setValue(this, delegatedProperties[6], str);
    }

    public final void setPasswordPreference(String str) {
        this.passwordPreference.setValue(this, delegatedProperties[7], str);
    }

    public final void setPhoneNumberPreference(String str) {
        this.phoneNumberPreference.setValue(this, delegatedProperties[8], str);
    }

    public final void setPostalCodePreference(String str) {
        this.postalCodePreference.setValue(this, delegatedProperties[9], str);
    }

    /**
     * Called both directly and from the voucher handler in start(), so the latest of the two
     * writes wins.
     */
    public final void setSignupCodePreference(String str) {
        this.signupCodePreference.setValue(this, delegatedProperties[10], str);
    }
}
