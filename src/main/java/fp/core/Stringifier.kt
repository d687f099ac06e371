/*
 * A type class giving values a String form, plus a shared Any? instance delegating to toString.
 */
package fp.core

interface Stringifier<A> {
    fun A.stringify(): String

    companion object {
        fun anyStringifier(): Stringifier<Any?> = AnyStringifier

        private object AnyStringifier : Stringifier<Any?> {
            /**
             * Null receivers yield "null" through Kotlin's nullable toString.
             */
            override fun Any?.stringify(): String = toString()
        }
    }
}
