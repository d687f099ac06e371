/*
 * Maps sales channel strings to constants; fromValue gives null for unknown strings.
 */
package app.discount.sheet

enum class SalesChannel(val value: String) {
    MERCHANT("merchant"),
    WEBSHOP("webshop");

    companion object {
        fun fromValue(input: String) = values().find { it.value == input }
    }
}
