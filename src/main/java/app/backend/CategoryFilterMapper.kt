/*
 * Maps a category value to a query fragment: "food" gives "&filter[category]=food".
 */
package app.backend

internal object CategoryFilterMapper : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = "&filter[category]=$it"
}
