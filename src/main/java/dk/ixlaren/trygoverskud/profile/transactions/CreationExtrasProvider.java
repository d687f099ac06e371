/*
 * Supplies CreationExtras to ViewModelLazy when TransactionsActivity first builds its view model.
 * A non-null result from the optional producer is used as is. Otherwise the activity's default
 * extras are returned, which is always the case when the producer is null, as the activity passes
 * it.
 */
package dk.ixlaren.trygoverskud.profile.transactions;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 $extrasProducer, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 $extrasProducer = this.$extrasProducer;
        // A producer that yields null falls through to the defaults instead of returning null.
        if ($extrasProducer != null) {
            extras = (CreationExtras) $extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        // Fails fast with a Kotlin null-check exception if the activity has no default extras.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
