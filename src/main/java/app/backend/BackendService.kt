package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.Request
import result.Result

class BackendService {
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T : Any> requestInternal(request: Request, errorClass: Class<*>): Result<ApiResponse<T>, ApiResult> =
        withContext(Dispatchers.IO) {
            val response = try { FirebasePerfOkHttpClient.execute(httpClient.newCall(request)) } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            if (!response.isSuccessful) {
                val code = response.code
                val errorBody = try { response.body?.string().orEmpty() } catch (e: IOException) {
                    return@withContext Result.failure(ApiResult.NetworkError(e))
                }
                Logger.error("Request %s failed, status code: %s, error: %s", request.url, code, errorBody)
                return@withContext when {
                    // A 401 body is always decoded as a plain String, whatever errorClass the
                    // caller passes.
                    code == 401 -> Result.failure(errorFromResponse(String::class.java, errorBody, code))
                    // An empty error body has nothing to decode, so the status code alone is
                    // reported.
                    errorBody.isEmpty() -> Result.failure(ApiResult.HttpError(response.code, errorBody))
                    else -> Result.failure(errorFromResponse(errorClass, errorBody, code))
                }
            }
            // A missing body on a successful response yields Idle rather than an error.
            val body = try { response.body?.string() ?: return@withContext Result.failure(ApiResult.Idle) } catch (e: IOException) {
                return@withContext Result.failure(ApiResult.NetworkError(e))
            }
            try {
                // Lists need a parameterized type so Moshi can resolve the element adapter
                val adapter = if (T::class.java == List::class.java) {
                    // typeOf<T>() keeps the full generic type, so for List<Foo> the first argument
                    // gives Foo; T::class.java alone erases it to List.
                    val elementType = typeOf<T>().arguments.first().type?.javaType
                    moshi.adapter<T>(Types.newParameterizedType(List::class.java, elementType))
                } else {
                    moshi.adapter(T::class.java)
                }
                // A JSON null body also maps to Idle, not to a decode error.
                val data = adapter.fromJson(body) ?: return@withContext Result.failure(ApiResult.Idle)
                Result.success(ApiResponse(data, body))
            } catch (e: Exception) {
                Logger.exception(e, "Exception occurred during deserialization of response")
                Result.failure(ApiResult.ResponseDecodeError(e))
            }
        }
}
