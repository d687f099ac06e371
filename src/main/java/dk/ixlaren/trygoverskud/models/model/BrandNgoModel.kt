/*
 * A mutable list item for either a brand or an NGO, with an itemType field, two companion type
 * constants and a color string that is parsed on demand.
 */
package dk.ixlaren.trygoverskud.models.model

import android.graphics.Color

class BrandNgoModel {
    /**
     * Defaults to 0, which matches neither BRAND_MODEL nor NGO_MODEL.
     */
    var itemType: Int = 0
    var title: String = ""
    var description: String = ""
    var url: String = ""
    var brandColorString: String = "#FFFFFF"

    companion object {
        const val BRAND_MODEL: Int = 1
        const val NGO_MODEL: Int = 2
    }

    fun getBrandColor(): Int? {
        return try {
            // Uses the same three-digit expansion as BrandModel, but a parse failure returns null
            // instead of a fallback; the default "#FFFFFF" parses to white.
            val colorString =
                if (brandColorString.length == 4) "#${brandColorString.substring(1, 2).repeat(2)}${brandColorString.substring(2, 3).repeat(2)}${brandColorString.substring(3, 4).repeat(2)}" else brandColorString
            Color.parseColor(colorString)
        } catch (ex: IllegalArgumentException) {
            null
        } catch (ex: IndexOutOfBoundsException) {
            null
        }
    }
}
