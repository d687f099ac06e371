/*
 * Adapts TransactionsActivity's private showInfoWindow into a two-argument Kotlin function, so
 * TransactionsAdapter can call it with a tapped item and its view. invoke casts the arguments,
 * null-checks them and forwards them to the activity held as the receiver through its static
 * access method.
 */
package dk.ixlaren.trygoverskud.profile.transactions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import transactions.TransactionItem;

final class InfoWindowFunctionRef extends FunctionReferenceImpl implements Function2 {
    InfoWindowFunctionRef(Object receiver) {
        super(2, receiver, TransactionsActivity.class, "showInfoWindow", "showInfoWindow(Ldk/ixlaren/trygoverskud/profile/transactions/TransactionViewModel;Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invokeShowInfoWindow((TransactionItem) p1, (View) p2);
        return Unit.INSTANCE;
    }

    public final void invokeShowInfoWindow(TransactionItem p0, View p1) {
        // A null item or view throws here, so the adapter has to pass both.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        TransactionsActivity.access$showInfoWindow((TransactionsActivity) this.receiver, p0, p1);
    }
}
