package app.schema;

import com.symero.business.eventmanager.ReportEventInfo;
import com.symero.spi.dao.AdIntervalModelInfo;
import com.symero.spi.dao.SpecialRewardsModelAboutLastdayInfo;
import com.symero.spi.dao.SpecialRewardsModelFromHomeDataInfo;
import com.symero.spi.dao.TodayModelInfo;
import com.symero.spi.model.AbParamInfo_;
import com.symero.spi.model.AdsConfigModel_;
import com.symero.spi.model.BindFacebookCard_;
import com.symero.spi.model.CheckInAlreadyModel_;
import com.symero.spi.model.CheckInDbModel_;
import com.symero.spi.model.ConfModel_;
import com.symero.spi.model.GamePlayCountModel_;
import com.symero.spi.model.InvitedUserReward_;
import com.symero.spi.model.LoginInfo_;
import com.symero.spi.model.LottoBaseInfo_;
import com.symero.spi.model.LottoUserResultModel_;
import com.symero.spi.model.NodelInfo_;
import com.symero.spi.model.NotificationModel_;
import com.symero.spi.model.ScratcheModel_;
import com.symero.spi.model.WelcomeBackModel_;
import com.symero.spi.model.WheelInfo_;

import nh.c_2;
import nh.f_2;

/**
 * Describes every stored entity through chains of builder calls, then opens a store from the
 * resulting bytes. Each entity and each field carries a small number paired with a long. Those
 * pairs are what tie the definitions together, so copy them exactly when moving lines.
 */
public class SchemaBuilder {
  /**
   * Fields are not listed in number order. For example, index is listed third but carries 14, and
   * placementId (12) comes before dataObject (11). When reordering lines, keep each number and
   * long with its own field name.
   */
  public static void defineReportEvent(f_2 modelBuilder) {
    f_2.a_2 reportEvent = modelBuilder.c("ReportEvent");
    // The second pair here repeats the pair of the index field (14), the highest-numbered field of
    // ReportEvent. Every entity except TodayModel follows this rule: its second pair mirrors the
    // field with the largest number.
    reportEvent.d(16, 7765543899104057882L).e(14, 8608118869630217302L);
    // Field numbers restart at 1 in each entity, and every id field is number 1. All ids take c(1)
    // except in InvitedUserReward and ScratcheModel, which use 129.
    reportEvent.f("id", 6).d(1, 5068050999636002154L).c(1);
    reportEvent.f("eventType", 9).d(2, 3460691215190561836L);
    reportEvent.f("index", 5).d(14, 8608118869630217302L).c(4);
    reportEvent.f("userTimestamp", 6).d(3, 1046316887856459385L).c(4);
    reportEvent.f("today", 9).d(4, 7375378045993380014L);
    reportEvent.f("name", 9).d(5, 371860566497820853L);
    reportEvent.f("incomeNumber", 6).d(6, 3407803070133140161L).c(2);
    reportEvent.f("incomeUnit", 9).d(7, 688416641932526133L);
    reportEvent.f("costNumber", 6).d(8, 1311184595182730616L).c(2);
    reportEvent.f("costUnit", 9).d(9, 2802927566762126284L);
    reportEvent.f("doubled", 1).d(10, 3118678061265234068L).c(2);
    reportEvent.f("placementId", 9).d(12, 5695986952240431578L);
    reportEvent.f("dataObject", 9).d(11, 6205420698588642315L);
    reportEvent.f("abParam", 9).d(13, 6775438246633534231L);
    reportEvent.c();
  }

