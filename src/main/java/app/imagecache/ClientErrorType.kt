package app.imagecache

/**
 * The kinds of client error; the ordinal is what the server is sent.
 */
enum class ClientErrorType {
    HYPRErrorTypeSDKInternalError,
    HYPRErrorTypeJsonValidation,
    HYPRErrorTypeJSONParsingFailure,
    HYPRErrorInvalidEndpoint,
    HYPRErrorTypeCacheJournal,
    HYPRErrorTypeFailureToLoad,
    HYPRErrorTypeVastCachingAssetError,
    HYPRErrorTypeVastPlayerError,
    HYPRErrorExitingAd,
    HYPRErrorTypePostOfferQuestionsNotSupported,
    HYPRErrorCollectionTypeJavaScriptEvaluation
}
