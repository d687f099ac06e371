/*
 * Sends the request and returns a Result. Transport problems give NetworkError, and failed
 * statuses are mapped from their code and body. A 2xx body is decoded as a JSON array of
 * ResponseItem entries wrapping WalletDto and returned with its raw JSON text.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.WalletDto
import java.io.IOException
import logging.Logger
import okhttp3.Request
import result.Result

internal suspend fun BackendService.walletsCall(
    request: Request,
    responseType: Class<*>
): Result<ApiResponse<List<ResponseItem<WalletDto>>>, ApiResult> {
    val res = try {
        FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
    } catch (ioe: IOException) {
        return Result.failure(ApiResult.NetworkError(ioe))
    }
    // For a non-2xx response, a 401 maps via String, an empty body becomes HttpError with the
    // status, and otherwise errorFromResponse decodes the body as responseType; for example, 404
    // with body "{}" takes the last path.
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
        // List<ResponseItem<WalletDto>>
        val listType = Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(ResponseItem::class.java, WalletDto::class.java)
        )
        // Moshi needs the parameterized Type because List::class.java alone carries no element
        // type; a successful response with a null body has already returned Idle before this
        // point.
        val jsonAdapter = moshi.adapter<List<ResponseItem<WalletDto>>>(listType)
        jsonAdapter.fromJson(json)?.let {
            Result.success(ApiResponse(it, json))
        } ?: Result.failure(ApiResult.Idle)
    } catch (e: Exception) {
        Logger.error(e, "Exception occurred during deserialization of response")
        Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
