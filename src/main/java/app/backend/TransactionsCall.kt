/*
 * Executes the request once, maps any failure to an ApiResult value, and decodes a 2xx body as a
 * JSON array whose elements are ResponseItem wrappers around TransactionDto. The parsed list is
 * returned together with the original JSON string.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import java.io.IOException
import logging.Logger
import okhttp3.Request
import result.Result

internal suspend fun BackendService.transactionsCall(
    request: Request,
    responseType: Class<*>
): Result<ApiResponse<List<ResponseItem<TransactionDto>>>, ApiResult> {
    val res = try {
        FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
    } catch (ioe: IOException) {
        return Result.failure(ApiResult.NetworkError(ioe))
    }
    // The error body is read once and reused for both the log line and the mapping below, since an
    // OkHttp body can be consumed only once; a missing body counts as an empty string.
    if (!res.isSuccessful) {
        val code = res.code
        val error = try {
            res.body?.string() ?: ""
        } catch (ioe: IOException) {
            return Result.failure(ApiResult.NetworkError(ioe))
        }
        Logger.error("Request %s failed, status code: %s, error: %s", request.url, code, error)
        if (code == 401) {
            return Result.failure(errorFromResponse(String::class.java, error, code))
        }
        return if (error.isEmpty()) {
            Result.failure(ApiResult.HttpError(res.code, error))
        } else {
            Result.failure(errorFromResponse(responseType, error, code))
        }
    }
    val json = try {
        res.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (ioe: IOException) {
        return Result.failure(ApiResult.NetworkError(ioe))
    }
    return try {
        // List<ResponseItem<TransactionDto>>
        val listType = Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(ResponseItem::class.java, TransactionDto::class.java)
        )
        // Class literals lose their generic arguments at runtime, so the Type built above is what
        // tells Moshi the element type; a JSON null yields Idle, and malformed input ends in
        // ResponseDecodeError.
        val jsonAdapter = moshi.adapter<List<ResponseItem<TransactionDto>>>(listType)
        jsonAdapter.fromJson(json)?.let {
            Result.success(ApiResponse(it, json))
        } ?: Result.failure(ApiResult.Idle)
    } catch (e: Exception) {
        Logger.error(e, "Exception occurred during deserialization of response")
        Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
