/*
 * Zero-argument function that ViewModelLazy calls to obtain the creation extras for the payment
 * cards view model.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the given extras when present, else the activity's default creation extras.
public final class CashbackCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * ClaimCashbackCardsActivity passes null here, so its view model always gets the activity's
    * default extras.
    */
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public CashbackCreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         // A producer that returns null is treated the same as having no producer.
         if (extras != null) {
            return extras;
         }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      return extras;
   }
}
