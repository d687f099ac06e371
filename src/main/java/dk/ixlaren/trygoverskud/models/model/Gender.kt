/*
 * Maps raw gender strings onto three values without regard to case.
 */
package dk.ixlaren.trygoverskud.models.model

@Suppress("EnumNaming", "EnumEntryName")
enum class Gender {
    FEMALE,
    MALE,
    NOT_SPECIFIED,
    ;

    companion object {
        fun from(rawValue: String?): Gender {
            // The value is uppercased before valueOf, so "female" gives FEMALE; null, or a string
            // with no matching entry, gives NOT_SPECIFIED.
            return rawValue
                ?.uppercase()
                ?.let { value ->
                    try {
                        valueOf(value)
                    } catch (e: Exception) {
                        NOT_SPECIFIED
                    }
                }
                ?: NOT_SPECIFIED
        }
    }
}
