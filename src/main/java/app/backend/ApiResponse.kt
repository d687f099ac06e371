/*
 * Wraps a decoded reply together with its source JSON; body simply returns data.
 */
package app.backend

/** A decoded 2xx reply: the data and the raw JSON text it was read from. */
data class ApiResponse<T>(val data: T, val rawResponse: String) {
    val body: T get() = data
}
