/*
 * Executes one prepared request through the service's HTTP client and turns every outcome into a
 * Result instead of throwing. I/O failures become NetworkError, and non-2xx responses become error
 * values built from the status and body. A 2xx body is decoded by Moshi into a
 * CampaignSectionsResponseDto and returned with its raw JSON text. Each failure path returns
 * early, so decoding only ever sees a readable, non-null body.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import java.io.IOException
import logging.Logger
import okhttp3.Request
import result.Result

internal suspend fun BackendService.campaignSectionsCall(
    request: Request,
    responseType: Class<*>
): Result<ApiResponse<CampaignSectionsResponseDto>, ApiResult> {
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
        // A 401 is decoded against String rather than responseType, and this holds even when the
        // body is empty.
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
        // A success with no body yields Idle, not an error.
        res.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (ioe: IOException) {
        return Result.failure(ApiResult.NetworkError(ioe))
    }
    return try {
        val jsonAdapter = moshi.adapter(CampaignSectionsResponseDto::class.java)
        jsonAdapter.fromJson(json)?.let {
            Result.success(ApiResponse(it, json))
        } ?: Result.failure(ApiResult.Idle)
    } catch (e: Exception) {
        Logger.error(e, "Exception occurred during deserialization of response")
        Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
