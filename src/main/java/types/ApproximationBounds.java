/*
 * Immutable pair of a lower and an upper value of any type, with value equality. equals and
 * hashCode both use the two components and treat null as equal only to null, so equal bounds
 * always hash equally. component1 and component2 let Kotlin callers destructure it.
 */
package types;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds<T> {

    private final T lower;
    private final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final T getLower() {
        return lower;
    }
    public final T getUpper() {
        return upper;
    }

    public final T component1() {
        return lower;
    }
    public final T component2() {
        return upper;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof ignores the type argument, so only the stored values decide equality.
        if (!(o instanceof ApproximationBounds)) return false;
        ApproximationBounds other = (ApproximationBounds) o;
        if (!Intrinsics.areEqual(this.lower, other.lower)) return false;
        if (!Intrinsics.areEqual(this.upper, other.upper)) return false;
        return true;
    }

    @Override public int hashCode() {
        // The hash is 31 times the lower hash plus the upper hash, with null counting as 0; for
        // example, hashes 2 and 5 give 67.
        int result = lower == null ? 0 : lower.hashCode();
        result = result * 31;
        result = result + (upper == null ? 0 : upper.hashCode());
        return result;
    }

    @Override public String toString() {
        return "ApproximationBounds(" + "lower=" + lower + ", upper=" + upper + ")";
    }
}
