/*
 * Sends one HTTP request and turns its reply into a Result carrying a decoded Boolean or an
 * ApiResult failure. The call runs synchronously through the Firebase Performance OkHttp wrapper.
 * An I/O failure at any stage returns NetworkError. A status outside 200–299 returns an error
 * built from the body text. A 2xx body is parsed with the service's shared Moshi instance and
 * returned in ApiResponse together with its raw text.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import okhttp3.Request
import result.Result

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
internal suspend fun requestBoolean(
    backendService: BackendService,
    request: Request,
    responseClass: Class<*>,
): Result<ApiResponse<Boolean>, ApiResult> {
    val response = try {
        FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    if (!response.isSuccessful) {
        val statusCode = response.code
        val errorText = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            return Result.failure(ApiResult.NetworkError(e))
        }

        Logger.w("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorText)

        // A 401 is passed to errorFromResponse with String as the class instead of the caller's
        // responseClass.
        if (statusCode == 401) {
            return Result.failure(backendService.errorFromResponse(String::class.java, errorText, statusCode))
        }

        // Empty error text skips errorFromResponse, so a 404 with no body gives HttpError(404,
        // "").
        return if (errorText.isEmpty()) {
            Result.failure(ApiResult.HttpError(response.code, errorText))
        } else {
            Result.failure(backendService.errorFromResponse(responseClass, errorText, statusCode))
        }
    }

    val text = try {
        response.body?.string() ?: return Result.failure(ApiResult.Idle)
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    try {
        val adapter = if (Boolean::class.javaObjectType == List::class.java) {
            val type = typeOf<Boolean>().arguments.first().type?.javaType
            val parameterizedListType = Types.newParameterizedType(List::class.java, type)
            backendService.moshi.adapter<Boolean>(parameterizedListType)
        } else {
            backendService.moshi.adapter(Boolean::class.javaObjectType)
        }
        // The JSON text "null" decodes to null and yields Idle. An empty body makes Moshi throw,
        // and that ends as ResponseDecodeError.
        val responseBody = adapter.fromJson(text) ?: return Result.failure(ApiResult.Idle)
        return Result.success(ApiResponse(responseBody, text))
    } catch (e: Exception) {
        Logger.e(e, "Exception occurred during deserialization of response")
        return Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
