/*
 * Declares the server's endpoints as Retrofit calls, and ApiClient.service() creates the
 * implementation from this interface. Each method returns an unexecuted Call, so nothing is sent
 * until the caller executes or enqueues it. Responses come wrapped in BaseRes, except the
 * diversion call, which uses CommonBaseRes. Some paths are declared under two method names, and
 * both names reach the same endpoint.
 */
package api

import com.symero.service.broadcast.TrackInstallReferrerReq
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.*
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Every call the app makes to the game's server (paths relative to ApiClient's server address). */
interface GameApiService {
    /**
     * Before any login is stored, ApiClient's interceptor finds no token and sends this request
     * without the accessToken header.
     */
    @POST("user/login") fun login(@Body req: LoginReq): Call<BaseRes<LoginInfo>>
    @POST("user/homeData") fun homeData(@Body req: HomeDataReq): Call<BaseRes<HomeDataModel>>
    @POST("user/logout") fun logOut(@Body req: LoginOutReq): Call<BaseRes<NothingDataModel>>
    @POST("user/editProfile") fun editProfile(@Body req: EditProfileReq): Call<BaseRes<LoginInfo>>
    @POST("user/uploadImage") fun uploadCommentImage(@Body body: MultipartBody): Call<BaseRes<Content>>
    @POST("user/bindFacebook") fun bindFacebook(@Body req: BindFacebookReq): Call<BaseRes<BindFacebookModel>>
    @POST("user/bindFriendCode") fun bindFriendCode(@Body req: BindFriendCodeReq): Call<BaseRes<LoginInfo>>
    @POST("user/feedback") fun submitFeedback(@Body req: FeedbackReq): Call<BaseRes<NothingDataModel>>
    @POST("user/pushToken") fun uploadPushToken(@Body req: UploadPushTokenReq): Call<BaseRes<NothingDataModel>>
    @POST("user/installReferrer") fun trackInstallReferrer(@Body req: TrackInstallReferrerReq): Call<BaseRes<NothingDataModel>>
    @POST("user/events") fun reportEvents(@Body req: ReportEventReq): Call<BaseRes<NothingDataModel>>
    /**
     * Sends no parameters; the user is known only from the accessToken header that ApiClient adds.
     */
    @GET("user/worth") fun userWorth(): Call<BaseRes<UserWorth>>

    /**
     * Answers with LoginInfo, as editProfile, bindFriendCode and redeemRequest also do.
     */
    @POST("game/updateValue") fun updateGameValue(@Body req: UpdateGameValueReq): Call<BaseRes<LoginInfo>>
    @GET("game/diamondMiles") fun fetchDiamondMiles(): Call<BaseRes<DiamondMilesModel>>
    @GET("game/today") fun fetchToday(): Call<BaseRes<TodayModel>>
    /**
     * Same GET game/today as fetchToday.
     */
    @GET("game/today") fun today(): Call<BaseRes<TodayModel>>
    @POST("game/wheelPlay") fun wheelPlay(@Body req: WheelPlayReq): Call<BaseRes<WheelPlayResultInfo>>
    @POST("game/lotto/upload") fun uploadNumbers(@Body req: UploadNumbersReq): Call<BaseRes<LottoUserResultModel>>
    /**
     * Posts the same UploadNumbersReq body as uploadNumbers, but to the draw path, and gets the
     * same result model.
     */
    @POST("game/lotto/draw") fun lottoDoLotto(@Body req: UploadNumbersReq): Call<BaseRes<LottoUserResultModel>>
    @POST("game/checkin") fun checkin(@Body req: CheckinReq): Call<BaseRes<UpdateGameValueInfo>>
    @GET("game/checkin") fun getCheckInInfo(): Call<BaseRes<CheckInDbModel>>
    /**
     * Same GET game/checkin as getCheckInInfo; the POST on that path is checkin.
     */
    @GET("game/checkin") fun checkInInfo(): Call<BaseRes<CheckInDbModel>>
    @POST("game/leaderboard") fun getLeaderboard(@Body leaderboardReq: LeaderboardReq): Call<BaseRes<LeaderboardModel>>
    @GET("game/extras") fun extras(): Call<BaseRes<TokensModel>>
    @POST("game/integralWall") fun requestIntegralWallReward(@Body req: IntegralWallReq): Call<BaseRes<IntegralWallModel>>
    @POST("game/moreScratches") fun requestMoreScratches(@Body req: MoreScratchesReq): Call<BaseRes<HomeDataModel>>
    /**
     * Takes the same MoreScratchesReq as requestMoreScratches, but answers with
     * HasMoreScratchesRes rather than HomeDataModel.
     */
    @POST("game/hasMoreScratches") fun queryHasMoreScratches(@Body req: MoreScratchesReq): Call<BaseRes<HasMoreScratchesRes>>

    @GET("reward/giftCards") fun giftCards(): Call<BaseRes<GiftCardsInfo>>
    @GET("reward/giftCash") fun giftCash(): Call<BaseRes<GiftCashInfo>>
    @POST("reward/redeem") fun redeemRequest(@Body req: RedeemRequestReq): Call<BaseRes<LoginInfo>>

    /** The cross-promotion backend answers in CommonBaseRes (resultCode 200 is success). */
    @GET("diversion/info") fun getDiversionInfo(@Query("deviceId") deviceId: String, @Query("packageName") packageName: String): Call<CommonBaseRes<DiversionModel>>

    companion object {
        // Forwards to giftCards() on the service passed in; the companion holds no service of its
        // own.
        fun requestGiftCards(service: GameApiService) = service.giftCards()
    }

    object Repository {
        /**
         * Goes through getCheckInInfo, the same GET game/checkin as checkInInfo.
         */
        fun requestCheckInInfo(service: GameApiService) = service.getCheckInInfo()
        fun getGiftCashInfo(service: GameApiService) = service.giftCash()
    }
}