  public static void defineAdIntervalModel(f_2 modelBuilder) {
    f_2.a_2 adIntervalModel = modelBuilder.c("AdIntervalModel");
    adIntervalModel.d(25, 7444354083521219571L).e(5, 2362379127896368116L);
    adIntervalModel.f("adPatform", 9).d(1, 849874384078115599L);
    adIntervalModel.f("minNextRequestInterval", 6).d(2, 2394402003353917277L).c(4);
    adIntervalModel.f("adPlacementId", 9).d(3, 2577506541014257054L);
    adIntervalModel.f("lastErrorTimes", 6).d(4, 5374944323868742179L).c(4);
    adIntervalModel.f("id", 6).d(5, 2362379127896368116L).c(1);
    adIntervalModel.c();
  }

  public static void defineSpecialRewardsModelFromHomeData(f_2 modelBuilder) {
    f_2.a_2 specialRewardsModelFromHomeData = modelBuilder.c("SpecialRewardsModelFromHomeData");
    specialRewardsModelFromHomeData.d(18, 8122478338255443459L).e(2, 5737297153502889522L);
    specialRewardsModelFromHomeData.f("id", 6).d(1, 4088765695304665247L).c(1);
    specialRewardsModelFromHomeData.f("specialRewardsInfo", 9).d(2, 5737297153502889522L);
    specialRewardsModelFromHomeData.c();
  }

  public static void defineSpecialRewardsModelAboutLastday(f_2 modelBuilder) {
    f_2.a_2 specialRewardsModelAboutLastday = modelBuilder.c("SpecialRewardsModelAboutLastday");
    specialRewardsModelAboutLastday.d(19, 6879960708703908175L).e(3, 217171371665204739L);
    specialRewardsModelAboutLastday.f("id", 6).d(1, 5491267757498467763L).c(1);
    specialRewardsModelAboutLastday.f("specialRewardsInfo", 9).d(2, 2031271888999954566L);
    specialRewardsModelAboutLastday.f("day", 9).d(3, 217171371665204739L);
    specialRewardsModelAboutLastday.c();
  }

  public static void defineTodayModel(f_2 modelBuilder) {
    f_2.a_2 todayModel = modelBuilder.c("TodayModel");
    // Unlike the other entities, the 18 here matches no field below, whose highest number is 17.
    // Numbers 5, 6, 8 and 11 are also not used by any field. Check this pair before numbering a
    // new TodayModel field.
    todayModel.d(23, 5812681037857445600L).e(18, 4662456506839112478L);
    todayModel.f("id", 6).d(1, 925637985601676123L).c(1);
    todayModel.f("today", 9).d(2, 3765031366265022045L);
    todayModel.f("todayLeftTime", 6).d(4, 8108474934050990145L).c(4);
    todayModel.f("timestamp", 6).d(3, 6277412995036103468L).c(4);
    todayModel.f("lottoDayInfo", 9).d(7, 7117818698609699542L);
    todayModel.f("wheelInfo", 9).d(9, 6499775148379660291L);
    todayModel.f("showFiveStars", 1).d(10, 1095332110552571398L).c(4);
    todayModel.f("showCardPlaque", 1).d(13, 2768564569462818306L).c(4);
    todayModel.f("showTablePlaque", 1).d(14, 4859626583916404040L).c(4);
    todayModel.f("showTopBannerPlaque", 1).d(15, 6120793475250637949L).c(4);
    todayModel.f("showBottomBannerPlaque", 1).d(16, 5403685142617687664L).c(4);
    todayModel.f("showPromo", 1).d(12, 2386860971143982977L).c(4);
    todayModel.f("showAdFeedPlaque", 1).d(17, 4261947886550114916L).c(4);
    todayModel.c();
  }

  public static void defineWheelInfo(f_2 modelBuilder) {
    f_2.a_2 wheelInfo = modelBuilder.c("WheelInfo");
    wheelInfo.d(5, 2484268874377791024L).e(7, 4680751255199121437L);
    wheelInfo.f("id", 6).d(1, 4097572779007641497L).c(1);
    wheelInfo.f("cost", 9).d(2, 4230353346147253312L);
    wheelInfo.f("freeTimes", 5).d(3, 2556136334811298384L).c(4);
    wheelInfo.f("freeTimesLeft", 5).d(5, 4007920401074109878L).c(4);
    wheelInfo.f("rules", 9).d(4, 5068036068764315100L);
    // rules20 is number 7, the highest in WheelInfo, so the entity's second pair repeats its
    // number and long.
    wheelInfo.f("rules20", 9).d(7, 4680751255199121437L);
    wheelInfo.f("nextFreeMillis", 6).d(6, 7299480122615612284L).c(4);
    wheelInfo.c();
  }

