/*
 * Describes the ConfModel entity to ObjectBox: its names, its entity id, and for each property the
 * ordinal, id, Java type and converter, plus the helpers that create cursors and read ids. Static
 * fields initialize in textual order, so __INSTANCE exists before any Property that receives it.
 * ConfModelCursor reads its property ids from these Property objects. Because put() in the cursor
 * lists properties by hand, a property is only stored if it appears here, in __ALL_PROPERTIES and
 * in that put().
 */
package com.symero.spi.model;

import com.symero.spi.dao.NotificationModelToString;

import java.util.List;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property metadata of the {@link ConfModel} entity; ids as in SchemaBuilder.defineConfModel. */
public final class ConfModel_ implements EntityInfo<ConfModel> {
  public static final String __DB_NAME = "ConfModel";
  public static final int __ENTITY_ID = 20;
  public static final String __ENTITY_NAME = "ConfModel";
  public static final Class<ConfModel> __ENTITY_CLASS = ConfModel.class;
  /**
   * Creating a Factory touches no Property or __INSTANCE, so it can precede them.
   */
  public static final CursorFactory<ConfModel> __CURSOR_FACTORY = new ConfModelCursor.Factory();
  public static final ConfModelIdGetter __ID_GETTER = new ConfModelIdGetter();

  /** Kept above the properties, which read it during static initialization in textual order. */
  public static final ConfModel_ __INSTANCE = new ConfModel_();

  /**
   * The arguments are the entity info, the ordinal, the property id, the Java type and the name;
   * the id property also passes true and its database name.
   */
  public static final Property<ConfModel> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * From here on, ordinal and id can differ: appLink is ordinal 1 but id 4, while appMinVersion is
   * ordinal 2 and id 2. Code that writes columns must therefore use .id, not the position.
   */
  public static final Property<ConfModel> appLink =
      new Property<>(__INSTANCE, 1, 4, String.class, "appLink");
  public static final Property<ConfModel> appMinVersion =
      new Property<>(__INSTANCE, 2, 2, String.class, "appMinVersion");
  public static final Property<ConfModel> appUpdateMessage =
      new Property<>(__INSTANCE, 3, 5, String.class, "appUpdateMessage");
  public static final Property<ConfModel> appUpdateTitle =
      new Property<>(__INSTANCE, 4, 6, String.class, "appUpdateTitle");
  public static final Property<ConfModel> doubleOkDelayMillionSeconds =
      new Property<>(__INSTANCE, 5, 3, long.class, "doubleOkDelayMillionSeconds");
  public static final Property<ConfModel> cashViewMin =
      new Property<>(__INSTANCE, 6, 7, long.class, "cashViewMin");
  public static final Property<ConfModel> tokenViewMin =
      new Property<>(__INSTANCE, 7, 8, long.class, "tokenViewMin");
  public static final Property<ConfModel> inviteFriendsDialogDelayMillionSeconds =
      new Property<>(__INSTANCE, 8, 9, long.class, "inviteFriendsDialogDelayMillionSeconds");
  public static final Property<ConfModel> inviteFriendsMinIntervalMillionSeconds =
      new Property<>(__INSTANCE, 9, 12, long.class, "inviteFriendsMinIntervalMillionSeconds");
  public static final Property<ConfModel> logoTipsMinIntervalMillionSeconds =
      new Property<>(__INSTANCE, 10, 13, long.class, "logoTipsMinIntervalMillionSeconds");
  public static final Property<ConfModel> inviteFriendsDialogMessage =
      new Property<>(__INSTANCE, 11, 10, String.class, "inviteFriendsDialogMessage");
  public static final Property<ConfModel> inviteFriendsRewardMessage =
      new Property<>(__INSTANCE, 12, 11, String.class, "inviteFriendsRewardMessage");
  public static final Property<ConfModel> cashStarThreshold =
      new Property<>(__INSTANCE, 13, 14, int.class, "cashStarThreshold");
  public static final Property<ConfModel> tokenStarThreshold =
      new Property<>(__INSTANCE, 14, 15, int.class, "tokenStarThreshold");
  public static final Property<ConfModel> starShowMinIntervalMillionSeconds =
      new Property<>(__INSTANCE, 15, 16, long.class, "starShowMinIntervalMillionSeconds");
  /**
   * The column type is String, and the two extra arguments name NotificationModelToString as the
   * converter and List as the type the entity holds.
   */
  public static final Property<ConfModel> notifications =
      new Property<>(__INSTANCE, 16, 17, String.class, "notifications", false, "notifications", NotificationModelToString.class, List.class);
  public static final Property<ConfModel> shareTips =
      new Property<>(__INSTANCE, 17, 18, String.class, "shareTips");
  public static final Property<ConfModel> moreScratchTips =
      new Property<>(__INSTANCE, 18, 21, String.class, "moreScratchTips");
  public static final Property<ConfModel> leaderboardTitle =
      new Property<>(__INSTANCE, 19, 22, String.class, "leaderboardTitle");
  public static final Property<ConfModel> leaderboardContent =
      new Property<>(__INSTANCE, 20, 23, String.class, "leaderboardContent");
  public static final Property<ConfModel> specialRewordCheckIntervalMillionSeconds =
      new Property<>(__INSTANCE, 21, 19, long.class, "specialRewordCheckIntervalMillionSeconds");
  public static final Property<ConfModel> specialRewordFetchIntervalMillionSeconds =
      new Property<>(__INSTANCE, 22, 20, long.class, "specialRewordFetchIntervalMillionSeconds");
  public static final Property<ConfModel> cardPlaqueIntervalMillis =
      new Property<>(__INSTANCE, 23, 26, long.class, "cardPlaqueIntervalMillis");
  public static final Property<ConfModel> tablePlaqueIntervalMillis =
      new Property<>(__INSTANCE, 24, 27, long.class, "tablePlaqueIntervalMillis");
  public static final Property<ConfModel> promoIntervalMillis =
      new Property<>(__INSTANCE, 25, 29, long.class, "promoIntervalMillis");
  public static final Property<ConfModel> adFeedInterval =
      new Property<>(__INSTANCE, 26, 28, int.class, "adFeedInterval");
  public static final Property<ConfModel> userWorthCheckMillionSeconds =
      new Property<>(__INSTANCE, 27, 25, long.class, "userWorthCheckMillionSeconds");
  public static final Property<ConfModel> noThanksDelayMilliseconds =
      new Property<>(__INSTANCE, 28, 30, long.class, "noThanksDelayMilliseconds");

