/*
 * Holds a line and column pair, with a shared unknown sentinel.
 */
package app.text

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
  companion object {
    /**
     * Data-class equality makes any Position(-1, -1) equal to this sentinel.
     */
    private val UNKNOWN = Position(-1, -1)

    @JvmStatic
    val unknown: Position get() = UNKNOWN
  }
}
