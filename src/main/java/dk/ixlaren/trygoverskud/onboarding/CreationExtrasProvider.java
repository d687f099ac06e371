/*
 * Zero-argument function that supplies CreationExtras to ViewModelLazy. The optional producer's
 * result wins, and otherwise the activity's default view-model creation extras are used.
 */
package dk.ixlaren.trygoverskud.onboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;

   final ComponentActivity activity;

   public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      // A null producer and a producer that returns null both fall through to the activity
      // defaults; OnboardingCollectOtherPersonalActivity passes a null producer, so it gets the
      // defaults.
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         if (extras != null) {
           return extras;
        }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      // Throws NullPointerException if the activity returns null default extras.
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }
}
