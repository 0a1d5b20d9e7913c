package initialization

/**
 * Takes what the core script hands over while it initializes.
 */
interface InitializationDelegator {
    fun initializeOmSdk(omSdkUrl: String, omPartnerName: String, omApiVersion: String)
    fun sendCompletionEvent(completionEndpoint: String)
    fun sendDurationUpdate(durationUpdateEndpoint: String)
    fun sendSharingEvent(sharingEndpoint: String)
}
