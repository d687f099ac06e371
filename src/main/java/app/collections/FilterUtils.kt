@file:JvmName("FilterUtils")

package app.collections

internal val filterOps: s0.a_2 = object : s0.a_2 {}

fun <A> List<A>.filter(f: (A) -> Boolean): List<A> {
    // The cast assumes r0.c_2(...).b(f) returns a List, otherwise this throws ClassCastException.
    return filterOps.run { r0.c_2(this@filter).b(f) as List<A> }
}