  public static void defineWelcomeBackModel(f_2 modelBuilder) {
    f_2.a_2 welcomeBackModel = modelBuilder.c("WelcomeBackModel");
    welcomeBackModel.d(21, 2155096189104400345L).e(2, 2644897032408682217L);
    welcomeBackModel.f("id", 6).d(1, 718556973629519725L).c(1);
    welcomeBackModel.f("showWelcomeLastDay", 9).d(2, 2644897032408682217L);
    welcomeBackModel.c();
  }

  public static void defineAbParamInfo(f_2 modelBuilder) {
    f_2.a_2 abParamInfo = modelBuilder.c("AbParamInfo");
    abParamInfo.d(26, 4061876523132976581L).e(3, 6679302536051425118L);
    abParamInfo.f("id", 6).d(1, 1716502180446665974L).c(1);
    abParamInfo.f("abdata", 9).d(3, 6679302536051425118L);
    abParamInfo.c();
  }

  public static void defineLottoUserResultModel(f_2 modelBuilder) {
    f_2.a_2 lottoUserResultModel = modelBuilder.c("LottoUserResultModel");
    lottoUserResultModel.d(3, 2011916677241629232L).e(7, 4605002515117053719L);
    lottoUserResultModel.f("id", 6).d(1, 3055362679856413849L).c(1);
    lottoUserResultModel.f("day", 9).d(2, 541576271903597021L);
    lottoUserResultModel.f("formatDay", 9).d(7, 4605002515117053719L);
    lottoUserResultModel.f("numbers", 9).d(3, 1938765172507902012L);
    lottoUserResultModel.f("resultTimestamp", 6).d(4, 4436243493389347506L).c(4);
    lottoUserResultModel.f("resultIncome", 9).d(5, 6065193453998300913L);
    lottoUserResultModel.f("resultNumber", 9).d(6, 1256907110906684115L);
    lottoUserResultModel.c();
  }

  public static void defineGamePlayCountModel(f_2 modelBuilder) {
    f_2.a_2 gamePlayCountModel = modelBuilder.c("GamePlayCountModel");
    gamePlayCountModel.d(6, 2050430574228444017L).e(3, 3003400347587753770L);
    gamePlayCountModel.f("id", 6).d(1, 719661412227570674L).c(1);
    gamePlayCountModel.f("day", 9).d(2, 4925266436286806428L);
    gamePlayCountModel.f("count", 5).d(3, 3003400347587753770L).c(4);
    gamePlayCountModel.c();
  }

  public static void defineLottoBaseInfo(f_2 modelBuilder) {
    f_2.a_2 lottoBaseInfo = modelBuilder.c("LottoBaseInfo");
    lottoBaseInfo.d(4, 6220203608410362196L).e(5, 6088807527511683392L);
    lottoBaseInfo.f("id", 6).d(1, 6996142551891079088L).c(1);
    lottoBaseInfo.f("measures", 9).d(2, 4135861062769086631L);
    lottoBaseInfo.f("nextRevealTimestamp", 6).d(3, 407473108225645964L).c(4);
    lottoBaseInfo.f("nextRevealDay", 9).d(4, 1852816476630692635L);
    lottoBaseInfo.f("nextRevealFormatDay", 9).d(5, 6088807527511683392L);
    lottoBaseInfo.c();
  }

