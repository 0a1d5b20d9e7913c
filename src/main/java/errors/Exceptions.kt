package errors

import android.widget.Toast
import com.symero.SymeRoApplication
import com.symero.spi.model.BaseRes
import games.money.free.scatcher.lucky.star.R

/**
 * A failing server answer: [code] is the business code of a BaseRes body (or the HTTP code),
 * [msg] its message, [response] the body when there was one.
 */
open class ApiException(val code: Int, val msg: String?, val response: BaseRes<*>? = null) : RuntimeException(msg) {
    val errorCode get() = code
    val errorMsg get() = msg
    val errorMessage get() = msg
}

/** Thrown by app.util's unwrappers for a non-2xx answer or a body whose code is not 0. */
class ApiErrorException(code: Int, msg: String?, response: BaseRes<*>? = null) : ApiException(code, msg, response)

/** No network: the companion tells the user so. */
class ErrorException : Exception("network unavailable") {
    companion object {
        val instance get() = this

        fun showNetworkError() {
            Toast.makeText(SymeRoApplication.instance, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }

        fun showNoNetworkError() = showNetworkError()
        fun reportNetworkError() = showNetworkError()
        fun handle() = showNetworkError()
        fun handleException() = showNetworkError()
        fun report() = showNetworkError()
    }
}

class ErrorMessageException(message: String? = null) : Exception(message)

class InsufficientFundsException : Exception("insufficient funds")

class LoginRequiredException : Exception("login required")

class LocationException : Exception("location unavailable")
