/*
 * Holds the home-screen payload that Gson reads from the JSON keys in @SerializedName, and turns
 * it into a sorted list of game cards. gameItemModes wraps each scratch, then adds the Facebook
 * card, ad-feed slots, a more-scratches item, header and footer spacers and the lotto card, and
 * sorts them all by sortValue. Several choices come from the ModelBoxes store rather than from
 * this object's fields. The shared companion counter scratchOriginCount also feeds in and must be
 * set before the list is built. Parcelable support is hand-written, so writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import app.store.AppData as ModelBoxes

import app.values.AdFeedCountEvent

import org.greenrobot.eventbus.EventBus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeDataModel(
    @Expose
    @SerializedName("ads")
    var adsConfig: AdsConfigModel? = null,
    @Expose
    @SerializedName("conf")
    var conf: ConfModel? = null,
    @Expose
    @SerializedName("specialRewards")
    var specialRewards: NodelInfo? = null,
    @Expose
    @SerializedName("inputLuckyCodeReward")
    var inputLuckyCodeReward: NodelInfo? = null,
    @Expose
    @SerializedName("invitedUserRewards")
    var invitedUserRewards: List<InvitedUserReward>? = null,
    @Expose
    @SerializedName("checkInRewardRules")
    var checkInRewardRules: List<NodelInfo>? = null,
    @Expose
    @SerializedName("lottoBaseInfo")
    var lottoBaseInfo: LottoBaseInfo? = null,
    @Expose
    @SerializedName("rouletteInfo")
    var rouletteInfo: WheelInfo? = null,
    @Expose
    @SerializedName("fbScratch")
    var fbScratch: BindFacebookCard? = null,
    @Expose
    @SerializedName("scratches")
    var scratches: List<ScratcheModel>? = null,
    @Expose
    @SerializedName("showMoreScratches")
    var showMoreScratches: Boolean = false,
    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    @Expose
    @SerializedName("today")
    var today: String = "",
    @Expose
    @SerializedName("todayLeftTime")
    var todayLeftTime: Long = 0L,
    @Expose
    @SerializedName("userBaseInfo")
    var userBaseInfo: LoginInfo? = null,
    @Expose
    @SerializedName("lottoUserResult")
    var lottoUserResult: LottoUserResultModel? = null,
    @Expose
    @SerializedName("abtestStrategy")
    var abtestStrategy: AbParamInfo? = null,
    @Expose
    @SerializedName("showCardPlaque")
    var showCardPlaque: Boolean = false,
    @Expose
    @SerializedName("showTablePlaque")
    var showTablePlaque: Boolean = false,
    @Expose
    @SerializedName("showAdFeedPlaque")
    var showAdFeedPlaque: Boolean = false,
    @Expose
    @SerializedName("showTopBannerPlaque")
    var showTopBannerPlaque: Boolean = false,
    @Expose
    @SerializedName("showBottomBannerPlaque")
    var showBottomBannerPlaque: Boolean = false,
    @Expose
    @SerializedName("showFiveStars")
    var showFiveStars: Boolean = false,
    @Expose
    @SerializedName("showPromo")
    var showPromo: Boolean = false,
    @Expose
    @SerializedName("todayScratchedCount")
    var todayScratchedCount: Int = 0,
    @Expose
    @SerializedName("todayTotalScratchCount")
    var todayTotalScratchCount: Int = 0,
) : Parcelable {

    // The list is rebuilt on every read: each access creates new wrapper objects, and when ads are
    // on it posts a fresh AdFeedCountEvent, so reading the property twice posts twice.
    val gameItemModes: MutableList<GameItemModel>
        get() {
            val result = mutableListOf<GameItemModel>()
            // One AbsGameItem carries the day's timestamp and date string into every card built
            // below.
            val absGameItem = AbsGameItem(timestamp, today)

            // This is null when scratches is null; otherwise it is a new mutable list, so the
            // Facebook card can be spliced in without changing the scratches field.
            val scratches: MutableList<GameItemModel>? =
                scratches?.asSequence()?.map { GameItemScratcheModel(it, absGameItem) }?.toMutableList()
            // 脸书卡
            val facebookCardModel = ModelBoxes.bindFacebookCardBox.get()
            // The Facebook card comes from the stored bindFacebookCardBox, not from the fbScratch
            // field. With no scratches it is the only card added here, and its position is
            // ignored.
            if (scratches.isNullOrEmpty()) {
                if (facebookCardModel != null) {
                    result.add(GameItemFacebookModel(absGameItem, facebookCardModel))
                }
            } else {
                if (facebookCardModel != null) {
                    val gameItemFacebookModel = GameItemFacebookModel(absGameItem, facebookCardModel)
                    // position picks the slot: below zero goes first, above size is appended, and
                    // 0..size inserts at that index. With 3 scratches, position 3 takes the last
                    // branch and lands at the end because add accepts index == size; position 7 is
                    // appended.
                    if (facebookCardModel.position < 0) {
                        scratches.add(0, gameItemFacebookModel)
                    } else if (facebookCardModel.position > scratches.size) {
                        scratches.add(gameItemFacebookModel)
                    } else {
                        scratches.add(facebookCardModel.position, gameItemFacebookModel)
                    }
                }
                // Scratches, plus any Facebook card, enter result before the ads, so the ad search
                // below can find them.
                result.addAll(scratches)
            }

            // 信息流广告
            var adFeedInterval = 4
            val todayModel = ModelBoxes.todayBox.get()
            // Ad slots follow the stored today flag isShowAdFeedPlaque, not this object's
            // showAdFeedPlaque field; with no stored today record, no ads are added.
            val showAdFeed = todayModel?.isShowAdFeedPlaque == true

            val confModel = ModelBoxes.confBox.get()
            // The interval stays at 4 unless a stored config exists, in which case its
            // adFeedInterval is used as given.
            if (confModel != null) {
                adFeedInterval = confModel.adFeedInterval
            }

            if (showAdFeed) {
                // The count comes from the companion's scratchOriginCount, not from
                // scratches.size. With 10 and interval 4, integer division gives 2 slots; with 3
                // it gives 0.
                val adFeedCount = scratchOriginCount / adFeedInterval

                // The count is posted before any insertion and even when it is 0, so subscribers
                // get it on every rebuild while ads are on.
                EventBus.getDefault().post(AdFeedCountEvent(adFeedCount))

                if (adFeedCount > 0) {
                    for (index in 0 until adFeedCount) {
                        // Ad n goes before the first scratch whose index reaches (n+1)*interval, so
                        // at 4 ad 0 goes before index 4 and ad 1 before index 8. When no such scratch
                        // exists the ad is appended.
                        val position = result.indexOfFirst {
                            it is GameItemScratcheModel && it.scratcheModel.index >= (index + 1) * adFeedInterval
                        }
                        val gameItemAdFeedModel = GameItemAdFeedModel(index, absGameItem)
                        // The search runs over result, which already holds the Facebook card and
                        // earlier ads, so the found index already accounts for those shifts.
                        if (position >= 0) {
                            result.add(position, gameItemAdFeedModel)
                        } else {
                            result.add(gameItemAdFeedModel)
                        }
                    }
                }
            }

            // The remaining items are appended at the end; their final place is set by the sort
            // below.
            if (showMoreScratches) {
                result.add(GameItemMoreScratchesModel(absGameItem))
            }

            result.add(GameItemHeaderSpaceModel(absGameItem))
            result.add(GameItemFooterSpaceModel(absGameItem))

            // lotto
            val waitingLottoResult = isWaitingLottoResult(lottoUserResult)
            val hasRevealLotto =  hasRevealLotto(lottoUserResult)
            // lottoBaseInfo and its measures must be non-null; otherwise the !! throws
            // NullPointerException and no list is returned.
            result.add(
                GameItemlottoModel(
                    absGameItem,
                    !waitingLottoResult,
                    hasRevealLotto,
                    waitingLottoResult,
                    lottoBaseInfo!!.measures!!,
                    today,
                    lottoBaseInfo!!
                )
            )

            // sortBy is stable, so the insert positions chosen above only decide the order among
            // cards with equal sortValue.
            if (result.size > 1) {
                result.sortBy {
                    it.sortValue
                }
            }

            return result
        }

    // This builds the same lotto card as gameItemModes on its own, with the same non-null
    // requirement on lottoBaseInfo and measures.
    val lottoItem: GameItemlottoModel
        get() {
            val absGameItem = AbsGameItem(timestamp, today)
            val waitingLottoResult = isWaitingLottoResult(lottoUserResult)
            val hasRevealLotto =  hasRevealLotto(lottoUserResult)
            return GameItemlottoModel(
                absGameItem,
                !waitingLottoResult,
                hasRevealLotto,
                waitingLottoResult,
                lottoBaseInfo!!.measures!!,
                today,
                lottoBaseInfo!!
            )
        }


    // This throws NullPointerException when rouletteInfo is null.
    val rouletteItem: GameItemWheelModel
        get() {
            val absGameItem = AbsGameItem(timestamp, today)
            return GameItemWheelModel(absGameItem, rouletteInfo!!)
        }

    companion object {
        /**
         * One mutable count is shared by every instance. gameItemModes and adFeedCount both divide
         * it, and it stays 0 until some caller assigns it.
         */
        var scratchOriginCount: Int = 0

        /**
         * Play counts as open only while lottoUserResultBox holds no stored result.
         */
        fun lottoPlayAvailable(): Boolean {
            val lottoUserResultModel = ModelBoxes.lottoUserResultBox.get()
            return lottoUserResultModel == null
        }

        /**
         * This is true only when a result is stored, the given result has non-empty numbers, and
         * its resultNumber is null or empty. For example, stored box, numbers [3,7] and an empty
         * resultNumber give true; once resultNumber is filled, it turns false.
         */
        fun isWaitingLottoResult(lottoUserResult: LottoUserResultModel?): Boolean {
            return !lottoPlayAvailable() && lottoUserResult?.numbers?.isNotEmpty() == true && lottoUserResult?.resultNumber?.isNotEmpty() != true
        }

        /**
         * This reads only the argument, never the store.
         */
        fun hasRevealLotto(lottoUserResult: LottoUserResultModel?): Boolean {
            return lottoUserResult?.resultNumber?.isNotEmpty() == true
        }

        /**
         * A result that has both resultIncome and a non-empty resultNumber is kept. Otherwise it
         * expires when resultTimestamp is before time (for example 1000 < 2000): the stored box is
         * cleared and null is returned, whether or not oldLottoResult came from that box.
         */
        fun revisedLottoResult(
            oldLottoResult: LottoUserResultModel?,
            time: Long
        ): LottoUserResultModel? {
            return if (oldLottoResult == null) {
                null
            } else {
                if (oldLottoResult.resultIncome != null && oldLottoResult.resultNumber?.isNotEmpty() == true) {
                    oldLottoResult
                } else {
                    if (oldLottoResult.resultTimestamp < time) {
                        val lottoUserResultBox = ModelBoxes.lottoUserResultBox
                        lottoUserResultBox.clear()
                        null
                    } else {
                        oldLottoResult
                    }
                }
            }
        }

        /**
         * This uses the same division as gameItemModes, but without the today-flag check and
         * without posting an event, so it gives a count even when ads are off.
         */
        val adFeedCount: Int
            get() {
                var adFeedInterval = 4
                val confModel = ModelBoxes.confBox.get()
                if (confModel != null) {
                    adFeedInterval = confModel.adFeedInterval
                }
                return scratchOriginCount / adFeedInterval
            }

        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataModel> = object : Parcelable.Creator<HomeDataModel> {
            override fun createFromParcel(source: Parcel): HomeDataModel {
                // Fields are read in exactly the order writeToParcel writes them: a 0/1 presence
                // int before each nullable object, a presence int and a size before each list, and
                // booleans as ints. Moving one read shifts every later one.
                return HomeDataModel(
                    adsConfig = if (source.readInt() == 0) null else parcelableCreator<AdsConfigModel>().createFromParcel(source),
                    conf = if (source.readInt() == 0) null else parcelableCreator<ConfModel>().createFromParcel(source),
                    specialRewards = if (source.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(source),
                    inputLuckyCodeReward = if (source.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(source),
                    invitedUserRewards = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<InvitedUserReward>(size).apply {
                            repeat(size) { add(InvitedUserReward.CREATOR.createFromParcel(source)) }
                        }
                    },
                    checkInRewardRules = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<NodelInfo>(size).apply {
                            repeat(size) { add(NodelInfo.CREATOR.createFromParcel(source)) }
                        }
                    },
                    lottoBaseInfo = if (source.readInt() == 0) null else parcelableCreator<LottoBaseInfo>().createFromParcel(source),
                    rouletteInfo = if (source.readInt() == 0) null else WheelInfo.CREATOR.createFromParcel(source),
                    fbScratch = if (source.readInt() == 0) null else BindFacebookCard.CREATOR.createFromParcel(source),
                    scratches = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<ScratcheModel>(size).apply {
                            repeat(size) { add(ScratcheModel.CREATOR.createFromParcel(source)) }
                        }
                    },
                    showMoreScratches = source.readInt() != 0,
                    timestamp = source.readLong(),
                    today = source.readString()!!,
                    todayLeftTime = source.readLong(),
                    userBaseInfo = if (source.readInt() == 0) null else LoginInfo.CREATOR.createFromParcel(source),
                    lottoUserResult = if (source.readInt() == 0) null else parcelableCreator<LottoUserResultModel>().createFromParcel(
                        source
                    ),
                    abtestStrategy = if (source.readInt() == 0) null else AbParamInfo.CREATOR.createFromParcel(source),
                    showCardPlaque = source.readInt() != 0,
                    showTablePlaque = source.readInt() != 0,
                    showAdFeedPlaque = source.readInt() != 0,
                    showTopBannerPlaque = source.readInt() != 0,
                    showBottomBannerPlaque = source.readInt() != 0,
                    showFiveStars = source.readInt() != 0,
                    showPromo = source.readInt() != 0,
                    todayScratchedCount = source.readInt(),
                    todayTotalScratchCount = source.readInt()
                )
            }

            // Returns a null-filled array of the requested size, as the Creator contract expects
            // for typed array reads.
            override fun newArray(size: Int): Array<HomeDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nested objects write themselves through their own writeToParcel, so each must produce
    // exactly what its creator reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (adsConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adsConfig!!.writeToParcel(dest, flags)
        }
        if (conf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            conf!!.writeToParcel(dest, flags)
        }
        if (specialRewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            specialRewards!!.writeToParcel(dest, flags)
        }
        if (inputLuckyCodeReward == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inputLuckyCodeReward!!.writeToParcel(dest, flags)
        }
        // Each list writes a presence flag, then its size, then each element. An empty list writes
        // 1 and 0, so it reads back as empty rather than null.
        if (invitedUserRewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invitedUserRewards?.size ?: 0)
            for (invitedUserReward in invitedUserRewards.orEmpty()) {
                invitedUserReward.writeToParcel(dest, flags)
            }
        }
        if (checkInRewardRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(checkInRewardRules?.size ?: 0)
            for (checkInRewardRule in checkInRewardRules.orEmpty()) {
                checkInRewardRule.writeToParcel(dest, flags)
            }
        }
        if (lottoBaseInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lottoBaseInfo!!.writeToParcel(dest, flags)
        }
        if (rouletteInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rouletteInfo!!.writeToParcel(dest, flags)
        }
        if (fbScratch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fbScratch!!.writeToParcel(dest, flags)
        }
        if (scratches == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scratches?.size ?: 0)
            for (scratche in scratches.orEmpty()) {
                scratche.writeToParcel(dest, flags)
            }
        }
        // Booleans are written as 1 or 0 and read back with != 0.
        dest.writeInt(if (showMoreScratches) 1 else 0)
        dest.writeLong(timestamp)
        dest.writeString(today)
        dest.writeLong(todayLeftTime)
        if (userBaseInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userBaseInfo!!.writeToParcel(dest, flags)
        }
        if (lottoUserResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lottoUserResult!!.writeToParcel(dest, flags)
        }
        if (abtestStrategy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            abtestStrategy!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showCardPlaque) 1 else 0)
        dest.writeInt(if (showTablePlaque) 1 else 0)
        dest.writeInt(if (showAdFeedPlaque) 1 else 0)
        dest.writeInt(if (showTopBannerPlaque) 1 else 0)
        dest.writeInt(if (showBottomBannerPlaque) 1 else 0)
        dest.writeInt(if (showFiveStars) 1 else 0)
        dest.writeInt(if (showPromo) 1 else 0)
        dest.writeInt(todayScratchedCount)
        dest.writeInt(todayTotalScratchCount)
    }
}
