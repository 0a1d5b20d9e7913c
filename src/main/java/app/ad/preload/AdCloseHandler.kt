package app.ad.preload

import com.symero.activity.base.KarmaBaseActivity

/** Told by a loader's listener when its ad has been closed. */
interface AdCloseHandler {
    fun destroyAd(activity: KarmaBaseActivity?, ad: AdLoadResult)
}
