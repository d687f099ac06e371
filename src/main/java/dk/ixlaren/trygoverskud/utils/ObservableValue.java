package dk.ixlaren.trygoverskud.utils;

import androidx.lifecycle.MediatorLiveData;

/**
 * Named alias of MediatorLiveData with no added behaviour.
 */
public final class ObservableValue<T> extends MediatorLiveData<T> {
}
