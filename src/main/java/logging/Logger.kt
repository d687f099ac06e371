/*
 * Sends every message under one tag, at the Log level named by the method, optionally with a
 * throwable.
 */
package logging

import android.util.Log

/**
 * The app's log, on top of android.util.Log. Messages with arguments are formatted with String.format.
 */
object Logger {
    private const val TAG = "App"

    /**
     * With no arguments, the message is passed as is, so a literal % is not treated as a format
     * code. With arguments, String.format uses the default locale, so "%.1f" of 2.5 may come out
     * as "2,5".
     */
    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    /**
     * log writes at the verbose level.
     */
    @JvmStatic fun log(message: String, vararg args: Any?) { Log.v(TAG, format(message, args)) }
    @JvmStatic fun debug(message: String, vararg args: Any?) { Log.d(TAG, format(message, args)) }
    @JvmStatic fun info(message: String, vararg args: Any?) { Log.i(TAG, format(message, args)) }
    @JvmStatic fun warn(message: String, vararg args: Any?) { Log.w(TAG, format(message, args)) }
    @JvmStatic fun error(message: String, vararg args: Any?) { Log.e(TAG, format(message, args)) }
    @JvmStatic fun debug(t: Throwable?, message: String, vararg args: Any?) { Log.d(TAG, format(message, args), t) }
    @JvmStatic fun warn(t: Throwable?, message: String, vararg args: Any?) { Log.w(TAG, format(message, args), t) }
    @JvmStatic fun error(t: Throwable?, message: String, vararg args: Any?) { Log.e(TAG, format(message, args), t) }

    /**
     * With no message, the throwable's message is used instead. When both are null, an empty
     * string is logged.
     */
    @JvmStatic @JvmOverloads
    fun exception(t: Throwable?, message: String? = null) { Log.e(TAG, message ?: t?.message ?: "", t) }
}
