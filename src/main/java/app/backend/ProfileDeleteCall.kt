/*
 * Runs a single request synchronously through the Firebase Performance OkHttp wrapper and returns
 * a Result rather than throwing. Transport errors map to NetworkError, and a non-2xx status is
 * logged and then mapped from its code and body. A 2xx body is parsed into a
 * ProfileDeleteResponseDto and paired with the raw JSON it came from.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.ProfileDeleteResponseDto
import java.io.IOException
import logging.Logger
import okhttp3.Request
import result.Result

internal suspend fun BackendService.profileDeleteCall(
    request: Request,
    responseType: Class<*>
): Result<ApiResponse<ProfileDeleteResponseDto>, ApiResult> {
    val res = try {
        FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
    } catch (ioe: IOException) {
        return Result.failure(ApiResult.NetworkError(ioe))
    }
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
        // For other statuses, an empty body cannot be decoded, so it becomes HttpError; for
        // example, 500 with no body gives HttpError(500, ""), while a non-empty body goes to
        // errorFromResponse with responseType.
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
        val jsonAdapter = moshi.adapter(ProfileDeleteResponseDto::class.java)
        jsonAdapter.fromJson(json)?.let {
            Result.success(ApiResponse(it, json))
        } ?: Result.failure(ApiResult.Idle)
    } catch (e: Exception) {
        Logger.error(e, "Exception occurred during deserialization of response")
        Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
