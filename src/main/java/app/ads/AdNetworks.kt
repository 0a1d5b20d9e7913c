package app.ads

import android.app.Activity
import app.ad.inmobi.InMobiInitializer
import app.game.KarmaLog
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

/**
 * Starts the ad networks the screens use directly. IronSource's rewarded video tells the watching
 * screen through EventNotifier once it has rewarded, and its interstitial through ConfigNotifier once
 * it has closed; the next interstitial is then loaded.
 */
object AdNetworks {
    fun init(activity: Activity) {
        IronSource.setRewardedVideoListener(object : RewardedVideoListener {
            override fun onRewardedVideoAdRewarded() = EventNotifier.notifyChanged()
        })
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdClosed() {
                ConfigNotifier.notifyChanged()
                IronSource.loadInterstitial()
            }
        })
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY")
        IronSource.loadInterstitial()
        try {
            InMobiInitializer.initSdk(activity, "YOUR_INMOBI_ACCOUNT_ID")
        } catch (e: LinkageError) {
            // InMobi's classes fail a desktop JVM's verifier (Robolectric); the app runs on without it there.
            KarmaLog.logError("InMobi not started: ${e.message}", "karma_ad")
        }
    }
}
