/*
 * Builds a fixed database schema with the ObjectBox ModelBuilder and hands it to a
 * BoxStoreBuilder. Each define method adds one entity to a shared ModelBuilder. It gives the
 * entity a number-and-long pair and records a last-property pair. It then declares every property
 * with a name, a type code, its own number-and-long pair and sometimes a flags value, and closes
 * with entityDone(). buildSchemaBytes creates the builder, sets the last entity, index and
 * relation pairs, runs the 21 define methods in a fixed order and serializes the result, which
 * createStore feeds into a BoxStoreBuilder alongside one entity info object per entity.
 */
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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no fields. The one object the methods share is the ModelBuilder
 * that buildSchemaBytes creates and passes to each define method for the length of a single call.
 */
public class SchemaBuilder {
  /**
   * Declares 14 properties whose numbers run 1 through 14 with each used once, so here the
   * lastPropertyId pair matches the highest declared number. Declaration order does not follow the
   * numbers: index is declared third but carries 14, and placementId (12) comes before dataObject
   * (11).
   */
  public static void defineReportEvent(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder reportEvent = modelBuilder.entity("ReportEvent");
    // The lastPropertyId pair is identical, number and long, to the pair given to the index
    // property three lines down.
    reportEvent.id(16, 7765543899104057882L).lastPropertyId(14, 8608118869630217302L);
    // Field numbers restart at 1 in each entity, and every id field is number 1. All ids take flags(1)
    // except in InvitedUserReward and ScratcheModel, which use 129.
    reportEvent.property("id", 6).id(1, 5068050999636002154L).flags(1);
    reportEvent.property("eventType", 9).id(2, 3460691215190561836L);
    reportEvent.property("index", 5).id(14, 8608118869630217302L).flags(4);
    reportEvent.property("userTimestamp", 6).id(3, 1046316887856459385L).flags(4);
    reportEvent.property("today", 9).id(4, 7375378045993380014L);
    reportEvent.property("name", 9).id(5, 371860566497820853L);
    // incomeNumber, costNumber and doubled take flags(2), while most other non-key numeric
    // properties in this file take flags(4). Flags are therefore set per property and can't be
    // inferred from the type code.
    reportEvent.property("incomeNumber", 6).id(6, 3407803070133140161L).flags(2);
    reportEvent.property("incomeUnit", 9).id(7, 688416641932526133L);
    reportEvent.property("costNumber", 6).id(8, 1311184595182730616L).flags(2);
    reportEvent.property("costUnit", 9).id(9, 2802927566762126284L);
    reportEvent.property("doubled", 1).id(10, 3118678061265234068L).flags(2);
    reportEvent.property("placementId", 9).id(12, 5695986952240431578L);
    reportEvent.property("dataObject", 9).id(11, 6205420698588642315L);
    reportEvent.property("abParam", 9).id(13, 6775438246633534231L);
    reportEvent.entityDone();
  }

