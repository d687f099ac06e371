/*
 * Performs the given request and converts its outcome into a Result of ApiResponse or ApiResult.
 * An IOException thrown at any read step returns NetworkError. Unsuccessful statuses are logged
 * with URL, code and body before being mapped. A successful body is parsed into a
 * WalletWithdrawResponseDto and kept with its raw JSON.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawResponseDto
import java.io.IOException
import logging.Logger
import okhttp3.Request
import result.Result

internal suspend fun BackendService.walletWithdrawCall(
    request: Request,
    responseType: Class<*>
): Result<ApiResponse<WalletWithdrawResponseDto>, ApiResult> {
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
        // Status 401 skips the empty-body check below and is always decoded against String instead
        // of responseType.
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
    // Any exception from adapter lookup or parsing becomes ResponseDecodeError; a body that parses
    // to null, such as the literal null, returns Idle.
    return try {
        val jsonAdapter = moshi.adapter(WalletWithdrawResponseDto::class.java)
        jsonAdapter.fromJson(json)?.let {
            Result.success(ApiResponse(it, json))
        } ?: Result.failure(ApiResult.Idle)
    } catch (e: Exception) {
        Logger.error(e, "Exception occurred during deserialization of response")
        Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
