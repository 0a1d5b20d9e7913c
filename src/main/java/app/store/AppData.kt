/*
 * Gathers the app's persistent stores in one singleton, each wrapping an ObjectBox box opened from
 * the shared GlobalDao.appBoxStore. Every store is created lazily on first access, so nothing
 * touches the database until a property is read, and GlobalDao's database must be usable by then.
 * Most stores are SingleBoxStore instances that keep one record per type; login data and
 * invited-user rewards use other Store implementations. clearAll wipes a chosen subset of these
 * stores along with the AppsFlyer user id property.
 */
package app.store

import com.appsflyer.AppsFlyerProperties
import com.symero.spi.dao.SpecialRewardsModelAboutLastday
import com.symero.spi.dao.SpecialRewardsModelFromHomeData
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.AbParamInfo
import com.symero.spi.model.AdsConfigModel
import com.symero.spi.model.BindFacebookCard
import com.symero.spi.model.CheckInAlreadyModel
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.GamePlayCountModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.WelcomeBackModel
import com.symero.spi.model.WheelInfo

object AppData {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build one store per
     * property; the same pattern holds for every property below.
     */
    val gamePlayCountBox: Store<GamePlayCountModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(GamePlayCountModel::class.java))
    }
    /**
     * Uses LoginInfoStore instead of SingleBoxStore, so put and clear here follow that class's own
     * behaviour rather than the single-record logic.
     */
    val loginInfoBox: Store<LoginInfo> by lazy {
        LoginInfoStore(GlobalDao.appBoxStore.boxFor(LoginInfo::class.java))
    }
    val lottoUserResultBox: Store<LottoUserResultModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(LottoUserResultModel::class.java))
    }

    val abParamInfoBox: Store<AbParamInfo> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(AbParamInfo::class.java))
    }

    val lottoBaseInfoBox: Store<LottoBaseInfo> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(LottoBaseInfo::class.java))
    }

    //转盘配置数据
    val wheelInfoBox: Store<WheelInfo> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(WheelInfo::class.java))
    }

    //facebook bind card
    val bindFacebookCardBox: Store<BindFacebookCard> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(BindFacebookCard::class.java))
    }

    val checkInDbBox: Store<CheckInDbModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(CheckInDbModel::class.java))
    }

    val checkInAlreadyBox: Store<CheckInAlreadyModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(CheckInAlreadyModel::class.java))
    }

    val welcomeBackBox: Store<WelcomeBackModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(WelcomeBackModel::class.java))
    }

    val adsConfigBox: Store<AdsConfigModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(AdsConfigModel::class.java))
    }

    val confBox: Store<ConfModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(ConfModel::class.java))
    }

    val specialRewardsFromHomeBox: Store<SpecialRewardsModelFromHomeData> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(SpecialRewardsModelFromHomeData::class.java))
    }

    val specialRewardsAboutLastdayBox: Store<SpecialRewardsModelAboutLastday> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(SpecialRewardsModelAboutLastday::class.java))
    }

    val nodelInfoBox: Store<NodelInfo> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(NodelInfo::class.java))
    }

    val todayBox: Store<TodayModel> by lazy {
        SingleBoxStore(GlobalDao.appBoxStore.boxFor(TodayModel::class.java))
    }

    val invitedUserRewardBox: Store<InvitedUserReward> by lazy {
        // Backed by GenericStore, so writes here do not go through SingleBoxStore's single-record
        // put.
        GenericStore(GlobalDao.appBoxStore.boxFor(InvitedUserReward::class.java))
    }

    /**
     * Clears ten stores and the AppsFlyer "AppUserId" entry; the abParamInfo, bindFacebookCard,
     * adsConfig, conf, nodelInfo, today and invitedUserReward stores keep their data. Reading each
     * property here also opens any store not yet created.
     */
    fun clearAll() {
        gamePlayCountBox.clear()
        loginInfoBox.clear()
        AppsFlyerProperties.getInstance().remove("AppUserId")
        lottoUserResultBox.clear()
        lottoBaseInfoBox.clear()
        wheelInfoBox.clear()
        checkInDbBox.clear()
        checkInAlreadyBox.clear()
        welcomeBackBox.clear()
        specialRewardsFromHomeBox.clear()
        specialRewardsAboutLastdayBox.clear()
    }
}
