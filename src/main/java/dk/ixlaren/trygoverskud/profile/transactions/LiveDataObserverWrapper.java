/*
 * Turns a Kotlin one-argument function into a LiveData Observer, passing each emitted value
 * straight to it. Equality and hash code follow the wrapped function, so two wrappers around the
 * same function count as the same observer in LiveData's observer bookkeeping when observers are
 * added or removed.
 */
package dk.ixlaren.trygoverskud.profile.transactions;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverWrapper implements Observer, FunctionAdapter {

    private final Function1 function;

    LiveDataObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Any other observer that also exposes a function delegate is compared by that delegate,
        // not by identity.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
