/*
 * Holds a type parameter descriptor together with two Kotlin types, an in projection and an out
 * projection, none of which may be null. isTrivial reports whether the in projection is a subtype
 * of the out projection under the default type checker, which makes it a pure function of the two
 * stored types.
 */
package types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

final class TypeParameterProjection {

    private final TypeParameterDescriptor typeParameter;

    private final KotlinType inProjection;

    private final KotlinType outProjection;

    /**
     * Each argument is checked before any field is set, so a null throws immediately and the
     * getters never return null.
     */
    public TypeParameterProjection(TypeParameterDescriptor typeParameter, KotlinType inProjection, KotlinType outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final KotlinType getInProjection() {
        return inProjection;
    }
    public final KotlinType getOutProjection() {
        return outProjection;
    }
    public final TypeParameterDescriptor getTypeParameter() {
        return typeParameter;
    }

    /**
     * Depends only on KotlinTypeChecker.DEFAULT.isSubtypeOf applied to the two projections. The type parameter is not consulted.
     */
    public final boolean isTrivial() {
        return KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection);
    }
}
