/*
 * Keeps a per-placement queue of loaded ads: preloadNextAd fills the queues and takeAd,
 * takeAdAndRemove and getReadyPlacementIds read them in the order of the configs list. initialize
 * must run before any load, and updateConfigs sorts configs into three kinds. Parallel configs
 * each start their own request, held back by lastRequestTimes and by intervals kept in
 * AdIntervalStore. Ungrouped configs and each named group load only their first config, and only
 * under a shared Mutex when none of their placements has a queued ad. Each stored load posts
 * Event(true) to loadStatus, and loaders give ads back through destroyAd.
 */
package app.ad.preload

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.game.KarmaLog
import app.store.AdIntervalStore
import app.event.Event
import app.util.launchOnMain
import app.util.toDebugString
import com.symero.ad.event.AdEventPost
import com.symero.activity.base.KarmaBaseActivity
import com.symero.ad.adload.AdLoaderFactory
import com.symero.spi.dao.AdIntervalModel
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.ArrayDeque
import java.util.Queue

/**
 * Implements AdCloseHandler because requestAd passes this instance to every loader, which lets a
 * loader return an ad to destroyAd.
 */
class AdPreloader : AdCloseHandler {
    /**
     * Set only by initialize; calling requestAd before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var factory: AdLoaderFactory
    /**
     * Receives Event(true) each time a load result is added to a queue, from coroutines started by
     * launchOnMain.
     */
    val loadStatus = MutableLiveData<Event<Boolean>>()

    /**
     * Keyed by placementId. A queue is created on that placement's first successful load, and map
     * entries are never removed here, only the ads inside the queues.
     */
    private val adsQueues: MutableMap<String, Queue<AdLoadResult>> = mutableMapOf()
    /**
     * Per placement, the time in ms from which requestInterval is measured; after errors it can
     * hold a future or shifted time to stretch the wait.
     */
    private val lastRequestTimes: MutableMap<String, Long> = mutableMapOf()
    /**
     * Holds any objects: findAdEventPost picks the AdEventPost among them, and the whole set is
     * passed to each loader.
     */
    private val adEventPosts = mutableSetOf<Any>()

    private val parallelConfigs = mutableListOf<AdItemConfig>()
    /**
     * The full list in input order, which sets priority for countAvailable and the take methods;
     * the other three lists split it up.
     */
    private val configs = mutableListOf<AdItemConfig>()
    private val ungroupedConfigs = mutableListOf<AdItemConfig>()
    private val groupedConfigs = mutableMapOf<String, MutableList<AdItemConfig>>()
    /**
     * Serializes loads of ungroupedConfigs across preloadGroup calls.
     */
    val mutex by lazy { Mutex() }
    /**
     * One Mutex per group name, created in updateConfigs and kept across later updates.
     */
    private val groupMutexes = mutableMapOf<String, Mutex>()
    private val ecpms = mutableMapOf<String, Float?>()


    /**
     * Destroys the ad only when an activity is given and stops at the first queue holding it; the
     * ad leaves its queue only when it is expired.
     */
    override fun destroyAd(
        activity: KarmaBaseActivity?,
        abstractAd: AdLoadResult,
    ) {
        synchronized(adsQueues) {
            for (entry in adsQueues.entries) {
                val queue = entry.value
                if (queue.indexOf(abstractAd) > -1) {
                    if (abstractAd.isExpired) {
                        queue.remove(abstractAd) // 移除过期广告
                    }
                    activity?.let { abstractAd.destroy(it) }
                    KarmaLog.instance.logWarning(
                        "destroyAbstractAd($activity,$abstractAd)->removedAndDestoryAd=${abstractAd}",
                        "karma_ad",
                    )

                    break
                }
            }
        }
    }


    /**
     * Returns null when no AdEventPost was registered, in which case onAdLoaded callbacks are
     * skipped.
     */
    fun findAdEventPost(): AdEventPost? {
        return adEventPosts.filterIsInstance<AdEventPost>().firstOrNull()
    }

