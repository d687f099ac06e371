/*
 * Builds versions from integer parts and reads one from a stream as an int count and then that
 * many ints. For example, 3, 1, 0, 7 reads as 1.0.7, and a count of zero or less gives no parts.
 */
package app.version2

import versioning.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        @JvmField
        val V1_0_7 = Version(1, 0, 7)
        @JvmField
        val EMPTY = Version()

        fun readFrom(stream: InputStream): Version {
            DataInputStream(stream).apply {
                val count = readInt()
                val numbers = (1..count).map { readInt() }.toIntArray()
                return Version(*numbers)
            }
        }
    }

    val isAtLeastV1_0_7 get() = isAtLeast(V1_0_7)
}
