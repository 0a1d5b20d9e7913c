/*
 * Builds and publishes the home-screen data for the extras tab: the check-in state, the roulette
 * wheel state, the login info and an ordered list of reward entries. Remote results come through
 * ApiClient, are cached in ModelBoxes and are pushed to LiveData fields that the screen observes.
 * Reward claims go out as UpdateGameValueInfo values on an ErrorChannel. Loading events go out
 * through the EventBus channel. The banner message follows a store owned by the application, which
 * is observed for as long as this view model lives.
 */
package app.extra

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.store.AppData as ModelBoxes
import app.util.asyncInScope
import app.util.executeOrNull
import app.util.executeUnwrapData
import app.util.launchOnMain
import com.symero.SymeRoApplication
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.ExtraModel
import com.symero.spi.model.IntegralWallModel
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.spi.model.WheelInfo
import app.event.ErrorChannel
import app.event.EventBus
import app.event.EventType
import games.money.free.scatcher.lucky.star.R
import kotlinx.coroutines.Deferred
import api.ApiClient
import ui.RetryViewModel

class HomeExtraViewModel : RetryViewModel() {

    private val _checkInLiveData: MutableLiveData<CheckInDbModel> by lazy { MutableLiveData<CheckInDbModel>() }

    fun getCheckInLiveData(): MutableLiveData<CheckInDbModel> = _checkInLiveData

    private val _integralLiveData by lazy { MutableLiveData<IntegralWallModel>() }

    fun getIntegralLiveData(): MutableLiveData<IntegralWallModel> = _integralLiveData

    private val loader=EventBus()

    private val _extrasLiveData: MutableLiveData<List<ExtraModel>> by lazy { MutableLiveData<List<ExtraModel>>() }

    fun getExtrasLiveData(): MutableLiveData<List<ExtraModel>> = _extrasLiveData

    private val _messageLiveData by lazy { MutableLiveData<String>() }

    fun getMessageLiveData(): MutableLiveData<String> = _messageLiveData

    /**
     * When the store reports that the reveal is ready, the fixed reveal text replaces whatever
     * message arrived. Otherwise the incoming message is passed on unchanged, including null.
     */
    private fun onMessageChanged(message: String?) {
        if (SymeRoApplication.getInstance().store.isRevealReady()) {
            getMessageLiveData().value = SymeRoApplication.getInstance().resources.getString(R.string.lotto_reveal_now)
            return
        }
        getMessageLiveData().value = message
    }


    private val _updateFlow: ErrorChannel<UpdateGameValueInfo> by lazy { ErrorChannel<UpdateGameValueInfo>() }

    fun getUpdateFlow(): ErrorChannel<UpdateGameValueInfo> = _updateFlow


    private val _wheelLiveData: MutableLiveData<WheelInfo> by lazy { MutableLiveData() }

    fun getWheelLiveData(): MutableLiveData<WheelInfo> = _wheelLiveData


    private val _loginLiveData: MutableLiveData<LoginInfo> by lazy { MutableLiveData<LoginInfo>() }

    fun getLoginLiveData(): MutableLiveData<LoginInfo> = _loginLiveData

    private val messageObserver = Observer<String?> { onMessageChanged(it) }

    /**
     * The store belongs to the application, so this observer is added with observeForever and
     * stays attached until onCleared removes it. Without that removal the store would keep a
     * reference to this view model after it is cleared.
     */
    init {
        SymeRoApplication.getInstance().store.observeForever(messageObserver)
    }

    override fun onCleared() {
        SymeRoApplication.getInstance().store.removeObserver(messageObserver)
        super.onCleared()
    }

    fun getEventFlow():ErrorChannel<EventType> = loader.eventChannel()


    /**
     * 索要信息相关逻辑
     */
    fun refreshCheckinInfoRemote() {
        // The check-in state is saved and published only when the response succeeded with a
        // non-null body. On any failure the cached value and the LiveData keep their previous
        // contents.
        launchOnMain {
            val checkInDbModel = asyncInScope {
                val result = ApiClient.service().checkInInfo().executeOrNull()
                if (result != null && result.isCodeOk && result.data != null) {
                    result.data
                } else null
            }
            val checkInDb=checkInDbModel.await()
            if(checkInDb!=null){
                ModelBoxes.checkInDbBox.save(checkInDb)
                getCheckInLiveData().value = checkInDb
            }
        }
    }

