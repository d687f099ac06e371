/*
 * Adapts ListState.chooseLocation to a one-argument Kotlin function: invoke casts its argument to
 * Shop, rejects null, and forwards it to the ListState receiver given at construction, then
 * returns Unit.
 */
package app.discounts;

import app.discount.sheet.Shop;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ChooseLocationRef extends FunctionReference implements Function1 {

    ChooseLocationRef(Object receiver) {
        super(1, receiver, ListState.class, "chooseLocation", "chooseLocation(Ldk/ixlaren/trygoverskud/discounts/LocationViewModel;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // A non-Shop argument fails at this cast, before the null check runs.
        forwardLocation((Shop) value);
        return Unit.INSTANCE;
    }

    public final void forwardLocation(Shop location) {
        Intrinsics.checkNotNullParameter(location, "p0");
        ((ListState) this.receiver).chooseLocation(location);
    }
}
