package com.symero.ad.event

import analytics2.EventReporter
import com.symero.ad.PlatformAdEventPost
import com.symero.business.eventmanager.ReportEvent

/** Callbacks a loader's listener reports an ad's life to, by network key and placement id. */
interface AdEventListener {
    fun onAdClicked(platform: String, id: String?) {}
    fun onAdImpression(platform: String, id: String?) {}
    fun onAdStart(platform: String, id: String?) {}
}

interface AdEventPoster : AdEventListener {
    fun onAdRewarded(platform: String, id: String?) {}
    fun onAdClosed(platform: String, id: String?) {}
    fun postAdShown(platform: String, id: String?) {}
}

/** Told by the preloader when an ad has loaded. */
interface AdEventPost {
    fun onAdLoaded(adId: String?, platform: String, placementId: String)
}

interface AdEventSource

/**
 * Reports each step of an ad to the analytics queue as "ad_<step>", with the network as name and
 * the placement id.
 */
abstract class AbstractRewardedAdShowEventPost : AdEventPoster, AdEventPost {
    private fun post(step: String, platform: String, id: String?) {
        EventReporter.dispatchEvent(ReportEvent(eventType = "ad_$step", name = platform, placementId = id))
    }

    override fun onAdLoaded(adId: String?, platform: String, placementId: String) = post("loaded", platform, placementId)
    override fun onAdClicked(platform: String, id: String?) = post("click", platform, id)
    override fun onAdImpression(platform: String, id: String?) = post("impression", platform, id)
    override fun onAdStart(platform: String, id: String?) = post("start", platform, id)
    override fun onAdRewarded(platform: String, id: String?) = post("rewarded", platform, id)
    override fun onAdClosed(platform: String, id: String?) = post("closed", platform, id)
    override fun postAdShown(platform: String, id: String?) = post("shown", platform, id)
}

class AdShowEventPost : AbstractRewardedAdShowEventPost(), PlatformAdEventPost

class AdClickEventPost : PlatformAdEventPost

class BannerShowEventPost : AbstractRewardedAdShowEventPost(), PlatformAdEventPost

class BannerClickEventPost : PlatformAdEventPost