  /**
   * Unlike every other entity in this file, the key property id is declared last and carries
   * number 5 rather than 1. It is also the pair that lastPropertyId repeats.
   */
  public static void defineAdIntervalModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder adIntervalModel = modelBuilder.entity("AdIntervalModel");
    adIntervalModel.id(25, 7444354083521219571L).lastPropertyId(5, 2362379127896368116L);
    adIntervalModel.property("adPatform", 9).id(1, 849874384078115599L);
    adIntervalModel.property("minNextRequestInterval", 6).id(2, 2394402003353917277L).flags(4);
    adIntervalModel.property("adPlacementId", 9).id(3, 2577506541014257054L);
    adIntervalModel.property("lastErrorTimes", 6).id(4, 5374944323868742179L).flags(4);
    adIntervalModel.property("id", 6).id(5, 2362379127896368116L).flags(1);
    adIntervalModel.entityDone();
  }

  /**
   * Two properties numbered 1 and 2, and the lastPropertyId pair is the one given to
   * specialRewardsInfo.
   */
  public static void defineSpecialRewardsModelFromHomeData(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder specialRewardsModelFromHomeData = modelBuilder.entity("SpecialRewardsModelFromHomeData");
    specialRewardsModelFromHomeData.id(18, 8122478338255443459L).lastPropertyId(2, 5737297153502889522L);
    specialRewardsModelFromHomeData.property("id", 6).id(1, 4088765695304665247L).flags(1);
    specialRewardsModelFromHomeData.property("specialRewardsInfo", 9).id(2, 5737297153502889522L);
    specialRewardsModelFromHomeData.entityDone();
  }

  /**
   * Has the same layout as SpecialRewardsModelFromHomeData plus a day property numbered 3. Each
   * property still has its own long, so the two entities share no pairs even where the property
   * names match.
   */
  public static void defineSpecialRewardsModelAboutLastday(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder specialRewardsModelAboutLastday = modelBuilder.entity("SpecialRewardsModelAboutLastday");
    specialRewardsModelAboutLastday.id(19, 6879960708703908175L).lastPropertyId(3, 217171371665204739L);
    specialRewardsModelAboutLastday.property("id", 6).id(1, 5491267757498467763L).flags(1);
    specialRewardsModelAboutLastday.property("specialRewardsInfo", 9).id(2, 2031271888999954566L);
    specialRewardsModelAboutLastday.property("day", 9).id(3, 217171371665204739L);
    specialRewardsModelAboutLastday.entityDone();
  }

  /**
   * 13 properties use numbers 1, 2, 3, 4, 7, 9, 10 and 12 through 17. Numbers 5, 6, 8 and 11 are
   * absent, and lastPropertyId is 18, one above the highest declared number. The last property
   * value here can't be got by counting properties or by taking their maximum.
   */
  public static void defineTodayModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder todayModel = modelBuilder.entity("TodayModel");
    todayModel.id(23, 5812681037857445600L).lastPropertyId(18, 4662456506839112478L);
    todayModel.property("id", 6).id(1, 925637985601676123L).flags(1);
    todayModel.property("today", 9).id(2, 3765031366265022045L);
    // todayLeftTime (4) is declared before timestamp (3). The number given to id, not the position
    // of the call, distinguishes them.
    todayModel.property("todayLeftTime", 6).id(4, 8108474934050990145L).flags(4);
    todayModel.property("timestamp", 6).id(3, 6277412995036103468L).flags(4);
    todayModel.property("lottoDayInfo", 9).id(7, 7117818698609699542L);
    todayModel.property("wheelInfo", 9).id(9, 6499775148379660291L);
    todayModel.property("showFiveStars", 1).id(10, 1095332110552571398L).flags(4);
    todayModel.property("showCardPlaque", 1).id(13, 2768564569462818306L).flags(4);
    todayModel.property("showTablePlaque", 1).id(14, 4859626583916404040L).flags(4);
    todayModel.property("showTopBannerPlaque", 1).id(15, 6120793475250637949L).flags(4);
    todayModel.property("showBottomBannerPlaque", 1).id(16, 5403685142617687664L).flags(4);
    // showPromo carries 12 yet comes after the properties numbered 13 to 16, and showAdFeedPlaque
    // (17) follows it.
    todayModel.property("showPromo", 1).id(12, 2386860971143982977L).flags(4);
    todayModel.property("showAdFeedPlaque", 1).id(17, 4261947886550114916L).flags(4);
    todayModel.entityDone();
  }

  /**
   * Seven properties cover numbers 1 through 7, declared in the order 1, 2, 3, 5, 4, 7, 6. rules20
   * (7) holds the pair that lastPropertyId repeats.
   */
  public static void defineWheelInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder wheelInfo = modelBuilder.entity("WheelInfo");
    wheelInfo.id(5, 2484268874377791024L).lastPropertyId(7, 4680751255199121437L);
    wheelInfo.property("id", 6).id(1, 4097572779007641497L).flags(1);
    wheelInfo.property("cost", 9).id(2, 4230353346147253312L);
    wheelInfo.property("freeTimes", 5).id(3, 2556136334811298384L).flags(4);
    wheelInfo.property("freeTimesLeft", 5).id(5, 4007920401074109878L).flags(4);
    wheelInfo.property("rules", 9).id(4, 5068036068764315100L);
    wheelInfo.property("rules20", 9).id(7, 4680751255199121437L);
    wheelInfo.property("nextFreeMillis", 6).id(6, 7299480122615612284L).flags(4);
    wheelInfo.entityDone();
  }

  /**
   * A key plus one property, and showWelcomeLastDay (2) holds the last property pair.
   */
  public static void defineWelcomeBackModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder welcomeBackModel = modelBuilder.entity("WelcomeBackModel");
    welcomeBackModel.id(21, 2155096189104400345L).lastPropertyId(2, 2644897032408682217L);
    welcomeBackModel.property("id", 6).id(1, 718556973629519725L).flags(1);
    welcomeBackModel.property("showWelcomeLastDay", 9).id(2, 2644897032408682217L);
    welcomeBackModel.entityDone();
  }

  /**
   * Declares numbers 1 and 3 only; number 2 is not used. abdata (3) holds the last property pair.
   */
  public static void defineAbParamInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder abParamInfo = modelBuilder.entity("AbParamInfo");
    abParamInfo.id(26, 4061876523132976581L).lastPropertyId(3, 6679302536051425118L);
    abParamInfo.property("id", 6).id(1, 1716502180446665974L).flags(1);
    abParamInfo.property("abdata", 9).id(3, 6679302536051425118L);
    abParamInfo.entityDone();
  }

  /**
   * Seven properties cover 1 through 7. formatDay carries 7, the last property number, but is
   * declared third, between day (2) and numbers (3).
   */
  public static void defineLottoUserResultModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder lottoUserResultModel = modelBuilder.entity("LottoUserResultModel");
    lottoUserResultModel.id(3, 2011916677241629232L).lastPropertyId(7, 4605002515117053719L);
    lottoUserResultModel.property("id", 6).id(1, 3055362679856413849L).flags(1);
    lottoUserResultModel.property("day", 9).id(2, 541576271903597021L);
    lottoUserResultModel.property("formatDay", 9).id(7, 4605002515117053719L);
    lottoUserResultModel.property("numbers", 9).id(3, 1938765172507902012L);
    lottoUserResultModel.property("resultTimestamp", 6).id(4, 4436243493389347506L).flags(4);
    lottoUserResultModel.property("resultIncome", 9).id(5, 6065193453998300913L);
    lottoUserResultModel.property("resultNumber", 9).id(6, 1256907110906684115L);
    lottoUserResultModel.entityDone();
  }

  /**
   * Numbers run 1 to 3 in declaration order. count takes flags(4), as does every property declared
   * with type code 5 in this file.
   */
  public static void defineGamePlayCountModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder gamePlayCountModel = modelBuilder.entity("GamePlayCountModel");
    gamePlayCountModel.id(6, 2050430574228444017L).lastPropertyId(3, 3003400347587753770L);
    gamePlayCountModel.property("id", 6).id(1, 719661412227570674L).flags(1);
    gamePlayCountModel.property("day", 9).id(2, 4925266436286806428L);
    gamePlayCountModel.property("count", 5).id(3, 3003400347587753770L).flags(4);
    gamePlayCountModel.entityDone();
  }

  /**
   * Five properties numbered 1 to 5 in declaration order. nextRevealTimestamp is the only non-key
   * property here that takes a flags value.
   */
  public static void defineLottoBaseInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder lottoBaseInfo = modelBuilder.entity("LottoBaseInfo");
    lottoBaseInfo.id(4, 6220203608410362196L).lastPropertyId(5, 6088807527511683392L);
    lottoBaseInfo.property("id", 6).id(1, 6996142551891079088L).flags(1);
    lottoBaseInfo.property("measures", 9).id(2, 4135861062769086631L);
    lottoBaseInfo.property("nextRevealTimestamp", 6).id(3, 407473108225645964L).flags(4);
    lottoBaseInfo.property("nextRevealDay", 9).id(4, 1852816476630692635L);
    lottoBaseInfo.property("nextRevealFormatDay", 9).id(5, 6088807527511683392L);
    lottoBaseInfo.entityDone();
  }

  /**
   * Entity number 31 with this long is the same pair buildSchemaBytes passes to lastEntityId. 31
   * is the highest entity number defined in this file.
   */
  public static void defineInvitedUserReward(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder invitedUserReward = modelBuilder.entity("InvitedUserReward");
    invitedUserReward.id(31, 8558473783548982739L).lastPropertyId(3, 6086009468761886268L);
    // 129 keeps the low bit of the flags(1) used on the other keys and adds the 128 bit, so the
    // two values differ in that one bit only.
    invitedUserReward.property("id", 6).id(1, 99196303655746636L).flags(129);
    invitedUserReward.property("income", 9).id(2, 3570164047899003789L);
    invitedUserReward.property("userBaseInfo", 9).id(3, 6086009468761886268L);
    invitedUserReward.entityDone();
  }

  /**
   * Six properties numbered 1 to 6, with no flags apart from the key. Yet lastPropertyId is 7,
   * with a long that no property below carries.
   */
  public static void defineNotificationModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder notificationModel = modelBuilder.entity("NotificationModel");
    notificationModel.id(27, 6968553536138312774L).lastPropertyId(7, 1764608945327802320L);
    notificationModel.property("id", 6).id(1, 7079314812953962141L).flags(1);
    notificationModel.property("image", 9).id(2, 8242976120297656468L);
    notificationModel.property("action", 9).id(3, 5583127393587667358L);
    notificationModel.property("title", 9).id(4, 5781516184590603351L);
    notificationModel.property("body", 9).id(5, 6043571592358793239L);
    notificationModel.property("imgPath", 9).id(6, 7483268063986657609L);
    notificationModel.entityDone();
  }

  /**
   * Key, unit and number use numbers 1 to 3 in order, and only number takes flags(4).
   */
  public static void defineNodelInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder nodelInfo = modelBuilder.entity("NodelInfo");
    nodelInfo.id(22, 3398683316692082312L).lastPropertyId(3, 7817615875338008815L);
    nodelInfo.property("id", 6).id(1, 6010720251736093039L).flags(1);
    nodelInfo.property("unit", 9).id(2, 2401426296912621150L);
    nodelInfo.property("number", 6).id(3, 7817615875338008815L).flags(4);
    nodelInfo.entityDone();
  }

  /**
   * Fifteen properties numbered 1 through 15 in declaration order. This is the longest gap-free,
   * in-order run of property numbers among the entities in this file.
   */
  public static void defineScratcheModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder scratcheModel = modelBuilder.entity("ScratcheModel");
    scratcheModel.id(30, 8839276128632916229L).lastPropertyId(15, 2692151706705359291L);
    // The key carries the same flags(129) as in InvitedUserReward, not the flags(1) of the other
    // entities.
    scratcheModel.property("id", 6).id(1, 3828897125758518296L).flags(129);
    scratcheModel.property("income", 9).id(2, 1700049417517708471L);
    scratcheModel.property("prize", 9).id(3, 8849993358156925651L);
    scratcheModel.property("imageUrl", 9).id(4, 6871445964629971407L);
    scratcheModel.property("imagePath", 9).id(5, 7481852987928317287L);
    scratcheModel.property("minAppVersion", 9).id(6, 8176812613071145598L);
    scratcheModel.property("name", 9).id(7, 6374700290498393345L);
    scratcheModel.property("targetCount", 5).id(8, 4605607741399789603L).flags(4);
    scratcheModel.property("viewAdsFirst", 1).id(9, 8084607511742193262L).flags(4);
    scratcheModel.property("viewAdsDouble", 1).id(10, 3403728352603105380L).flags(4);
    scratcheModel.property("viewAdsLast", 1).id(11, 7172077652427778077L).flags(4);
    // isLocked takes flags(2), while viewAdsFirst, viewAdsDouble and viewAdsLast, declared with
    // the same type code 1, take flags(4).
    scratcheModel.property("isLocked", 1).id(12, 7522210428965677692L).flags(2);
    scratcheModel.property("serialNo", 9).id(13, 1539889315807425591L);
    scratcheModel.property("addRewards", 9).id(14, 6762485158177852106L);
    scratcheModel.property("index", 5).id(15, 2692151706705359291L).flags(4);
    scratcheModel.entityDone();
  }

  /**
   * 14 properties cover 1 through 14 with the numbers scattered. accessToken (13) follows avatar
   * (2), and facebookId (14), which holds the last pair, sits between uid (7) and phoneNumber
   * (10).
   */
  public static void defineLoginInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder loginInfo = modelBuilder.entity("LoginInfo");
    loginInfo.id(1, 1012900230811896139L).lastPropertyId(14, 2557556673176782711L);
    loginInfo.property("id", 6).id(1, 6682126255364790577L).flags(1);
    loginInfo.property("avatar", 9).id(2, 7087941923490915841L);
    loginInfo.property("accessToken", 9).id(13, 5526642259918515408L);
    loginInfo.property("cash", 6).id(3, 2479908178571842160L).flags(4);
    loginInfo.property("luckyCode", 9).id(4, 8037995573747045982L);
    loginInfo.property("continueCheckInDays", 5).id(8, 5961800738595059220L).flags(4);
    loginInfo.property("lastCheckInDay", 9).id(9, 7420714004607038120L);
    loginInfo.property("name", 9).id(5, 2208855749665164418L);
    loginInfo.property("token", 6).id(6, 5842884403832515612L).flags(4);
    loginInfo.property("uid", 6).id(7, 944324618049721396L).flags(4);
    loginInfo.property("facebookId", 9).id(14, 2557556673176782711L);
    loginInfo.property("phoneNumber", 9).id(10, 3902348312618694742L);
    loginInfo.property("email", 9).id(11, 1889758667367963441L);
    loginInfo.property("invitedLuckyCode", 9).id(12, 2685833603845805287L);
    loginInfo.entityDone();
  }

  /**
   * Only a key and checkInDay (2), and checkInDay holds the last property pair.
   */
  public static void defineCheckInAlreadyModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder checkInAlreadyModel = modelBuilder.entity("CheckInAlreadyModel");
    checkInAlreadyModel.id(17, 3615830961392540371L).lastPropertyId(2, 1854247099129727574L);
    checkInAlreadyModel.property("id", 6).id(1, 4436248727071910566L).flags(1);
    checkInAlreadyModel.property("checkInDay", 9).id(2, 1854247099129727574L);
    checkInAlreadyModel.entityDone();
  }

  /**
   * Eight properties use numbers 1 through 8, with interstitial (7) and nativead (8) placed right
   * after all (2). Yet lastPropertyId is 9. As in TodayModel and NotificationModel, the last pair
   * here belongs to no declared property.
   */
  public static void defineAdsConfigModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder adsConfigModel = modelBuilder.entity("AdsConfigModel");
    adsConfigModel.id(11, 3254010931891967990L).lastPropertyId(9, 7186428692633632808L);
    adsConfigModel.property("id", 6).id(1, 795769100967593255L).flags(1);
    adsConfigModel.property("all", 9).id(2, 6776228843046218813L);
    adsConfigModel.property("interstitial", 9).id(7, 3079956404291195808L);
    adsConfigModel.property("nativead", 9).id(8, 8363246083933757698L);
    adsConfigModel.property("banner", 9).id(3, 2807640720128873066L);
    adsConfigModel.property("offerWall", 9).id(4, 5018721713455451238L);
    adsConfigModel.property("fyber", 9).id(6, 361492870604917326L);
    adsConfigModel.property("survey", 9).id(5, 1991424558149638676L);
    adsConfigModel.entityDone();
  }

  /**
   * Seven properties numbered 1 to 7 in order, and position is the only non-key property with a
   * flags value.
   */
  public static void defineBindFacebookCard(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder bindFacebookCard = modelBuilder.entity("BindFacebookCard");
    bindFacebookCard.id(28, 3165320344634192908L).lastPropertyId(7, 5250973532633927861L);
    bindFacebookCard.property("id", 6).id(1, 4862693394191397983L).flags(1);
    bindFacebookCard.property("imageUrl", 9).id(2, 8856772863242673010L);
    bindFacebookCard.property("position", 5).id(3, 6623065503731117010L).flags(4);
    bindFacebookCard.property("name", 9).id(4, 3634880337612703223L);
    bindFacebookCard.property("prize", 9).id(5, 294102816819882206L);
    bindFacebookCard.property("title", 9).id(6, 4633819460396260781L);
    bindFacebookCard.property("content", 9).id(7, 5250973532633927861L);
    bindFacebookCard.entityDone();
  }

  /**
   * The widest entity in this file: 29 properties over numbers 1 to 30, with 24 unused and
   * noThanksDelayMilliseconds (30) holding the last pair. Declaration order does not follow the
   * numbers. For example, 19 and 20 follow 23, and 25 comes after 26 to 29.
   */
  public static void defineConfModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder confModel = modelBuilder.entity("ConfModel");
    confModel.id(20, 365700351748447913L).lastPropertyId(30, 1492888745523736992L);
    confModel.property("id", 6).id(1, 1238266498764280538L).flags(1);
    confModel.property("appLink", 9).id(4, 5804917780321859990L);
    confModel.property("appMinVersion", 9).id(2, 5838728710523960087L);
    confModel.property("appUpdateMessage", 9).id(5, 7707993226734671735L);
    confModel.property("appUpdateTitle", 9).id(6, 4568521990907226141L);
    confModel.property("doubleOkDelayMillionSeconds", 6).id(3, 8052349538418283758L).flags(4);
    confModel.property("cashViewMin", 6).id(7, 1577248599442773899L).flags(4);
    confModel.property("tokenViewMin", 6).id(8, 487704971424572519L).flags(4);
    confModel.property("inviteFriendsDialogDelayMillionSeconds", 6).id(9, 2020163071295224484L).flags(4);
    confModel.property("inviteFriendsMinIntervalMillionSeconds", 6).id(12, 5888292091285785917L).flags(4);
    confModel.property("logoTipsMinIntervalMillionSeconds", 6).id(13, 7587962599980379703L).flags(4);
    confModel.property("inviteFriendsDialogMessage", 9).id(10, 4359738907800569031L);
    confModel.property("inviteFriendsRewardMessage", 9).id(11, 593874505692433071L);
    confModel.property("cashStarThreshold", 5).id(14, 1172303766613150900L).flags(4);
    confModel.property("tokenStarThreshold", 5).id(15, 2164470391207221803L).flags(4);
    confModel.property("starShowMinIntervalMillionSeconds", 6).id(16, 8919886213010824706L).flags(4);
    confModel.property("notifications", 9).id(17, 7256474240895349713L);
    confModel.property("shareTips", 9).id(18, 3141887216208953452L);
    confModel.property("moreScratchTips", 9).id(21, 9089242476464551191L);
    confModel.property("leaderboardTitle", 9).id(22, 6253169877706097780L);
    confModel.property("leaderboardContent", 9).id(23, 6980627266949547143L);
    confModel.property("specialRewordCheckIntervalMillionSeconds", 6).id(19, 3360434458687430409L).flags(4);
    confModel.property("specialRewordFetchIntervalMillionSeconds", 6).id(20, 4559376518374027927L).flags(4);
    confModel.property("cardPlaqueIntervalMillis", 6).id(26, 800641066005514918L).flags(4);
    confModel.property("tablePlaqueIntervalMillis", 6).id(27, 7798093479744426107L).flags(4);
    confModel.property("promoIntervalMillis", 6).id(29, 7887036623103805012L).flags(4);
    // adFeedInterval uses type code 5 among neighbours declared with 6, and still takes flags(4)
    // like them.
    confModel.property("adFeedInterval", 5).id(28, 841503744210717305L).flags(4);
    confModel.property("userWorthCheckMillionSeconds", 6).id(25, 8447191265221529047L).flags(4);
    confModel.property("noThanksDelayMilliseconds", 6).id(30, 1492888745523736992L).flags(4);
    confModel.entityDone();
  }

  /**
   * Eight properties numbered 1 to 8 in declaration order. continueCheckInDays and lastCheckInDay
   * also appear in LoginInfo, but there under numbers 8 and 9 with other longs, so each entity
   * keeps its own pairs.
   */
  public static void defineCheckInDbModel(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder checkInDbModel = modelBuilder.entity("CheckInDbModel");
    checkInDbModel.id(10, 1530399930740889240L).lastPropertyId(8, 5653720038123196711L);
    checkInDbModel.property("id", 6).id(1, 5623431427852704210L).flags(1);
    checkInDbModel.property("checkInRewardRules", 9).id(2, 3019542063981840832L);
    checkInDbModel.property("continueCheckInDays", 5).id(3, 8471721209552850571L).flags(4);
    checkInDbModel.property("lastCheckInDay", 9).id(4, 5327901177249659371L);
    checkInDbModel.property("missCheckIn", 1).id(5, 2121871154832499305L).flags(4);
    checkInDbModel.property("today", 9).id(6, 3018852062105003713L);
    checkInDbModel.property("milestoneStart", 5).id(7, 2731210462087732324L).flags(4);
    checkInDbModel.property("milestoneEnd", 5).id(8, 5653720038123196711L).flags(4);
    checkInDbModel.entityDone();
  }

  /**
   * Builds the schema bytes anew on every call, passes them into a new BoxStoreBuilder and
   * registers 21 entity info objects, one for each define call in buildSchemaBytes and in the same
   * order. It returns the builder itself rather than a store, so the caller finishes the setup.
   */
  public static BoxStoreBuilder createStore() {
    BoxStoreBuilder boxStore = new BoxStoreBuilder(buildSchemaBytes());
    // The first five info objects come from the business.eventmanager and spi.dao packages and are
    // reached through INSTANCE or instance. The remaining sixteen come from spi.model through
    // __INSTANCE.
    boxStore.entity(ReportEventInfo.INSTANCE);
    boxStore.entity(AdIntervalModelInfo.instance);
    boxStore.entity(SpecialRewardsModelFromHomeDataInfo.instance);
    boxStore.entity(SpecialRewardsModelAboutLastdayInfo.instance);
    boxStore.entity(TodayModelInfo.instance);
    boxStore.entity(WheelInfo_.__INSTANCE);
    boxStore.entity(WelcomeBackModel_.__INSTANCE);
    boxStore.entity(AbParamInfo_.__INSTANCE);
    boxStore.entity(LottoUserResultModel_.__INSTANCE);
    boxStore.entity(GamePlayCountModel_.__INSTANCE);
    boxStore.entity(LottoBaseInfo_.__INSTANCE);
    boxStore.entity(InvitedUserReward_.__INSTANCE);
    boxStore.entity(NotificationModel_.__INSTANCE);
    boxStore.entity(NodelInfo_.__INSTANCE);
    boxStore.entity(ScratcheModel_.__INSTANCE);
    boxStore.entity(LoginInfo_.__INSTANCE);
    boxStore.entity(CheckInAlreadyModel_.__INSTANCE);
    boxStore.entity(AdsConfigModel_.__INSTANCE);
    boxStore.entity(BindFacebookCard_.__INSTANCE);
    boxStore.entity(ConfModel_.__INSTANCE);
    boxStore.entity(CheckInDbModel_.__INSTANCE);
    return boxStore;
  }

  /**
   * Defines all 21 entities on one builder in a fixed order, then returns the bytes from
   * modelBuilder.build(). createStore passes these bytes straight into the store it opens.
   */
  public static byte[] buildSchemaBytes() {
    // A new builder on each call, so nothing carries over between calls, and two calls give the
    // same bytes for the same definitions.
    ModelBuilder modelBuilder = new ModelBuilder();
    // This pair equals the entity number and long that defineInvitedUserReward gives
    // InvitedUserReward, 31 being the highest entity number among the 21.
    modelBuilder.lastEntityId(31, 8558473783548982739L);
    // None of the define methods below declares an index or relation. These two pairs are the only
    // index and relation values this file puts into the model.
    modelBuilder.lastIndexId(2, 4390763222285892638L);
    modelBuilder.lastRelationId(1, 4765766552653529783L);
    // Each define method finishes its entity with entityDone() before returning, so one entity's fields are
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
    // build() serializes only what was added before it. An entity whose define method is not
    // called in the list above is absent from the returned bytes, even if createStore registers an
    // info object for it.
    return modelBuilder.build();
  }
}
