/*
 * Issues a request for a PaymentCards3DSRegistrationResponseDto and reports the result as a Result
 * of ApiResponse or ApiResult. The call is executed through the Firebase Performance wrapper on
 * the caller's thread. Failing statuses are logged with their body and mapped to an error. A 2xx
 * body is decoded with backendService.moshi and returned with its raw text.
 */
package app.backend

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationResponseDto
import java.io.IOException
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import okhttp3.Request
import result.Result

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
internal suspend fun requestPaymentCards3DS(
    backendService: BackendService,
    request: Request,
    responseClass: Class<*>,
): Result<ApiResponse<PaymentCards3DSRegistrationResponseDto>, ApiResult> {
    val response = try {
        FirebasePerfOkHttpClient.execute(backendService.httpClient.newCall(request))
    } catch (e: IOException) {
        return Result.failure(ApiResult.NetworkError(e))
    }

    // For a failing status the body is read as error text. This branch always returns, so the body
    // is read at most once overall.
    if (!response.isSuccessful) {
        val statusCode = response.code
        val errorText = try {
            response.body?.string() ?: ""
        } catch (e: IOException) {
            return Result.failure(ApiResult.NetworkError(e))
        }

        Logger.w("Request %s failed, status code: %s, error: %s", request.url, statusCode, errorText)

        if (statusCode == 401) {
            return Result.failure(backendService.errorFromResponse(String::class.java, errorText, statusCode))
        }

        return if (errorText.isEmpty()) {
            // With no error text the result is a plain HttpError carrying the status code, for
            // example HttpError(503, "").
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
        val adapter = if (PaymentCards3DSRegistrationResponseDto::class.java == List::class.java) {
            val type = typeOf<PaymentCards3DSRegistrationResponseDto>().arguments.first().type?.javaType
            val parameterizedListType = Types.newParameterizedType(List::class.java, type)
            backendService.moshi.adapter<PaymentCards3DSRegistrationResponseDto>(parameterizedListType)
        } else {
            backendService.moshi.adapter(PaymentCards3DSRegistrationResponseDto::class.java)
        }
        val responseBody = adapter.fromJson(text) ?: return Result.failure(ApiResult.Idle)
        return Result.success(ApiResponse(responseBody, text))
    } catch (e: Exception) {
        // Any exception from adapter lookup or parsing, for example malformed JSON, is logged and
        // wrapped as ResponseDecodeError.
        Logger.e(e, "Exception occurred during deserialization of response")
        return Result.failure(ApiResult.ResponseDecodeError(e))
    }
}
