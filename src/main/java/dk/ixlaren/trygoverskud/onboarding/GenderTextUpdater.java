/*
 * One-argument function that observes the selected Gender and writes its label, taken from the
 * activity's lazily built label map, into the binding's addressInput.
 */
package dk.ixlaren.trygoverskud.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.binding.ScrollFormBinding;

import dk.ixlaren.trygoverskud.models.model.Gender;

final class GenderTextUpdater extends Lambda implements Function1 {
    final ScrollFormBinding binding;
    final OnboardingCollectOtherPersonalActivity activity;

    GenderTextUpdater(ScrollFormBinding binding, OnboardingCollectOtherPersonalActivity activity) {
        super(1);
        this.binding = binding;
        this.activity = activity;
    }

    public final void setGenderText(Gender gender) {
        // A null gender leaves addressInput untouched, so clearing the value does not blank the
        // text.
        if (gender == null) {
            return;
        }

        // getGenderLabelsOf is the public static route to the activity's private label map.
        binding.addressInput.setText((CharSequence) OnboardingCollectOtherPersonalActivity.getGenderLabelsOf(this.activity).get(gender));
    }

    @Override
    public Object invoke(Object value) {
        this.setGenderText((Gender) value);
        return Unit.INSTANCE;
    }
}
