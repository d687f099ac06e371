/*
 * Every create call builds a separate client with its own connection pool, so callers who want to
 * share connections must keep and reuse one instance.
 */
package app.backend

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The backend's OkHttp client: connection retries on, bounded timeouts. */
object RetryClientFactory {
    fun create(): OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
