/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each changed value is passed on
 * to the function and its Unit result is dropped. equals and hashCode use the wrapped function, so
 * observers around the same function are treated as equal.
 */
package dk.ixlaren.trygoverskud.login;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

   private final Function1 function;


   FunctionObserver(Function1 function) {
      super();
      // A null function fails here, at construction, instead of later in onChanged or hashCode.
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object t) {
      this.function.invoke(t);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
