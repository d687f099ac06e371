/*
 * Editable Extras seeded with another instance's entries, then read and written through the
 * inherited map.
 */
package extras

public class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Extras.Key<T>): T? = map[key] as T?

    public fun <T> set(key: Extras.Key<T>, t: T) {
        map[key] = t
    }
}