    fun refreshFreeTimesInfoAsync():Deferred<WheelInfo?> {
        return asyncInScope {
            val apiService = ApiClient.service()

            val todayModel: TodayModel = apiService.today().executeUnwrapData()
            val wheelInfo = todayModel.wheelInfo

            if (wheelInfo != null) {
                // The server sends the wait until the next free spin as a relative duration, and
                // this line turns it into an elapsedRealtime deadline. For example, 60000 sent at
                // elapsedRealtime 1000000 becomes 1060000.
                wheelInfo.nextFreeMillis += SystemClock.elapsedRealtime()
                val oldWheelInfo = ModelBoxes.wheelInfoBox.load()
                val oldRules20 = oldWheelInfo?.rules20
                // If the backend returns null or empty rules20, the rules from the previously
                // cached wheel are kept. This stops a sparse response from wiping rules that were
                // already known.
                val focusNewRules20 = wheelInfo.rules20 == null || wheelInfo.rules20?.isEmpty() == true//后端没有返回新的rules20
                if (focusNewRules20 && oldRules20 != null && oldRules20.isNotEmpty()) {
                    wheelInfo.rules20 = oldRules20
                }
                // postValue can be called from whatever thread asyncInScope runs on.
                getWheelLiveData().postValue(wheelInfo)
                ModelBoxes.wheelInfoBox.save(wheelInfo)
            }
            wheelInfo
        }
    }
    /**
     * The loading flag controls the spinner around the network call. stopLoading runs before the
     * empty check, so the spinner is cleared even when no data comes back.
     */
    fun refreshListRemote(loading:Boolean) {
        launchOnMain{
            if(loading){startLoading()}
            val deferred= asyncInScope {
                val api = ApiClient.service()
                val result = api.extras().executeOrNull()
                if (result != null && result.isCodeOk && result.data?.games.isNullOrEmpty().not()) {
                    return@asyncInScope result.data?.games
                }
                return@asyncInScope null
            }
            val  data =deferred.await()
            if(loading){stopLoading()}
            // An empty or failed response leaves the current list untouched.
            if (data.isNullOrEmpty()) {return@launchOnMain}
            val appContext = SymeRoApplication.getInstance()
            val dataList = mutableListOf<ExtraModel>()
            val checkInDb = ModelBoxes.checkInDbBox.load()
            // Six local entries are created with order Int.MAX_VALUE and show false. Only the
            // backend can give them a real position.
            dataList.add(ExtraModel(Int.MAX_VALUE, "checkIn",false, R.drawable.icon_token_item_checkin, null, ExtraModel.checkinState, false, 0, R.color.color_b933d5, checkInDb?.continueCheckInDays ?: 0, checkInDb?.milestoneEnd ?: 0))
            dataList.add(ExtraModel(Int.MAX_VALUE, "lotto",false, R.drawable.icon_token_item_lotto, null, ExtraModel.lottoState, false, 0, R.color.color_33d586))
            dataList.add(ExtraModel(Int.MAX_VALUE, "roulette",false, R.drawable.icon_token_item_spin, null, ExtraModel.rouletteState, false, 0, R.color.color_d533ae))
            dataList.add(ExtraModel(Int.MAX_VALUE, "inviteFriend",false, R.drawable.icon_token_item_friends, null, appContext.resources.getString(R.string.tokens_desc_invite_user), true, 0, R.color.color_3373d5))
            dataList.add(ExtraModel(Int.MAX_VALUE, "facebook", false,R.drawable.icon_token_item_facebook, null, appContext.resources.getString(R.string.tokens_desc_bind_facebook), false, 0, R.color.color_3373d5))
            dataList.add(ExtraModel(Int.MAX_VALUE,  "leaderboard", false,R.drawable.icon_token_item_rankings, null, appContext.resources.getString(R.string.tokens_desc_leaderboard), false, 0, R.color.color_33d5c5))
            var sequence = 0 //按照后端给的顺序来
            // Backend games are matched to local entries by name, and names with no local entry
            // are ignored. Each match gets the next sequence number as its order. If a name
            // appears again after its entry is already shown, a copy is appended and that copy
            // takes the new order, so the entry appears twice.
            data.forEach { tokenModel ->
                var extraModel  = dataList.firstOrNull { it.name == tokenModel.name }
                if(extraModel!=null&&extraModel.show){
                    extraModel=extraModel.copy(order = Int.MAX_VALUE)
                    dataList.add(extraModel)
                }
                extraModel?.apply {
                    order = sequence
                    sequence++
                    title = tokenModel.title
                    show = true
                    // The state text is replaced by the backend content only for entries flagged
                    // stateFromRemote. The other entries keep their local description.
                    if (stateFromRemote) {
                        state = tokenModel.content
                    }
                }
            }
            if(dataList.size>1){
                // sortBy is stable, so for backend games [lotto, checkIn] the list becomes lotto
                // (order 0), then checkIn (order 1), then the untouched entries in insertion
                // order.
                dataList.sortBy { it.order }
            }
            // The list is capped at 15 entries because resIdList holds exactly 15 view ids. The
            // indexing on the next assignment depends on this cap.
            if(dataList.size>15){
                (dataList.size-1 downTo (15)).forEach {
                    dataList.removeAt(it)
                }
            }
            dataList.forEachIndexed{ index,extra -> extra.resId= getResIds()[index] }
            getExtrasLiveData().value = dataList
            refreshUserInfoLocal()
            refreshRouletteLocal()
        }
    }