    /**
     * Null means no configs are set, while an empty list means none is ready. "hyprmx" placements
     * are never reported. When destroyExpired is set, unloaded expired ads found on the way are
     * destroyed and removed.
     */
    fun getReadyPlacementIds(activity: KarmaBaseActivity, destroyExpired: Boolean): List<String>? {
        if (configs.isEmpty()) {
            return null
        }
        val result: MutableList<String> = mutableListOf<String>()
        for (config in configs) {
            val placementId: String? = config.placementId
            if ("hyprmx" == config.platform || placementId == null) {
                continue
            }
            if (!adsQueues.containsKey(placementId)) {
                continue
            }
            val queue = adsQueues[placementId]
            if (queue.isNullOrEmpty()) {
                continue
            }
            // firstAd only records that a loaded ad exists; the loop keeps going so every expired,
            // unloaded ad in the queue is checked.
            val iterator = queue.iterator()
            var firstAd: AdLoadResult? = null
            while (iterator.hasNext()) {
                val ad = iterator.next() ?: continue
                if (!ad.isLoaded) {
                    if (destroyExpired && ad.isExpired) {
                        ad.destroy(activity) // 销毁并移除过期广告
                        iterator.remove()
                    }
                    continue
                }
                if (firstAd == null) {
                    firstAd = ad
                }
            }
            if (firstAd != null) {
                result.add(placementId)
            }
        }
        return result
    }

    /**
     * Counts loaded ads in placements ranked above the target and stops at the first config that
     * matches it. With configs A,B,C where A has 2 loaded and B has 1, countAvailable("C") is 3
     * and countAvailable("A") is 0; a target that is not listed counts every placement.
     */
    fun countAvailable(targetPlacementId: String): Int {
        var count = 0
        for (config in configs) {
            val placementId: String? = config.placementId
            if (targetPlacementId == placementId) {
                return count
            }
            if (placementId == null) {
                continue
            }
            if (!adsQueues.containsKey(placementId)) {
                continue
            }
            val queue = adsQueues[placementId]
            if (queue.isNullOrEmpty()) {
                continue // 当前队列 null 或空
            }
            for (ad in queue) {
                if (ad == null || !ad.isLoaded) {
                    continue
                }
                count++
            }
        }
        return count
    }

    /**
     * Returns, without removing it, the first loaded ad of the highest-ranked placement that has
     * one. With reload set it preloads after a hit, and it always preloads after a miss.
     */
    fun takeAd(activity: KarmaBaseActivity, reload: Boolean): AdLoadResult? {
        if (configs.isEmpty()) {
            return null
        }
        for (config in configs) {
            val placementId: String? = config.placementId
            if (placementId == null) {
                continue
            }
            if (!adsQueues.containsKey(placementId)) {
                continue
            }
            val queue = adsQueues[placementId]
            if (queue.isNullOrEmpty()) {
                continue
            }
            val iterator = queue.iterator()
            var firstAd: AdLoadResult? = null
            while (iterator.hasNext()) {
                // The whole queue is scanned even after a loaded ad is found, so expired unloaded
                // ads behind it are destroyed too.
                val ad = iterator.next() ?: continue
                if (!ad.isLoaded) {
                    if (ad.isExpired) {
                        ad.destroy(activity)
                        iterator.remove()
                    }
                    continue
                }

                if (firstAd == null) {
                    firstAd = ad
                }
            }

            if (firstAd != null) {
                if (reload) {
                    preloadNextAd(activity)
                }
                return firstAd
            }
        }
        // 没有广告时也尝试预加载
        preloadNextAd(activity)
        return null
    }


    /**
     * Like takeAd, except the returned ad is removed from its queue and the scan of that queue
     * stops there, so expired ads after it stay in place.
     */
    fun takeAdAndRemove(activity: KarmaBaseActivity, reload: Boolean): AdLoadResult? {
        if (configs.isEmpty()) {
            return null
        }
        for (config in configs) {
            val placementId: String? = config.placementId
            if (placementId == null) {
                continue
            }
            if (!adsQueues.containsKey(placementId)) {
                continue
            }
            val queue = adsQueues[placementId]
            if (queue.isNullOrEmpty()) {
                continue
            }
            val iterator = queue.iterator()
            var firstAd: AdLoadResult? = null
            while (iterator.hasNext()) {
                val ad = iterator.next() ?: continue
                if (!ad.isLoaded) {
                    if (ad.isExpired) {
                        ad.destroy(activity) // 移除过期广告
                        iterator.remove()
                    }
                    continue
                }
                // The caller now owns this ad; it will not be returned again by any take method.
                iterator.remove()
                firstAd = ad
                break
            }

            if (firstAd != null) {
                if (reload) {
                    preloadNextAd(activity)
                }
                return firstAd
            }
        }
        preloadNextAd(activity)
        return null
    }

