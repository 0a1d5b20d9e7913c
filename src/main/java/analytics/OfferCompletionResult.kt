/*
 * Outcome of sendOfferCompletionRequest: a plain success, or a failure carrying a code and
 * message.
 */
package analytics

sealed class OfferCompletionResult {
    object Success : OfferCompletionResult()

    class Failure(val code: Int, val message: String) : OfferCompletionResult()
}