    fun refreshRouletteLocal() {
        // The wheel info cached on disk is published without contacting the server, and nothing is
        // posted when no wheel info is cached.
        asyncInScope {
            val wheelInfo = ModelBoxes.wheelInfoBox.load()
            if (wheelInfo != null) {
                getWheelLiveData().postValue(wheelInfo)
            }
            wheelInfo
        }
    }

    fun refreshUserInfoLocal() {
        launchOnMain {
            // When no login info is cached, the LiveData is left as it is.
            val loginInfo = ModelBoxes.loginInfoBox.load() ?: return@launchOnMain
            getLoginLiveData().value = loginInfo
        }
    }

    /**
     * 任务相关逻辑
     */
    fun claimIntegralReward(model: IntegralWallModel) {
        val todayModel = ModelBoxes.todayBox.load()
        // model.type and model.integralReward must be non-null, or this call throws. A missing
        // today cache falls back to timestamp 0 and an empty day string.
        val updateValueInfo = UpdateGameValueInfo(model.type!!, NodelInfo(), model.integralReward!!, todayModel?.timestamp ?: 0L, model.today ?: "", System.currentTimeMillis(), model.name ?: "", false)
        getUpdateFlow().value = updateValueInfo
    }

    fun claimTokenReward(info:NodelInfo, type:String) {
        val todayModel = ModelBoxes.todayBox.load()
        // The type string fills both the type field and the name field of the update.
        val updateValueInfo = UpdateGameValueInfo(type, NodelInfo(), info, todayModel?.timestamp ?: 0L, ModelBoxes.todayBox.load()?.today ?: "", System.currentTimeMillis(),type, false)
        getUpdateFlow().value = updateValueInfo
    }

    fun startLoading(){
        loader.startLoading()
    }
    fun stopLoading(){
        loader.stopLoading()
    }

    companion object{

        /**
         * These view ids are handed out by list position. Their count sets the 15-entry limit in
         * refreshListRemote.
         */
        private val resIdList = arrayOf(
            R.id.list_item_0,
            R.id.list_item_1,
            R.id.list_item_2,
            R.id.list_item_3,
            R.id.list_item_4,
            R.id.list_item_5,
            R.id.list_item_6,
            R.id.list_item_7,
            R.id.list_item_8,
            R.id.list_item_9,
            R.id.list_item_10,
            R.id.list_item_11,
            R.id.list_item_12,
            R.id.list_item_13,
            R.id.list_item_14
        )

        fun getResIds(): Array<Int> {
            return resIdList
        }

    }

}