    /**
     * Counts any queued entry, loaded or not; preloadGroup uses this to skip a group that already
     * holds something.
     */
    fun hasQueuedAds(adList: List<AdItemConfig>?): Boolean {
        if (adList.isNullOrEmpty()) {
            return false
        }
        for (conf in adList) {
            val placementId: String? = conf.placementId
            if (placementId != null) {
                val queue = adsQueues[placementId]
                if (queue != null && !queue.isEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks at the AdIntervalStore record, not lastRequestTimes. Example: lastErrorTimes 1000 and
     * minNextRequestInterval 1800000 make now=500000 active, while now=1801000 is not.
     */
    fun isIntervalActive(
        now: Long,
        adnet: String,
        adPlacementId: String,
    ): Boolean {
        val model = AdIntervalStore.findInterval(adnet, adPlacementId)
        if (model == null) {
            return false
        }
        return (model.lastErrorTimes + model.minNextRequestInterval) > now
    }

    fun preloadNextAd(
        activity: KarmaBaseActivity,
    ) {
        if (configs.isEmpty()) {
            return
        }

        KarmaLog.instance.logWarn("preloadNextAd($activity)", "karma_ad")
        // 并行广告走并发逻辑
        for (conf in parallelConfigs) {
            val placementId = conf.placementId
            if (placementId.isNullOrBlank()) {
                continue
            }
            val adsQueue = adsQueues[placementId]
            // Skips once the queue holds cacheCount ads, counting unloaded ones as well. An empty
            // queue always goes on to the next checks.
            if (!adsQueue.isNullOrEmpty() && adsQueue.size >= conf.cacheCount) {
                KarmaLog.instance.logWarning(
                    "preloadNextAd($activity)->不满足条件跳过：（adsQueue.isNullOrEmpty() || adsQueue.size < conf.cacheCount） = adsQueue.size = ${adsQueue.size}",
                    "karma_ad",
                )
                continue
            }
            var aheadCacheEnough = conf.aheadCacheEnough
            // A zero aheadCacheEnough falls back to 3, and the request is skipped when
            // higher-ranked placements already hold that many loaded ads.
            if (aheadCacheEnough == 0) {
                aheadCacheEnough = 3
            }
            if (countAvailable(
                    placementId,
                ) >= aheadCacheEnough
            ) {
                KarmaLog.instance.logWarning(
                    "placementId=$conf 排在之前的可用广告数量够了，跳过此次并行请求",
                    "karma_ad",
                )
                continue
            }

            if (!lastRequestTimes.containsKey(placementId)) {
                // With a start time of 0 the first requestInterval check passes.
                lastRequestTimes[placementId] = 0
            }
            val now = System.currentTimeMillis()

            // Example: last request at 100000, requestInterval 60000 and now 150000 give 50000 <
            // 60000, so the request is skipped.
            val requestIntervalActive =
                now - lastRequestTimes[placementId]!! < conf.requestInterval
            val intervalActive =
                isIntervalActive(now, conf.platform, placementId)

            if (requestIntervalActive || intervalActive) {
                KarmaLog.instance.logWarning(
                    "placementId=$conf 和上次请求时间间隔没有超过限制 ${conf.requestInterval}，跳过此次请求",
                    "karma_ad",
                )
                continue
            }

            // 先写入稍晚的时间，请求结束后再更新
            lastRequestTimes[placementId] = now + 600L
            KarmaLog.instance.logWarning("load placementId= $placementId  请求开始", "karma_ad")
            // Set when the catch block has stored an error-based time, so finally does not
            // overwrite it.
            var holdErrorTime = false
            // The load runs in a coroutine, so preloadNextAd returns before any result is queued.
            activity.launchOnMain {
                try {
                    KarmaLog.instance.logTrace("requestAd($conf)", "karma_ad")
                    val startTime = SystemClock.elapsedRealtime()
                    KarmaLog.instance.logWarning("load placementId= $placementId  请求开始 1", "karma_ad")
                    var loadResult = requestAd(activity, conf)
                    KarmaLog.instance.logWarning("load placementId= $placementId  请求开始 2", "karma_ad")
                    val endTime = SystemClock.elapsedRealtime()
                    val adId = loadResult.adId
                    findAdEventPost()?.onAdLoaded(
                        adId,
                        conf.platform,
                        placementId,
                    )


                    // Creates the placement's queue on its first successful load.
                    val adsQueue = adsQueues[placementId] ?: run {
                        val newQueue: Queue<AdLoadResult> = ArrayDeque()
                        adsQueues[placementId] = newQueue
                        newQueue
                    }
                    // Prevents the same result object from being queued twice.
                    if (!adsQueue.contains(loadResult)) {
                        adsQueue.add(loadResult)
                    } else {
                        KarmaLog.instance.logWarning(
                            "preloadNextAd->adsQueue2中已存在对象${loadResult.toDebugString()},跳过add操作",
                            "karma_ad",
                        )
                    }
                    loadStatus.value = Event(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KarmaLog.instance.logWarning(
                        "preloadNextAd->Exception:${e.message}",
                        "karma_ad",
                    )
                    // Storing 1800000 + errorTime - requestInterval makes the requestInterval check
                    // fail for 30 minutes. With requestInterval 60000, failing at T stores
                    // T+1740000, which blocks until T+1800000.
                    if (e is FrequentLoadException) {
                        val errorTime = System.currentTimeMillis()
                        // 30分钟后才允许再次请求
                        lastRequestTimes[placementId] =
                            1800000L + errorTime - conf.requestInterval

                        // Writes a 30-minute record that isIntervalActive will see. This is the
                        // only throttle preloadGroup checks, because it never reads
                        // lastRequestTimes.
                        AdIntervalStore.saveIntervalAsync(
                            AdIntervalModel(
                                "facebook",
                                1800000L,
                                placementId,
                                errorTime,
                            ),
                        )
                        holdErrorTime = true
                    } else if (e is AdFailureResult) {
                        // Shifts the start by requestInterval so the wait equals requestErrorWait.
                        // Example: requestErrorWait 10000 and requestInterval 60000, failing at T,
                        // store T-50000, which blocks until T+10000.
                        lastRequestTimes[placementId] =
                            System.currentTimeMillis() + conf.requestErrorWait - conf.requestInterval

                        holdErrorTime = true
                    }
                } finally {
                    KarmaLog.instance.logWarning(
                        "load placementId= $placementId  请求开始 3",
                        "karma_ad",
                    )
                    // On success or any other exception, the interval is counted from the moment
                    // the request ended.
                    if (!holdErrorTime) {
                        KarmaLog.instance.logWarning(
                            "load placementId= $placementId  请求开始 4",
                            "karma_ad",
                        )
                        lastRequestTimes[placementId] = System.currentTimeMillis()
                    }
                }
            }
        }

        // ungroupedConfigs
        preloadGroup(
            ungroupedConfigs,
            activity,
            mutex,
        )

        // groupedConfigs
        for ((group, values) in groupedConfigs) {
            // The !! relies on updateConfigs creating a mutex whenever it creates a group list.
            val mutex = groupMutexes[group]!!
            preloadGroup(
                values,
                activity,
                mutex,
            )
        }
    }

    /**
     * Only the list's first config is ever requested; the other configs only affect hasQueuedAds.
     * Checking and loading under the mutex lets coroutines that share the same mutex issue one
     * request at a time.
     */
    fun preloadGroup(
        adList: List<AdItemConfig>,
        activity: KarmaBaseActivity,
        mutex: Mutex,
    ) {
        if (adList.isEmpty()) {
            return
        }

        KarmaLog.instance.logWarn("preloadNextAd($activity)", "karma_ad")
        activity.launchOnMain {
            mutex.withLock {
                val conf: AdItemConfig? = adList.firstOrNull()
                // Any queued entry in the list, loaded or not, blocks the request.
                if (conf != null && !hasQueuedAds(adList)) {
                    val placementId = conf.placementId
                    if (!placementId.isNullOrBlank() &&
                        !isIntervalActive(System.currentTimeMillis(), conf.platform, placementId)
                    ) {
                        KarmaLog.instance.logTrace("requestAd($conf)", "karma_ad")

                        var holdErrorTime = false
                        try {
                            val startTime = SystemClock.elapsedRealtime()
                            val loadResult = requestAd(activity, conf)
                            val endTime = SystemClock.elapsedRealtime()
                            val adId = loadResult.adId
                            findAdEventPost()?.onAdLoaded(
                                adId,
                                conf.platform,
                                placementId,
                            )

                            val adsQueue = adsQueues[placementId] ?: run {
                                val newQueue: Queue<AdLoadResult> = ArrayDeque()
                                adsQueues[placementId] = newQueue
                                newQueue
                            }
                            if (!adsQueue.contains(loadResult)) {
                                adsQueue.add(loadResult)
                            }
                            loadStatus.value = Event(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            KarmaLog.instance.logWarning(
                                "($activity) preloadNextAd_concurrent->Exception: ${e.message}",
                                "karma_ad",
                            )
                            // Same error handling as the parallel path, so a group placement's
                            // throttling shows up in lastRequestTimes and AdIntervalStore in the
                            // same way.
                            if (e is FrequentLoadException) {
                                val errorTime = System.currentTimeMillis()
                                lastRequestTimes[placementId] =
                                    1800000L + errorTime - conf.requestInterval
                                AdIntervalStore.saveIntervalAsync(
                                    AdIntervalModel(
                                        "facebook",
                                        1800000L,
                                        placementId,
                                        errorTime,
                                    ),
                                )
                                holdErrorTime = true
                            } else if (e is AdFailureResult) {
                                lastRequestTimes[placementId] =
                                    System.currentTimeMillis() + conf.requestErrorWait - conf.requestInterval
                                holdErrorTime = true
                            }
                        } finally {
                            if (!holdErrorTime) {
                                lastRequestTimes[placementId] = System.currentTimeMillis()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new loader from the factory on every call and suspends until it returns a result
     * or throws.
     */
    suspend fun requestAd(
        activity: KarmaBaseActivity,
        config: AdItemConfig,
    ): AdLoadResult {
        return factory.createLoader(activity, config)
            .loadAd(config, activity, adEventPosts, this)
    }

    fun initialize(
        factory: AdLoaderFactory,
        adEventPosts: Set<Any>,
    ) {
        // Replaces the registered event posts rather than adding to them.
        this.factory = factory
        this.adEventPosts.clear()
        this.adEventPosts.addAll(adEventPosts)
    }

    /**
     * Rebuilds every list from scratch. A null or empty list leaves all of them empty, so the take
     * and preload methods return early. adsParallel takes priority over adGroup, and each list
     * keeps input order.
     */
    fun updateConfigs(list: List<AdItemConfig>?) {
        parallelConfigs.clear()
        ungroupedConfigs.clear()
        groupedConfigs.clear()
        configs.clear()
        if (list.isNullOrEmpty()) {
            return
        }
        configs.addAll(list)
        for (config in list) {
            val placementId = config.placementId
            val ecpm = config.ecpm
            if (!placementId.isNullOrBlank()) {
                // Blank placement ids get no ecpm entry.
                ecpms[placementId] = ecpm
            }
            if (config.adsParallel) {
                parallelConfigs.add(config)
            } else {
                val group = config.adGroup
                if (group.isNullOrBlank()) {
                    ungroupedConfigs.add(config)
                } else {
                    var groupConfigs = groupedConfigs[group]
                    // getOrPut keeps a group's existing mutex from an earlier update, so
                    // coroutines still waiting on it and new callers share the same lock.
                    if (groupConfigs.isNullOrEmpty()) {
                        groupConfigs = mutableListOf<AdItemConfig>()
                        groupedConfigs[group] = groupConfigs
                        groupMutexes.getOrPut(group) { Mutex() }
                    }
                    groupConfigs.add(config)
                }
            }
        }
    }

}
