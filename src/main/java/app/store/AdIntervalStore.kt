/*
 * Saves one AdIntervalModel per platform and placement id pair in ObjectBox, inside a transaction
 * on the global BoxStore. saveInterval looks up a matching row with findInterval and copies its
 * id, so put overwrites that row. With no match or an empty box, id 0 makes ObjectBox insert a new
 * row. The box is fetched lazily, so GlobalDao must be initialized before first use.
 */
package app.store

import com.symero.spi.dao.AdIntervalModel
import com.symero.spi.dao.AdIntervalModelInfo
import io.objectbox.Box

/**
 * 广告拉取时间间隔控制
 */
object AdIntervalStore {

    private val boxLazy: Lazy<Box<AdIntervalModel>> = lazy {
        GlobalDao.appBoxStore.boxFor(AdIntervalModel::class.java)
    }

    private fun saveInterval(adInterval: AdIntervalModel) {
        if (getBox().isEmpty) {
            adInterval.id = 0L
            getBox().put(adInterval)
            return
        }
        val old =
            findInterval(adInterval.adPatform, adInterval.adPlacementId ?: "")
        if (old == null) {
            adInterval.id = 0L
            getBox().put(adInterval)
        } else {
            adInterval.id = old.id
            getBox().put(adInterval)
        }
    }


    fun findInterval(adPatform: String, adPlacementId: String?): AdIntervalModel? {
        return getBox().query()
            .equal(AdIntervalModelInfo.adPlatformProperty, adPatform)
            .and()
            .equal(AdIntervalModelInfo.adPlacementIdProperty, adPlacementId ?: "")
            .build().findFirst()
    }

    fun getBox(): Box<AdIntervalModel> {
        return boxLazy.value
    }

    /**
     * 保存数据
     */
    fun saveIntervalAsync(adIntervalModel: AdIntervalModel?) {
        if (adIntervalModel == null) {
            return
        }
        GlobalDao.appBoxStore.runInTx { saveInterval(adIntervalModel) }
    }
}
