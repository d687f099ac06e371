package dk.ixlaren.trygoverskud.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * Named alias of MutableLiveData with no added behaviour.
 */
public final class ObservableValue<T> extends MutableLiveData<T> {
}
