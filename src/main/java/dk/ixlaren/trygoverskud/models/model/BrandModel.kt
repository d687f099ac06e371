/*
 * Wraps a parcelable BrandDto and turns it into display-ready values. Each property reads the DTO
 * on every access instead of caching it. Several properties convert raw fields into a color, a
 * Danish discount label, a formatted phone number and a web host. When parsing fails, they fall
 * back to defaults.
 */
package dk.ixlaren.trygoverskud.models.model

import android.graphics.Color
import android.os.Parcelable
import android.util.Patterns
import androidx.annotation.ColorInt
import dk.ixlaren.trygoverskud.models.dto.BrandDto
import dk.ixlaren.trygoverskud.utils.contrastingTextColor
import dk.ixlaren.trygoverskud.utils.formatPhoneNumber
import kotlinx.parcelize.Parcelize
import logging.Logger
import java.net.URI
import java.util.Date

@Parcelize
data class BrandModel(
    private val dto: BrandDto
) : Parcelable {
    val category: String
        get() = dto.category

    @Suppress("MagicNumber")
    val color: Int
        @ColorInt
        get() = getColorOrFallback(Color.BLACK)

    fun getColorOrFallback(
        @ColorInt fallbackColor: Int
    ): Int {
        return try {
            // A three-digit shorthand such as "#f0a" has each digit doubled into "#ff00aa" before
            // parsing. Any other length goes to Color.parseColor unchanged, and a string it cannot
            // parse yields fallbackColor.
            Color.parseColor(if (rawColor.length == 4) "#${rawColor.substring(1, 2).repeat(2)}${rawColor.substring(2, 3).repeat(2)}${rawColor.substring(3, 4).repeat(2)}" else rawColor)
        } catch (ex: IllegalArgumentException) {
            fallbackColor
        } catch (ex: IndexOutOfBoundsException) {
            fallbackColor
        }
    }

    val discount: String
        get() = "%s %s".format(dto.discount.toString().replace(".", ","), "% rabat")

    val endDate: Date?
        get() = dto.endDate

    val icon: String
        get() = dto.rawIcon_40x40

    val merchantId: String
        get() = dto.merchantId.orEmpty()

    val name: String
        get() = dto.name

    val phone: String?
        get() = dto.phone

    val phoneAvailable: Boolean
        get() = !phone.isNullOrBlank()

    val phoneFormatted: String?
        get() = try {
            // A null phone gives null, while an exception during formatting gives an empty string.
            dto.phone?.let { formatPhoneNumber(it) }
        } catch (e: Exception) {
            ""
        }

    val rawColor: String
        get() = dto.rawTintColor

    val tags: String?
        get() = dto.tags

    @get:ColorInt
    val textColor: Int
        get() = try {
            // This is derived from color, so an unparseable rawColor has already become black and
            // the contrast is computed against black.
            contrastingTextColor(color)
        } catch (e: IllegalArgumentException) {
            Logger.exception(e)
            Color.BLACK
        }

    val visible: Boolean
        get() = dto.visible

    val web: String?
        get() = dto.web

    val webFormatted: String?
        get() = if (web.isNullOrBlank() || !Patterns.WEB_URL.matcher(web).matches()) {
            ""
        } else {
            URI(web).host
        }
}
