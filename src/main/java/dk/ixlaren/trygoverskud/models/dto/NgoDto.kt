/*
 * Data class whose ten parameters all have defaults, so it can be built with no arguments; only
 * logo is a var, and its getter and setter carry Firestore name annotations.
 */
package dk.ixlaren.trygoverskud.models.dto

import com.google.firebase.firestore.PropertyName
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NgoDto(
    val name: String = "",
    val subtitle: String? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val web: String = "",
    val order: Int = 0,
    // Aspect 9 x 5
    @get:PropertyName("logoUrl_9x5")
    @set:PropertyName("logoUrl_9x5")
    var logo: String = "",
    val receipt: NgoReceiptDto? = null,
    val visible: Boolean = false,
    val ngoIdent: String? = null
)
