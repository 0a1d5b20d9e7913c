// Stand-in for the Unity Ads SDK (3.x calls), which no reachable registry serves: only what this app calls. Placements are
// ready as soon as the SDK is initialized; a shown ad reports start and a completed finish to the registered listener.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);
    void onUnityAdsStart(String placementId);
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