  public static void defineInvitedUserReward(f_2 modelBuilder) {
    f_2.a_2 invitedUserReward = modelBuilder.c("InvitedUserReward");
    invitedUserReward.d(31, 8558473783548982739L).e(3, 6086009468761886268L);
    // Uses 129 rather than the 1 every other id uses, matching ScratcheModel's id.
    invitedUserReward.f("id", 6).d(1, 99196303655746636L).c(129);
    invitedUserReward.f("income", 9).d(2, 3570164047899003789L);
    invitedUserReward.f("userBaseInfo", 9).d(3, 6086009468761886268L);
    invitedUserReward.c();
  }

  public static void defineNotificationModel(f_2 modelBuilder) {
    f_2.a_2 notificationModel = modelBuilder.c("NotificationModel");
    notificationModel.d(27, 6968553536138312774L).e(7, 1764608945327802320L);
    notificationModel.f("id", 6).d(1, 7079314812953962141L).c(1);
    notificationModel.f("image", 9).d(2, 8242976120297656468L);
    notificationModel.f("action", 9).d(3, 5583127393587667358L);
    notificationModel.f("title", 9).d(4, 5781516184590603351L);
    notificationModel.f("body", 9).d(5, 6043571592358793239L);
    notificationModel.f("imgPath", 9).d(6, 7483268063986657609L);
    notificationModel.c();
  }

  public static void defineNodelInfo(f_2 modelBuilder) {
    f_2.a_2 nodelInfo = modelBuilder.c("NodelInfo");
    nodelInfo.d(22, 3398683316692082312L).e(3, 7817615875338008815L);
    nodelInfo.f("id", 6).d(1, 6010720251736093039L).c(1);
    nodelInfo.f("unit", 9).d(2, 2401426296912621150L);
    nodelInfo.f("number", 6).d(3, 7817615875338008815L).c(4);
    nodelInfo.c();
  }

  public static void defineScratcheModel(f_2 modelBuilder) {
    f_2.a_2 scratcheModel = modelBuilder.c("ScratcheModel");
    scratcheModel.d(30, 8839276128632916229L).e(15, 2692151706705359291L);
    // Uses 129 like InvitedUserReward's id; all other ids use 1.
    scratcheModel.f("id", 6).d(1, 3828897125758518296L).c(129);
    scratcheModel.f("income", 9).d(2, 1700049417517708471L);
    scratcheModel.f("prize", 9).d(3, 8849993358156925651L);
    scratcheModel.f("imageUrl", 9).d(4, 6871445964629971407L);
    scratcheModel.f("imagePath", 9).d(5, 7481852987928317287L);
    scratcheModel.f("minAppVersion", 9).d(6, 8176812613071145598L);
    scratcheModel.f("name", 9).d(7, 6374700290498393345L);
    scratcheModel.f("targetCount", 5).d(8, 4605607741399789603L).c(4);
    scratcheModel.f("viewAdsFirst", 1).d(9, 8084607511742193262L).c(4);
    scratcheModel.f("viewAdsDouble", 1).d(10, 3403728352603105380L).c(4);
    scratcheModel.f("viewAdsLast", 1).d(11, 7172077652427778077L).c(4);
    scratcheModel.f("isLocked", 1).d(12, 7522210428965677692L).c(2);
    scratcheModel.f("serialNo", 9).d(13, 1539889315807425591L);
    scratcheModel.f("addRewards", 9).d(14, 6762485158177852106L);
    scratcheModel.f("index", 5).d(15, 2692151706705359291L).c(4);
    scratcheModel.c();
  }

