/*
 * Three ways to run a Retrofit call synchronously on the calling thread: return null on any
 * failure, throw on an HTTP error, or also unwrap a BaseRes envelope and check its code and data.
 * The function-form variants delegate to the extension forms.
 */
package app.util

import android.os.Parcelable
import com.symero.spi.model.BaseRes
import com.symero.spi.model.NothingDataModel
import errors.ApiErrorException
import errors.ApiException
import retrofit2.Call

inline fun <T : Any> Call<T>.executeOrNull(): T? {
    return try {
        val response = execute()
        // A non-2xx status or an exception from execute gives null, and a successful response may
        // still carry a null body.
        return if (!response.isSuccessful) {
            null
        } else {
            response.body()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <T : Any> Call<T>.executeOrThrow(): T {
    val response = execute()
    return if (!response.isSuccessful) {
        val errorBody = response.errorBody()
        throw ApiErrorException(
            response.code(),
            "code must is in the range [200..300)\nerrorBody=${errorBody?.string()}"
        )
    } else {
        // A successful response with no body, such as 204, throws NullPointerException here.
        response.body()!!
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <T : Parcelable> Call<BaseRes<T>>.executeUnwrapData(allowNullData: Boolean = false): T {
    val response = execute()
    return if (!response.isSuccessful) {
        val errorBody = response.errorBody()
        throw ApiErrorException(
            response.code(),
            "code must is in the range [200..300)\nerrorBody=${errorBody?.string()}"
        )
    } else {
        val body = response.body() ?: throw NullPointerException("response body(BaseRes<T>) == null")
        // An HTTP success whose envelope code is not OK still throws, and the body is attached.
        if (!body.isCodeOk) {
            throw ApiErrorException(body.code, body.message, body)
        }
        // Null or Void data throws unless allowNullData is set; in that case null data is returned
        // as NothingDataModel, cast to T.
        if (!allowNullData && (body.data == null || (body.data as Any?) is Void)) {
            throw ApiException(body.code, body.message)
        } else {
            (body.data ?: NothingDataModel) as T
        }
    }
}

// The same unwrappers in function-call form, as some callers write them.
@JvmName("executeOrNullOf")
inline fun <T : Any> executeOrNull(call: Call<T>): T? = call.executeOrNull()

@JvmName("executeOrThrowOf")
inline fun <T : Any> executeOrThrow(call: Call<T>): T = call.executeOrThrow()

@JvmName("executeUnwrapDataOf")
inline fun <T : Parcelable> executeUnwrapData(call: Call<BaseRes<T>>, allowNullData: Boolean = false): T =
    call.executeUnwrapData(allowNullData)
