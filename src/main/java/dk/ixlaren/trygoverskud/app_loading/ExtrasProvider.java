/*
 * Supplies CreationExtras to ViewModelLazy: the wrapped producer's non-null result if a producer
 * is set, otherwise the activity's default creation extras. AppLoadingActivity passes a null
 * producer, so its DeepLinkHandler is always created with the default extras.
 */
package dk.ixlaren.trygoverskud.app_loading;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    /**
     * Null when no custom extras are wanted; invoke then uses the activity's defaults.
     */
    final Function0<CreationExtras> $extrasProducer;
    final ComponentActivity $this_viewModels;

    public ExtrasProvider(Function0<CreationExtras> extrasProducer, ComponentActivity componentActivity) {
        super(0);
        $extrasProducer = extrasProducer;
        $this_viewModels = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0<CreationExtras> extrasProducer = $extrasProducer;
        CreationExtras extras;
        if (extrasProducer != null) {
            extras = (CreationExtras) extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Falls back to the activity's default creation extras
        extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        // Throws if the activity returns null, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
