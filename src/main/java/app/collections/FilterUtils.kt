/*
 * Extension that collects the list elements matching the predicate into a new ArrayList.
 */
@file:JvmName("FilterUtils")

package app.collections

fun <A> List<A>.filter(f: (A) -> Boolean): List<A> {
    return filterTo(ArrayList(), f)
}
