/*
 * A mutable FAQ entry with nullable texts, a sort order and a visibility flag.
 */
package dk.ixlaren.trygoverskud.models.model

data class FaqModel(
    var question: String? = "",
    var answer: String? = "",
    var order: Int = 0,
    var visible: Boolean = true
)
