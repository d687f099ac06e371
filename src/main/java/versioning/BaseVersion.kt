/*
 * isAtLeast walks both lists up to the longer length, padding with 0, and decides at the first
 * number that differs: 1.10 is at least 1.9, 1.2 equals 1.2.0, and 1.2 is below 1.2.1.
 */
package versioning

/**
 * A version as a list of numbers, compared number by number; a missing number counts as 0.
 */
open class BaseVersion(vararg numbers: Int) {
    val numbers: List<Int> = numbers.toList()

    fun isAtLeast(other: BaseVersion): Boolean {
        for (i in 0 until maxOf(numbers.size, other.numbers.size)) {
            val mine = numbers.getOrElse(i) { 0 }
            val theirs = other.numbers.getOrElse(i) { 0 }
            if (mine != theirs) return mine > theirs
        }
        return true
    }
}
