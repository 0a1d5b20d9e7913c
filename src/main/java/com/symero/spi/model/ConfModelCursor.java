/*
 * Stores ConfModel rows in ObjectBox by pushing each property into the native cursor through
 * several batched collect calls. The property ids in the static fields are read from ConfModel_,
 * so this cursor and the metadata class agree on every id. put() reads each getter of the entity
 * and leaves out null text values by passing id 0. The closing call assigns the row id, which
 * put() writes back to the entity. ObjectBox gets instances through the nested Factory, which
 * ConfModel_ exposes as its cursor factory.
 */
package com.symero.spi.model;

import com.symero.spi.dao.NotificationModelToString;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/** Writes {@link ConfModel} entities; property ids come from ConfModel_. */
public final class ConfModelCursor extends Cursor<ConfModel> {
  /**
   * Shared with ConfModel_, so getId here and the store's own id lookups both read the id through
   * the same Kotlin getter.
   */
  private static final ConfModel_.ConfModelIdGetter ID_GETTER = ConfModel_.__ID_GETTER;

  /**
   * These hold property ids, not ordinals, because the native put is keyed by id; appLink, for
   * example, is ordinal 1 but id 4 in ConfModel_, and 4 is what this field holds.
   */
  private static final int __ID_appLink = ConfModel_.appLink.id;
  private static final int __ID_appMinVersion = ConfModel_.appMinVersion.id;
  private static final int __ID_appUpdateMessage = ConfModel_.appUpdateMessage.id;
  private static final int __ID_appUpdateTitle = ConfModel_.appUpdateTitle.id;
  private static final int __ID_doubleOkDelayMillionSeconds = ConfModel_.doubleOkDelayMillionSeconds.id;
  private static final int __ID_cashViewMin = ConfModel_.cashViewMin.id;
  private static final int __ID_tokenViewMin = ConfModel_.tokenViewMin.id;
  private static final int __ID_inviteFriendsDialogDelayMillionSeconds = ConfModel_.inviteFriendsDialogDelayMillionSeconds.id;
  private static final int __ID_inviteFriendsMinIntervalMillionSeconds = ConfModel_.inviteFriendsMinIntervalMillionSeconds.id;
  private static final int __ID_logoTipsMinIntervalMillionSeconds = ConfModel_.logoTipsMinIntervalMillionSeconds.id;
  private static final int __ID_inviteFriendsDialogMessage = ConfModel_.inviteFriendsDialogMessage.id;
  private static final int __ID_inviteFriendsRewardMessage = ConfModel_.inviteFriendsRewardMessage.id;
  private static final int __ID_cashStarThreshold = ConfModel_.cashStarThreshold.id;
  private static final int __ID_tokenStarThreshold = ConfModel_.tokenStarThreshold.id;
  private static final int __ID_starShowMinIntervalMillionSeconds = ConfModel_.starShowMinIntervalMillionSeconds.id;
  private static final int __ID_notifications = ConfModel_.notifications.id;
  private static final int __ID_shareTips = ConfModel_.shareTips.id;
  private static final int __ID_moreScratchTips = ConfModel_.moreScratchTips.id;
  private static final int __ID_leaderboardTitle = ConfModel_.leaderboardTitle.id;
  private static final int __ID_leaderboardContent = ConfModel_.leaderboardContent.id;
  private static final int __ID_specialRewordCheckIntervalMillionSeconds = ConfModel_.specialRewordCheckIntervalMillionSeconds.id;
  private static final int __ID_specialRewordFetchIntervalMillionSeconds = ConfModel_.specialRewordFetchIntervalMillionSeconds.id;
  private static final int __ID_cardPlaqueIntervalMillis = ConfModel_.cardPlaqueIntervalMillis.id;
  private static final int __ID_tablePlaqueIntervalMillis = ConfModel_.tablePlaqueIntervalMillis.id;
  private static final int __ID_promoIntervalMillis = ConfModel_.promoIntervalMillis.id;
  private static final int __ID_adFeedInterval = ConfModel_.adFeedInterval.id;
  private static final int __ID_userWorthCheckMillionSeconds = ConfModel_.userWorthCheckMillionSeconds.id;
  private static final int __ID_noThanksDelayMilliseconds = ConfModel_.noThanksDelayMilliseconds.id;

  /**
   * Turns the notifications list into the value written to its String column; put() calls it only
   * when the list is not null.
   */
  private final NotificationModelToString notificationsConverter = new NotificationModelToString();

