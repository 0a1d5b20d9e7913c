package app.ad.preload

/**
 * Describes one ad: its network key ([name]), its placement id and the network's own ad object. The
 * networks' code reads the one id and the one ad object under several names.
 */
class AdInfo(val name: String) {
    var placementId: String? = null
    var ad: Any? = null
    var view: Any?
        get() = ad
        set(value) { ad = value }
    var interstitial: Any?
        get() = ad
        set(value) { ad = value }
    var placement: Any?
        get() = ad
        set(value) { ad = value }
    var id: String?
        get() = placementId
        set(value) { placementId = value }
    var adId: String?
        get() = placementId
        set(value) { placementId = value }
    var adUnitId: String
        get() = placementId ?: ""
        set(value) { placementId = value }
    val platform: String get() = name
    val placementName: String get() = name

    /** The kind of ad, read from the network key's suffix. */
    val type: String
        get() = when {
            name.endsWith("_in") -> "interstitial"
            name.endsWith("_banner") -> "banner"
            name.endsWith("_native") -> "native"
            else -> "rewarded"
        }

    fun bindPlacementId(id: String) {
        placementId = id
    }

    override fun toString() = "AdInfo(name=$name, placementId=$placementId, ad=$ad)"
}