  /**
   * Each entry sits at the index equal to its ordinal, 0 for id through 28 for
   * noThanksDelayMilliseconds, so a new property needs both the next ordinal and a place at the
   * end.
   */
  @SuppressWarnings("unchecked")
  public static final Property<ConfModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      appLink,
      appMinVersion,
      appUpdateMessage,
      appUpdateTitle,
      doubleOkDelayMillionSeconds,
      cashViewMin,
      tokenViewMin,
      inviteFriendsDialogDelayMillionSeconds,
      inviteFriendsMinIntervalMillionSeconds,
      logoTipsMinIntervalMillionSeconds,
      inviteFriendsDialogMessage,
      inviteFriendsRewardMessage,
      cashStarThreshold,
      tokenStarThreshold,
      starShowMinIntervalMillionSeconds,
      notifications,
      shareTips,
      moreScratchTips,
      leaderboardTitle,
      leaderboardContent,
      specialRewordCheckIntervalMillionSeconds,
      specialRewordFetchIntervalMillionSeconds,
      cardPlaqueIntervalMillis,
      tablePlaqueIntervalMillis,
      promoIntervalMillis,
      adFeedInterval,
      userWorthCheckMillionSeconds,
      noThanksDelayMilliseconds
  };
  /**
   * Declared after id, so it reads a property that is already set rather than null.
   */
  public static final Property<ConfModel> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<ConfModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<ConfModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ConfModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * ConfModelCursor keeps this same instance as its ID_GETTER.
   */
  @Override
  public IdGetter<ConfModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ConfModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id through the Kotlin getter; it stays 0 until a put assigns one.
   */
  public static final class ConfModelIdGetter implements IdGetter<ConfModel> {
    @Override
    public long getId(ConfModel object) {
      return object.getId();
    }
  }
}