  /**
   * ObjectBox calls this through Factory with a native cursor handle bound to the given
   * transaction; __INSTANCE ties the cursor to ConfModel's metadata.
   */
  public ConfModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ConfModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ConfModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Returns the row id: an entity whose id is 0 gets a new id from the store, while a nonzero id
   * writes to that row. The eleven text values (ten strings plus the converted notifications) fill
   * three string calls of four, four and three slots. The fourteen longs fill three long calls of
   * four, plus two slots of the closing call, and the three ints travel in that closing call.
   */
  @Override
  public final long put(ConfModel entity) {
    String appLink = entity.getAppLink();
    // A null value goes in with property id 0, which the collect call skips, so nothing is stored
    // for that column.
    int __id_appLink = appLink != null ? __ID_appLink : 0;
    String appMinVersion = entity.getAppMinVersion();
    int __id_appMinVersion = appMinVersion != null ? __ID_appMinVersion : 0;
    String appUpdateMessage = entity.getAppUpdateMessage();
    int __id_appUpdateMessage = appUpdateMessage != null ? __ID_appUpdateMessage : 0;
    String appUpdateTitle = entity.getAppUpdateTitle();
    int __id_appUpdateTitle = appUpdateTitle != null ? __ID_appUpdateTitle : 0;
    String inviteFriendsDialogMessage = entity.getInviteFriendsDialogMessage();
    int __id_inviteFriendsDialogMessage = inviteFriendsDialogMessage != null ? __ID_inviteFriendsDialogMessage : 0;
    String inviteFriendsRewardMessage = entity.getInviteFriendsRewardMessage();
    int __id_inviteFriendsRewardMessage = inviteFriendsRewardMessage != null ? __ID_inviteFriendsRewardMessage : 0;
    List<NotificationModel> notifications = entity.getNotifications();
    int __id_notifications = notifications != null ? __ID_notifications : 0;
    String shareTips = entity.getShareTips();
    int __id_shareTips = shareTips != null ? __ID_shareTips : 0;
    String moreScratchTips = entity.getMoreScratchTips();
    int __id_moreScratchTips = moreScratchTips != null ? __ID_moreScratchTips : 0;
    String leaderboardTitle = entity.getLeaderboardTitle();
    int __id_leaderboardTitle = leaderboardTitle != null ? __ID_leaderboardTitle : 0;
    String leaderboardContent = entity.getLeaderboardContent();
    int __id_leaderboardContent = leaderboardContent != null ? __ID_leaderboardContent : 0;
    // The strings go first, then the scalars; only the closing call gets the id.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id_appLink, appLink,
        __id_appMinVersion, appMinVersion,
        __id_appUpdateMessage, appUpdateMessage,
        __id_appUpdateTitle, appUpdateTitle);
    // Middle calls pass flag 0 and key 0, because only the first call opens the put and only the
    // closing call carries the entity id.
    collect400000(cursor, 0, 0,
        __id_inviteFriendsDialogMessage, inviteFriendsDialogMessage,
        __id_inviteFriendsRewardMessage, inviteFriendsRewardMessage,
        __id_notifications, __id_notifications != 0 ? notificationsConverter.convertToDatabaseValue(notifications) : null,
        __id_shareTips, shareTips);
    // Only three strings remain, so the fourth string slot gets id 0 and null.
    collect400000(cursor, 0, 0,
        __id_moreScratchTips, moreScratchTips,
        __id_leaderboardTitle, leaderboardTitle,
        __id_leaderboardContent, leaderboardContent, 0, null);
    // Long columns are passed with their fixed ids and primitive values, so unlike the strings
    // they are always written, 0 included.
    collect004000(cursor, 0, 0,
        __ID_doubleOkDelayMillionSeconds, entity.getDoubleOkDelayMillionSeconds(),
        __ID_cashViewMin, entity.getCashViewMin(),
        __ID_tokenViewMin, entity.getTokenViewMin(),
        __ID_inviteFriendsDialogDelayMillionSeconds, entity.getInviteFriendsDialogDelayMillionSeconds());
    collect004000(cursor, 0, 0,
        __ID_inviteFriendsMinIntervalMillionSeconds, entity.getInviteFriendsMinIntervalMillionSeconds(),
        __ID_logoTipsMinIntervalMillionSeconds, entity.getLogoTipsMinIntervalMillionSeconds(),
        __ID_starShowMinIntervalMillionSeconds, entity.getStarShowMinIntervalMillionSeconds(),
        __ID_specialRewordCheckIntervalMillionSeconds, entity.getSpecialRewordCheckIntervalMillionSeconds());
    collect004000(cursor, 0, 0,
        __ID_specialRewordFetchIntervalMillionSeconds, entity.getSpecialRewordFetchIntervalMillionSeconds(),
        __ID_cardPlaqueIntervalMillis, entity.getCardPlaqueIntervalMillis(),
        __ID_tablePlaqueIntervalMillis, entity.getTablePlaqueIntervalMillis(),
        __ID_promoIntervalMillis, entity.getPromoIntervalMillis());
    // collect313311 has slots for three strings, one byte array, three longs, three ints, one
    // float and one double. Here the string and byte-array slots are empty, the last two longs
    // take two of the long slots, the three ints fill the int slots, and the float and double
    // slots are 0. PUT_FLAG_COMPLETE ends the put.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null, 0, null,
        __ID_userWorthCheckMillionSeconds, entity.getUserWorthCheckMillionSeconds(),
        __ID_noThanksDelayMilliseconds, entity.getNoThanksDelayMilliseconds(), 0, 0,
        __ID_cashStarThreshold, entity.getCashStarThreshold(),
        __ID_tokenStarThreshold, entity.getTokenStarThreshold(),
        __ID_adFeedInterval, entity.getAdFeedInterval(),
        0, 0, 0, 0);
    // Writing the assigned id back means a later put of the same object updates this row rather
    // than adding another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  /**
   * ConfModel_ creates one Factory as __CURSOR_FACTORY; ObjectBox asks it for a cursor per
   * transaction.
   */
  public static final class Factory implements CursorFactory<ConfModel> {
    @Override
    public Cursor<ConfModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ConfModelCursor(tx, cursor, boxStore);
    }
  }
}
