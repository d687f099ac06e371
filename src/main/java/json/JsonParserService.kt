/*
 * Shares the backend's Moshi instance, so cached JSON is read with the same adapters as network
 * responses.
 */
package json

import app.backend.BackendService
import com.squareup.moshi.Moshi
import viewmodel.BaseService

/** Hands out the backend's Moshi (with its DTO adapters) for the JSON cache. */
class JsonParserService(backendService: BackendService) : BaseService() {
    val moshi: Moshi = backendService.moshi
}