  public static void defineLoginInfo(f_2 modelBuilder) {
    f_2.a_2 loginInfo = modelBuilder.c("LoginInfo");
    // LoginInfo is entity number 1 even though it is defined near the end. Its second pair mirrors
    // facebookId at 14, not the last-listed field.
    loginInfo.d(1, 1012900230811896139L).e(14, 2557556673176782711L);
    loginInfo.f("id", 6).d(1, 6682126255364790577L).c(1);
    loginInfo.f("avatar", 9).d(2, 7087941923490915841L);
    loginInfo.f("accessToken", 9).d(13, 5526642259918515408L);
    loginInfo.f("cash", 6).d(3, 2479908178571842160L).c(4);
    loginInfo.f("luckyCode", 9).d(4, 8037995573747045982L);
    loginInfo.f("continueCheckInDays", 5).d(8, 5961800738595059220L).c(4);
    loginInfo.f("lastCheckInDay", 9).d(9, 7420714004607038120L);
    loginInfo.f("name", 9).d(5, 2208855749665164418L);
    loginInfo.f("token", 6).d(6, 5842884403832515612L).c(4);
    loginInfo.f("uid", 6).d(7, 944324618049721396L).c(4);
    loginInfo.f("facebookId", 9).d(14, 2557556673176782711L);
    loginInfo.f("phoneNumber", 9).d(10, 3902348312618694742L);
    loginInfo.f("email", 9).d(11, 1889758667367963441L);
    loginInfo.f("invitedLuckyCode", 9).d(12, 2685833603845805287L);
    loginInfo.c();
  }

  public static void defineCheckInAlreadyModel(f_2 modelBuilder) {
    f_2.a_2 checkInAlreadyModel = modelBuilder.c("CheckInAlreadyModel");
    checkInAlreadyModel.d(17, 3615830961392540371L).e(2, 1854247099129727574L);
    checkInAlreadyModel.f("id", 6).d(1, 4436248727071910566L).c(1);
    checkInAlreadyModel.f("checkInDay", 9).d(2, 1854247099129727574L);
    checkInAlreadyModel.c();
  }

  public static void defineAdsConfigModel(f_2 modelBuilder) {
    f_2.a_2 adsConfigModel = modelBuilder.c("AdsConfigModel");
    adsConfigModel.d(11, 3254010931891967990L).e(9, 7186428692633632808L);
    adsConfigModel.f("id", 6).d(1, 795769100967593255L).c(1);
    adsConfigModel.f("all", 9).d(2, 6776228843046218813L);
    adsConfigModel.f("interstitial", 9).d(7, 3079956404291195808L);
    adsConfigModel.f("nativead", 9).d(8, 8363246083933757698L);
    adsConfigModel.f("banner", 9).d(3, 2807640720128873066L);
    adsConfigModel.f("offerWall", 9).d(4, 5018721713455451238L);
    adsConfigModel.f("fyber", 9).d(6, 361492870604917326L);
    adsConfigModel.f("survey", 9).d(5, 1991424558149638676L);
    adsConfigModel.c();
  }

  public static void defineBindFacebookCard(f_2 modelBuilder) {
    f_2.a_2 bindFacebookCard = modelBuilder.c("BindFacebookCard");
    bindFacebookCard.d(28, 3165320344634192908L).e(7, 5250973532633927861L);
    bindFacebookCard.f("id", 6).d(1, 4862693394191397983L).c(1);
    bindFacebookCard.f("imageUrl", 9).d(2, 8856772863242673010L);
    bindFacebookCard.f("position", 5).d(3, 6623065503731117010L).c(4);
    bindFacebookCard.f("name", 9).d(4, 3634880337612703223L);
    bindFacebookCard.f("prize", 9).d(5, 294102816819882206L);
    bindFacebookCard.f("title", 9).d(6, 4633819460396260781L);
    bindFacebookCard.f("content", 9).d(7, 5250973532633927861L);
    bindFacebookCard.c();
  }

