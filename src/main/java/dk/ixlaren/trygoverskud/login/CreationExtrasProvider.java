/*
 * Supplies the CreationExtras for building the log-in screen's view model. An optional producer's
 * result is used first, and the activity's default extras are the fallback. Nothing is cached, so
 * every invoke call evaluates the producer and the fallback again.
 */
package dk.ixlaren.trygoverskud.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

   final Function0 extrasProducer;
   final ComponentActivity activity;

   public CreationExtrasProvider(Function0 $extrasProducer, ComponentActivity $activity) {
      super(0);
      this.extrasProducer = $extrasProducer;
      this.activity = $activity;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras extras;
      Function0 producer;
      // If there is no producer, or the producer returns null, the activity's default creation
      // extras are returned instead, and they are checked to be non-null.
      if ((producer = this.extrasProducer) != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
      return extras;
   }
}
