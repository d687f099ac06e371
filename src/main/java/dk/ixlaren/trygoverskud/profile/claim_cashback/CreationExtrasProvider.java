/*
 * Supplies CreationExtras to ViewModelLazy when ClaimCashbackCommentActivity first builds its view
 * model. An explicit producer wins if it returns non-null extras; otherwise the activity's default
 * extras are used. The default path is the only one taken when the producer is null, which is how
 * the activity constructs this object.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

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
        // A producer that returns null falls through to the defaults rather than passing null on.
        if ($extrasProducer != null) {
            extras = (CreationExtras) $extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        // Fails fast with a Kotlin null-check exception if the activity returns no default extras.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
