/*
 * Decodes list replies element by element, so a malformed element becomes an Error value while its
 * siblings still decode. The factory delays the Moshi lookup until first use, and the adapter
 * passes each element to the adapter that Moshi holds for the element class.
 */
package app.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** The per-item envelope of list replies: each element decodes on its own into Success or Error. */
typealias ResponseEnvelope<T> = ApiResult2<T>

/** Hands out the service's Moshi lazily (the adapters are registered while that Moshi is being built). */
class BackendTypeAdapterFactory(private val service: BackendService) {
    fun <T> adapter(type: Class<T>): JsonAdapter<T> = service.moshi.adapter(type)
}

/** JsonAdapter<ApiResult2<T>>: one bad element becomes Error(e) instead of failing the whole reply. */
class ApiResponseJsonAdapter<T>(
    private val factory: BackendTypeAdapterFactory,
    private val type: Class<T>,
) : JsonAdapter<ApiResult2<T>>() {
    private val delegate by lazy { factory.adapter(type) }

    override fun fromJson(reader: JsonReader): ApiResult2<T> {
        // Reads the whole element into a plain value tree first, so the reader always moves past
        // it, even when decoding then fails.
        val value = reader.readJsonValue()
        return try {
            // A JSON null element also ends up as Error, through the thrown IllegalStateException.
            val decoded = delegate.fromJsonValue(value) ?: throw IllegalStateException("null element")
            ApiResult2.Success(decoded)
        } catch (e: Exception) {
            ApiResult2.Error(e)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResult2<T>?) {
        // An Error is written as JSON null, so an Error that is written and read back comes back
        // as an Error.
        when (value) {
            is ApiResult2.Success -> delegate.toJson(writer, value.value)
            else -> writer.nullValue()
        }
    }
}
