package app.ad.preload

import com.unity3d.ads.IUnityAdsListener

/** A Unity Ads listener for one placement, registered with a listener manager. */
abstract class RewardedAdListener(private val unityAdsPlacementId: String) : IUnityAdsListener {
    fun getPlacementId(): String = unityAdsPlacementId
}

typealias InterstitialAdListener2 = RewardedAdListener