  public static void defineConfModel(f_2 modelBuilder) {
    f_2.a_2 confModel = modelBuilder.c("ConfModel");
    // ConfModel fields run from 1 to 30 with 24 unused. The second pair mirrors
    // noThanksDelayMilliseconds at 30, which is also listed last.
    confModel.d(20, 365700351748447913L).e(30, 1492888745523736992L);
    confModel.f("id", 6).d(1, 1238266498764280538L).c(1);
    confModel.f("appLink", 9).d(4, 5804917780321859990L);
    confModel.f("appMinVersion", 9).d(2, 5838728710523960087L);
    confModel.f("appUpdateMessage", 9).d(5, 7707993226734671735L);
    confModel.f("appUpdateTitle", 9).d(6, 4568521990907226141L);
    confModel.f("doubleOkDelayMillionSeconds", 6).d(3, 8052349538418283758L).c(4);
    confModel.f("cashViewMin", 6).d(7, 1577248599442773899L).c(4);
    confModel.f("tokenViewMin", 6).d(8, 487704971424572519L).c(4);
    confModel.f("inviteFriendsDialogDelayMillionSeconds", 6).d(9, 2020163071295224484L).c(4);
    confModel.f("inviteFriendsMinIntervalMillionSeconds", 6).d(12, 5888292091285785917L).c(4);
    confModel.f("logoTipsMinIntervalMillionSeconds", 6).d(13, 7587962599980379703L).c(4);
    confModel.f("inviteFriendsDialogMessage", 9).d(10, 4359738907800569031L);
    confModel.f("inviteFriendsRewardMessage", 9).d(11, 593874505692433071L);
    confModel.f("cashStarThreshold", 5).d(14, 1172303766613150900L).c(4);
    confModel.f("tokenStarThreshold", 5).d(15, 2164470391207221803L).c(4);
    confModel.f("starShowMinIntervalMillionSeconds", 6).d(16, 8919886213010824706L).c(4);
    confModel.f("notifications", 9).d(17, 7256474240895349713L);
    confModel.f("shareTips", 9).d(18, 3141887216208953452L);
    confModel.f("moreScratchTips", 9).d(21, 9089242476464551191L);
    confModel.f("leaderboardTitle", 9).d(22, 6253169877706097780L);
    confModel.f("leaderboardContent", 9).d(23, 6980627266949547143L);
    confModel.f("specialRewordCheckIntervalMillionSeconds", 6).d(19, 3360434458687430409L).c(4);
    confModel.f("specialRewordFetchIntervalMillionSeconds", 6).d(20, 4559376518374027927L).c(4);
    confModel.f("cardPlaqueIntervalMillis", 6).d(26, 800641066005514918L).c(4);
    confModel.f("tablePlaqueIntervalMillis", 6).d(27, 7798093479744426107L).c(4);
    confModel.f("promoIntervalMillis", 6).d(29, 7887036623103805012L).c(4);
    confModel.f("adFeedInterval", 5).d(28, 841503744210717305L).c(4);
    confModel.f("userWorthCheckMillionSeconds", 6).d(25, 8447191265221529047L).c(4);
    confModel.f("noThanksDelayMilliseconds", 6).d(30, 1492888745523736992L).c(4);
    confModel.c();
  }

  public static void defineCheckInDbModel(f_2 modelBuilder) {
    f_2.a_2 checkInDbModel = modelBuilder.c("CheckInDbModel");
    checkInDbModel.d(10, 1530399930740889240L).e(8, 5653720038123196711L);
    checkInDbModel.f("id", 6).d(1, 5623431427852704210L).c(1);
    checkInDbModel.f("checkInRewardRules", 9).d(2, 3019542063981840832L);
    checkInDbModel.f("continueCheckInDays", 5).d(3, 8471721209552850571L).c(4);
    checkInDbModel.f("lastCheckInDay", 9).d(4, 5327901177249659371L);
    checkInDbModel.f("missCheckIn", 1).d(5, 2121871154832499305L).c(4);
    checkInDbModel.f("today", 9).d(6, 3018852062105003713L);
    checkInDbModel.f("milestoneStart", 5).d(7, 2731210462087732324L).c(4);
    checkInDbModel.f("milestoneEnd", 5).d(8, 5653720038123196711L).c(4);
    checkInDbModel.c();
  }

