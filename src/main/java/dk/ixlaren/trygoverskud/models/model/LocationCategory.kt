/*
 * A parcelable search category, identified by a string value and a numeric id. A companion list
 * pairs the known categories with drawable icons, and a separate pair covers unknown ones. Icons
 * are resolved by matching value against that list. So categories built elsewhere, for example
 * with a title, still find their icon.
 */
package dk.ixlaren.trygoverskud.models.model

import android.os.Parcelable
import dk.ixlaren.trygoverskud.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationCategory(
    val value: String,
    val id: Int,
    val title: String = ""
) : Parcelable {

    /**
     * Only value is compared, and id and title are ignored. The first preset with that value wins,
     * and no match gives the unknown icon; for example, value "xyz" resolves to ic_cat_unknown.
     */
    val imageResource: Int
        get() = presets
            .firstOrNull { it.first.value == value }
            ?.let { (_, resource) ->
                resource
            } ?: unknownCategory.second

    companion object {
        /**
         * Ids run from 16 to 32 in list order, and every preset has an empty title. An entry added
         * here gets its icon through imageResource with no other change.
         */
        val presets: List<Pair<LocationCategory, Int>> = listOf(
            Pair(LocationCategory("bolig-have", 16), R.drawable.ic_cat_boligogforhave),
            Pair(LocationCategory("cykelhandler", 17), R.drawable.ic_cat_cykelhandler),
            Pair(LocationCategory("restaurant-cafe", 18), R.drawable.ic_cat_restaurantcafe),
            Pair(LocationCategory("bar-natklub", 19), R.drawable.ic_cat_barnatklub),
            Pair(LocationCategory("dagligvarer", 20), R.drawable.ic_cat_dagligvarer),
            Pair(LocationCategory("mode", 21), R.drawable.ic_cat_mode),
            Pair(LocationCategory("elektronik", 22), R.drawable.ic_cat_elektronik),
            Pair(LocationCategory("alt-til-bilen", 23), R.drawable.ic_cat_alttilbilen),
            Pair(LocationCategory("sport-fitness", 24), R.drawable.ic_cat_sportfitness),
            Pair(LocationCategory("skonhed-pleje", 25), R.drawable.ic_cat_skonhedpleje),
            Pair(LocationCategory("ure-accessories", 26), R.drawable.ic_cat_ureaccessories),
            Pair(
                LocationCategory("rejser-hotel-transport", 27),
                R.drawable.ic_cat_rejsehotelsogtransport
            ),
            Pair(LocationCategory("optiker", 28), R.drawable.ic_cat_optiker),
            Pair(LocationCategory("dyr", 29), R.drawable.ic_cat_dyr),
            Pair(
                LocationCategory("oplevelser-underholdning", 30),
                R.drawable.ic_cat_oplevelserogunderholdning
            ),
            Pair(LocationCategory("services", 31), R.drawable.ic_cat_services),
            Pair(LocationCategory("born", 32), R.drawable.ic_cat_born)
        )

        /**
         * This pair is kept outside presets, so imageResource uses it only as the fallback. Its id
         * 99 and title "Ukendt" lie outside the preset values.
         */
        val unknownCategory: Pair<LocationCategory, Int> = Pair(
            LocationCategory("__unknown__", 99, "Ukendt"),
            R.drawable.ic_cat_unknown
        )
    }
}
