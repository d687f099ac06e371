package types;

import gd.f1_2;

import kotlin.jvm.internal.Intrinsics;

import xe.g0_2;

import ye.e_2;

/**
 * Holds a type parameter with its in and out projections. All three are required to be non-null
 * when constructed.
 */
final class TypeParameterProjection {

    private final f1_2 typeParameter;

    private final g0_2 inProjection;

    private final g0_2 outProjection;

    public TypeParameterProjection(f1_2 typeParameter, g0_2 inProjection, g0_2 outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final g0_2 getInProjection() {
        return inProjection;
    }
    public final g0_2 getOutProjection() {
        return outProjection;
    }
    public final f1_2 getTypeParameter() {
        return typeParameter;
    }

    /**
     * Depends only on e_2.a.a applied to the two projections. The type parameter is not consulted.
     */
    public final boolean isTrivial() {
        return e_2.a.a(inProjection, outProjection);
    }
}