  /**
   * Builds the store from buildSchemaBytes, then passes one info object per entity. There are 21
   * registrations, in the same order as the 21 define calls in buildSchemaBytes. Keep both lists
   * in step when adding or removing an entity.
   */
  public static c_2 createStore() {
    c_2 boxStore = new c_2(buildSchemaBytes());
    // The first five registrations take INSTANCE or instance from their own info classes. The
    // remaining sixteen take __INSTANCE from the underscore-suffixed model classes.
    boxStore.f(ReportEventInfo.INSTANCE);
    boxStore.f(AdIntervalModelInfo.instance);
    boxStore.f(SpecialRewardsModelFromHomeDataInfo.instance);
    boxStore.f(SpecialRewardsModelAboutLastdayInfo.instance);
    boxStore.f(TodayModelInfo.instance);
    boxStore.f(WheelInfo_.__INSTANCE);
    boxStore.f(WelcomeBackModel_.__INSTANCE);
    boxStore.f(AbParamInfo_.__INSTANCE);
    boxStore.f(LottoUserResultModel_.__INSTANCE);
    boxStore.f(GamePlayCountModel_.__INSTANCE);
    boxStore.f(LottoBaseInfo_.__INSTANCE);
    boxStore.f(InvitedUserReward_.__INSTANCE);
    boxStore.f(NotificationModel_.__INSTANCE);
    boxStore.f(NodelInfo_.__INSTANCE);
    boxStore.f(ScratcheModel_.__INSTANCE);
    boxStore.f(LoginInfo_.__INSTANCE);
    boxStore.f(CheckInAlreadyModel_.__INSTANCE);
    boxStore.f(AdsConfigModel_.__INSTANCE);
    boxStore.f(BindFacebookCard_.__INSTANCE);
    boxStore.f(ConfModel_.__INSTANCE);
    boxStore.f(CheckInDbModel_.__INSTANCE);
    return boxStore;
  }

  /**
   * Defines all 21 entities on one builder in a fixed order, then returns the bytes from
   * modelBuilder.a(). createStore passes these bytes straight into the store it opens.
   */
  public static byte[] buildSchemaBytes() {
    f_2 modelBuilder = new f_2();
    // This pair repeats InvitedUserReward's entity pair (31, same long), the highest entity number
    // in the file. Entity numbers are not in call order: LoginInfo is 1, and ReportEvent, defined
    // first, is 16.
    modelBuilder.d(31, 8558473783548982739L);
    modelBuilder.e(2, 4390763222285892638L);
    modelBuilder.f(1, 4765766552653529783L);
    // Each define method finishes its entity with c() before returning, so one entity's fields are
    // all given before the next entity starts.
    defineReportEvent(modelBuilder);
    defineAdIntervalModel(modelBuilder);
    defineSpecialRewardsModelFromHomeData(modelBuilder);
    defineSpecialRewardsModelAboutLastday(modelBuilder);
    defineTodayModel(modelBuilder);
    defineWheelInfo(modelBuilder);
    defineWelcomeBackModel(modelBuilder);
    defineAbParamInfo(modelBuilder);
    defineLottoUserResultModel(modelBuilder);
    defineGamePlayCountModel(modelBuilder);
    defineLottoBaseInfo(modelBuilder);
    defineInvitedUserReward(modelBuilder);
    defineNotificationModel(modelBuilder);
    defineNodelInfo(modelBuilder);
    defineScratcheModel(modelBuilder);
    defineLoginInfo(modelBuilder);
    defineCheckInAlreadyModel(modelBuilder);
    defineAdsConfigModel(modelBuilder);
    defineBindFacebookCard(modelBuilder);
    defineConfModel(modelBuilder);
    defineCheckInDbModel(modelBuilder);
    return modelBuilder.a();
  }
}
